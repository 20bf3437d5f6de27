package app.route.search;

import m.Unit;
import m.c.a.Function0;
import m.c.b.FunctionReference;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

/**
 * Function reference wrapping startCurrentSelectedRoute on the receiver fragment, taking no
 * arguments.
 */
public final class StartRouteReference extends FunctionReference implements Function0 {
    @Override
    public Object invoke() {
        RouteSelectFragment.startCurrentSelectedRoute((RouteSelectFragment) receiver);
        return Unit.INSTANCE;
    }

    public StartRouteReference(RouteSelectFragment routeSelectFragment) {
        super(0, routeSelectFragment);
    }

    @Override
    public final String getName() {
        return "startCurrentSelectedRoute";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.a(RouteSelectFragment.class);
    }

    @Override
    public final String getSignature() {
        return "startCurrentSelectedRoute()V";
    }
}
