/*
 * Kotlin function reference to the CountryChangedPopupService constructor, used as the factory of
 * that service's singleton holder. invoke casts its argument to Context and returns a new service;
 * getName, getOwner and getSignature describe the constructor for Kotlin reflection. A null
 * argument goes to Kotlin's parameter null check as "p1", which throws.
 */
package n.a.p.countrypopup;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class CountryChangedPopupServiceFactory extends FunctionReference implements Function1 {
    public static final CountryChangedPopupServiceFactory INSTANCE = new CountryChangedPopupServiceFactory();

    public CountryChangedPopupServiceFactory() {
        super(1);
    }

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CountryChangedPopupService.class);
    }

    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public final Object invoke(Object obj) {
        Context context = (Context) obj;
        if (context != null) {
            return new CountryChangedPopupService(context);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
