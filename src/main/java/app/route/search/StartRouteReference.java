/*
 * Bound Kotlin function reference that starts the fragment's currently selected route when
 * invoked. super(0, fragment) stores the fragment as the receiver used by invoke. The name, owner
 * and signature overrides tell reflection that the target is startCurrentSelectedRoute on
 * RouteSelectFragment, taking no arguments and returning void.
 */
package app.route.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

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
        return Reflection.getOrCreateKotlinClass(RouteSelectFragment.class);
    }

    @Override
    public final String getSignature() {
        return "startCurrentSelectedRoute()V";
    }
}
