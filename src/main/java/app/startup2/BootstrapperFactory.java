/*
 * Exposes Bootstrapper's context constructor as a Kotlin one-argument function reference, so
 * SingletonHolder can create a Bootstrapper from a Context.
 */
package app.startup2;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BootstrapperFactory extends FunctionReference implements Function1 {

    public static final BootstrapperFactory INSTANCE = new BootstrapperFactory();

    public BootstrapperFactory() {
        super(1);
    }

    /**
     * Name, owner and signature describe the referenced constructor for Kotlin reflection.
     */
    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Bootstrapper.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Context fails the cast, and a null one goes to Kotlin's
        // null-parameter check, which throws.
        Context context = (Context) p1;
        if (context != null) {
            return new Bootstrapper(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
