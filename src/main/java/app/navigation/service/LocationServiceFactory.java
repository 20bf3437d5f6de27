package app.navigation.service;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import location.DefaultLocationService;

/**
 * Supplies the shared location service for the navigation service's context when invoked.
 */
public final class LocationServiceFactory extends Lambda implements Function0 {
    public final NavigationService manager;

    public LocationServiceFactory(NavigationService manager) {
        // Arity 0, matching Function0.
        super(0);
        this.manager = manager;
    }

    @Override // kotlin.jvm.functions.Function0
    public Object invoke() {
        // Reads manager.context on every call, so the service is looked up only when invoked.
        return DefaultLocationService.getInstance(this.manager.context);
    }
}
