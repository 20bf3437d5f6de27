/*
 * Kotlin function reference to RoadInfoService's Context constructor, exposed as a shared
 * Function1; its name, owner and JVM signature describe that constructor, and invoke builds a new
 * service on each call.
 */
package app.location.tracking;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LocationServiceFactory extends FunctionReference implements Function1 {
    /**
     * The object has no state, so one instance can be shared; every invoke still returns a fresh
     * RoadInfoService.
     */
    public static final LocationServiceFactory INSTANCE = new LocationServiceFactory();

    public LocationServiceFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(RoadInfoService.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    /**
     * A null context throws through Intrinsics.checkNotNullParameter. A non-null one builds the service.
     */
    @Override
    public Object invoke(Object obj) {
        // An argument that is not a Context fails here with ClassCastException.
        Context context = (Context) obj;
        if (context != null) {
            return new RoadInfoService(context);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
