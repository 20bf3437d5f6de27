/*
 * A Kotlin function reference to AppSettings' constructor that takes a Context, used as the
 * factory for AppSettings.InstanceHolder. getName, getOwner and getSignature describe that
 * constructor for reflection, and invoke casts its argument to Context and builds a new
 * AppSettings.
 */
package eltemex;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ComponentFactory extends FunctionReference implements Function1 {
    public static final ComponentFactory INSTANCE = new ComponentFactory();

    public ComponentFactory() {
        // An arity of 1 matches the single Context parameter that invoke takes.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AppSettings.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object obj) {
        // A null context throws through Intrinsics.checkNotNullParameter(null, "p1") instead of building an AppSettings.
        Context context = (Context) obj;
        if (context != null) {
            return new AppSettings(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
