package app.navigation.service;

import location.DefaultLocationService;
import m.c.a.Function0;
import m.c.b.Lambda;

public final class ProviderLambda extends Lambda implements Function0 {
    public final NavigationService navigator;

    @Override
    public Object invoke() {
        return DefaultLocationService.getInstance(navigator.context);
    }

    public ProviderLambda(NavigationService navigationService) {
        // Arity 0 matches Function0. invoke() takes no arguments and returns
        // DefaultLocationService.getInstance for the navigator's context.
        super(0);
        this.navigator = navigationService;
    }
}
