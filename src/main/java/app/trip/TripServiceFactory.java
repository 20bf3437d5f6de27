/*
 * Function object that stands in for a constructor reference to TripRegistrationService: invoked
 * with a Context, it builds a new service. The owner, name and signature overrides describe that
 * constructor for Kotlin reflection. SingletonHolder uses the single INSTANCE to create the
 * service.
 */
package app.trip;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TripServiceFactory extends FunctionReference implements Function1 {
    public static final TripServiceFactory INSTANCE = new TripServiceFactory();

    public TripServiceFactory() {
        super(1);
    }

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        // A null context throws instead of building a service.
        if (context != null) {
            return new TripRegistrationService(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TripRegistrationService.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }
}
