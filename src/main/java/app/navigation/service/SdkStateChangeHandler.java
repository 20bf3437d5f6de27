/*
 * Listens for SDK state changes and, whenever the SDK reports INITIALIZED, schedules an
 * SdkShutdownTask on the navigator's main handler to run 100 ms later.
 */
package app.navigation.service;

import com.valsaren.sdk.Sdk;
import kotlin.jvm.internal.Intrinsics;

public final class SdkStateChangeHandler implements Sdk.StateChangeListener {
    public final NavigationService navigator;

    @Override
    public final void onStateChanged(Sdk.State state) {
        Sdk sdk = Sdk.getInstance();
        Intrinsics.checkNotNullExpressionValue(sdk, "Sdk.getInstance()");
        // The state is read from the Sdk singleton, not from the state argument passed in.
        if (sdk.getState() == Sdk.State.INITIALIZED) {
            SdkShutdownTask shutdownTask = new SdkShutdownTask(Sdk.getInstance());
            NavigationService.getMainHandler(navigator).postDelayed(shutdownTask, 100L);
        }
    }

    public SdkStateChangeHandler(NavigationService navigationService) {
        navigator = navigationService;
    }
}
