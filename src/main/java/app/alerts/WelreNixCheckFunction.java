/*
 * Adapts WelreNixNotifier.handleLocation into a Kotlin one-argument function bound to one
 * notifier, so Action1Adapter can feed it each location. The name, owner and signature overrides
 * describe the target for Kotlin reflection.
 */
package app.alerts;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Kotlin function reference to WelreNixNotifier.checkIfSpeedCamsShouldBeNotified(Location).
 */
public final class WelreNixCheckFunction extends FunctionReference implements Function1 {
    public WelreNixCheckFunction(WelreNixNotifier notifier) {
        super(1, notifier);
    }

    @Override
    public Object invoke(Object p1) {
        // Casts the bound receiver and the argument and forwards both; Unit is returned because
        // the target returns nothing.
        WelreNixNotifier.handleLocation((WelreNixNotifier) receiver, (Location) p1);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "checkIfSpeedCamsShouldBeNotified";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WelreNixNotifier.class);
    }

    @Override
    public final String getSignature() {
        return "checkIfSpeedCamsShouldBeNotified(Landroid/location/Location;)V";
    }
}
