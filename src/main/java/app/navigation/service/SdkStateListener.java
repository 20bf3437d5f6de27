/*
 * Waits for the SDK to report INITIALIZED, then starts guidance and unregisters itself, so
 * guidance is started once.
 */
package app.navigation.service;

import com.valsaren.sdk.Sdk;

public final class SdkStateListener implements Sdk.StateChangeListener {
    public final NavigationService manager;

    public SdkStateListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override // com.valsaren.sdk.Sdk.StateChangeListener
    public void onStateChanged(Sdk.State state) {
        if (state == Sdk.State.INITIALIZED) {
            NavigationService.runStartGuidance(this.manager);
            // Removing the listener after starting stops later state changes from starting
            // guidance again.
            Sdk.getInstance().removeStateChangeListener(this);
        }
    }
}
