/*
 * Bound Kotlin function reference that forwards a Boolean to the fragment's
 * updateCirclePageIndicatorNightMode method. super(1, fragment) stores the fragment as the
 * receiver that invoke uses. The name, owner and signature overrides supply reflective metadata,
 * where (Z)V means one boolean parameter and a void return.
 */
package app.route.search;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class NightModeReference extends FunctionReference implements Function1 {
    @Override
    public Object invoke(Object obj) {
        // Unboxing a null argument throws a NullPointerException.
        RouteSelectFragment.updateCirclePageIndicatorNightMode((RouteSelectFragment) receiver, ((Boolean) obj).booleanValue());
        return Unit.INSTANCE;
    }

    public NightModeReference(RouteSelectFragment routeSelectFragment) {
        super(1, routeSelectFragment);
    }

    @Override
    public final String getName() {
        return "updateCirclePageIndicatorNightMode";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RouteSelectFragment.class);
    }

    @Override
    public final String getSignature() {
        return "updateCirclePageIndicatorNightMode(Z)V";
    }
}
