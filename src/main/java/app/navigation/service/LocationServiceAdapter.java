/*
 * Adapts the SDK position manager to the app's LocationSource interface. addListener wraps the
 * given listener in a PositionBridge, stores that bridge on the navigator and registers it with
 * the position manager, replacing any bridge registered before. stop unregisters the stored
 * bridge. The bridge held on the navigator is the state both methods share.
 */
package app.navigation.service;

import android.util.Log;

import com.valsaren.sdk.Sdk;
import com.valsaren.sdk.positioning.PositionManager;
import location.LocationListener2;
import location.LocationSource;
import kotlin.jvm.internal.Intrinsics;

public final class LocationServiceAdapter implements LocationSource {
    public final NavigationService navigator;

    @Override
    public void addListener(LocationListener2 locationServiceListener) {
        // A null listener is rejected by the Kotlin null check before any state changes.
        if (locationServiceListener == null) {
            Intrinsics.checkNotNullParameter(null, "locationServiceListener");
            throw null;
        } else {
            // Each call replaces the bridge, so positions are delivered to the latest listener.
            PositionManager.PositionListener previous = NavigationService.getPositionListener(navigator);
            NavigationService.setPositionListener(navigator, new PositionBridge(locationServiceListener));

            Sdk sdk = Sdk.getInstance();
            Intrinsics.checkNotNullExpressionValue(sdk, "Sdk.getInstance()");
            PositionManager positionManager = sdk.getPositionManager();
            // When there is no position manager, the bridge is still stored on the navigator but
            // is not registered, so no positions arrive until a later addListener finds a manager.
            if (positionManager != null) {
                // Removing the old bridge first keeps it from delivering positions alongside the
                // new one.
                if (previous != null) {
                    positionManager.removePositionListener(previous);
                }
                positionManager.addPositionListener(NavigationService.getPositionListener(navigator));
            }

        }
    }

    @Override
    public void stop() {
        // Removal errors are logged, not thrown. The bridge stays on the navigator and is replaced
        // by the next addListener.
        PositionManager.PositionListener listener = NavigationService.getPositionListener(navigator);
        if (listener != null) {
            try {
                Sdk sdgetInstance = Sdk.getInstance();
                Intrinsics.checkNotNullExpressionValue(sdgetInstance, "Sdk.getInstance()");
                PositionManager positionManager = sdgetInstance.getPositionManager();
                if (positionManager != null) {
                    positionManager.removePositionListener(listener);
                }
            } catch(Exception e) {
                Integer logResult = Log.e(NavigationService.getLogTag(navigator), e.toString());
            }
        }

    }

    public LocationServiceAdapter(NavigationService navigationService) {
        navigator = navigationService;
    }
}
