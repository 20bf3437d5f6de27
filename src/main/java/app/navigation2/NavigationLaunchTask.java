/*
 * Worker that starts the navigation SDK once fine-location permission is granted, and finishes on
 * the SDK's result. execute ends with failure without permission and with success if the SDK is
 * already initialized; otherwise it listens for state changes and starts initialization.
 * onStateChanged publishes true on the initialization bus when the SDK succeeds, and on success or
 * failure it ends the worker and stops listening. isCancelled also reports true once the SDK is
 * initialized.
 */
package app.navigation2;

import androidx.core.content.ContextCompat;
import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.valsaren.sdk.Sdk;

import app.config.contract.AppUtils;
import app.navigation.service.NavigationService;
import app.presenter.BaseWorker;

public final class NavigationLaunchTask extends BaseWorker implements Sdk.StateChangeListener {

    public final Context context;
    public final NavigationService navigationService;

    public NavigationLaunchTask(Context context, NavigationService navigationService) {
        this.context = context;
        this.navigationService = navigationService;
    }

    @Override
    public boolean isCancelled() {
        return cancelled || Sdk.getInstance().getState() == Sdk.State.INITIALIZED;
    }

    @Override
    public void execute() {
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            cancel(false);
        } else if (Sdk.getInstance().getState() == Sdk.State.INITIALIZED) {
            cancel(true);
        } else {
            // The listener is added before initialization starts, so a quick state change is still
            // received.
            Sdk.getInstance().addStateChangeListener(this);
            navigationService.initializeSdk();
        }
    }

    @Override
    public void onStateChanged(Sdk.State newState) {
        // Description of the new state; it is not used further.
        String stateMessage = "New SDK state: " + newState;
        // Other states are ignored and the listener stays registered.
        switch (newState) {
            case INITIALIZED:
                AppUtils.Helpers.getNavigationSdkInitializedBus().subject.onNext(true);
                cancel(true);
                Sdk.getInstance().removeStateChangeListener(this);
                break;
            case INITIALIZATION_FAILED:
                cancel(false);
                Sdk.getInstance().removeStateChangeListener(this);
                break;
        }
    }

    @Override
    public String getTag() {
        return "NavigationLaunchTask";
    }
}
