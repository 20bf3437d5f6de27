/*
 * Kotlin function reference to the DataUsageService constructor, used as the factory of that
 * service's singleton holder. invoke casts its argument to Context and builds the service, passing
 * null for the DefaultConstructorMarker; getName, getOwner and getSignature describe the
 * constructor for Kotlin reflection. A null Context fails Kotlin's parameter check as "p1", which
 * throws.
 */
package n.a.p.datausage;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class DataUsageServiceFactory extends FunctionReference implements Function1 {
    public static final DataUsageServiceFactory INSTANCE = new DataUsageServiceFactory();

    public DataUsageServiceFactory() {
        super(1);
    }

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DataUsageService.class);
    }

    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        if (context != null) {
            return new DataUsageService(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
