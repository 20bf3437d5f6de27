/*
 * Kotlin function reference to the DestinationPredictionService constructor: invoking it with a
 * Context builds a new service, while getName, getOwner and getSignature describe that constructor
 * for Kotlin reflection. A null argument is handed to Kotlin's parameter null check under the name
 * "p1", which throws, so the trailing throw is not reached.
 */
package app.prediction;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ServiceFactory extends FunctionReference implements Function1 {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    public ServiceFactory() {
        super(1);
    }

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DestinationPredictionService.class);
    }

    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        if (context != null) {
            return new DestinationPredictionService(context);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
