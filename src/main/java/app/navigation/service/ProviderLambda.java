/*
 * A Kotlin zero-argument function that returns the DefaultLocationService instance for the
 * navigator's context each time it is invoked, so the lookup happens at call time rather than at
 * construction.
 */
package app.navigation.service;

import location.DefaultLocationService;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
    public final NavigationService navigator;

    @Override
    public Object invoke() {
        return DefaultLocationService.getInstance(navigator.context);
    }

    public ProviderLambda(NavigationService navigationService) {
        super(0);
        this.navigator = navigationService;
    }
}
