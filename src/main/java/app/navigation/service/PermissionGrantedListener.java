/*
 * Rx action that receives a permission result. When the result is true and the SDK singleton is
 * still UNINITIALIZED, it asks the manager to initialize the SDK, so grants arriving after
 * initialization change nothing.
 */
package app.navigation.service;

import com.valsaren.sdk.Sdk;

public final class PermissionGrantedListener<T> implements rx.functions.Action1 {
    public final NavigationService manager;

    public PermissionGrantedListener(NavigationService manager) {
        this.manager = manager;
    }

    @Override
    public void call(Object o) {
        // A null value would throw a NullPointerException when unboxed here.
        Boolean permissionGranted = (Boolean) o;
        if (permissionGranted.booleanValue()) {
            Sdk.State state = Sdk.State.UNINITIALIZED;
            Sdk instance = Sdk.getInstance();
            if (state == instance.getState()) {
                this.manager.initializeSdk();
                NavigationService.getLogTag(this.manager);
            }
        }
    }
}
