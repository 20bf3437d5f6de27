/*
 * SDK state listener that waits for the INITIALIZED state while the fragment is added. It then
 * runs the fragment's onSdkInitialized and unregisters itself, so that setup runs once per
 * listener.
 */
package app.mapscreen.listeners;

import com.valsaren.sdk.Sdk;

import kotlin.jvm.internal.Intrinsics;

public final class SdkStateChangeHandler implements Sdk.StateChangeListener {

    public final BaseMapFragment owner;

    @Override
    public void onStateChanged(Sdk.State state) {
        if (state == null) {
            Intrinsics.checkNotNullParameter(null, "state");
            throw null;
        }
        // States that arrive while the fragment is detached are skipped, and the listener stays
        // registered.
        if (owner.isAdded() && state == Sdk.State.INITIALIZED) {
            owner.onSdkInitialized();
            Sdk.getInstance().removeStateChangeListener(this);
        }
    }

    public SdkStateChangeHandler(BaseMapFragment baseMapFragment) {
        this.owner = baseMapFragment;
    }
}
