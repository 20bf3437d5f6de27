/*
 * Supplies WelreNixUpdater construction as a Kotlin function reference object with one shared
 * INSTANCE.
 */
package app.welrenix.update;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to WelreNixUpdater's Context constructor. SingletonHolder uses it to create
 * the single updater instance.
 */
public final class UpdaterFactory extends FunctionReference implements Function1 {
    public static final UpdaterFactory INSTANCE = new UpdaterFactory();

    public UpdaterFactory() {
        super(1);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        // getOwner, getName and getSignature describe the referenced member for Kotlin reflection:
        // a constructor, named "<init>" on the JVM, that takes one Context and returns void.
        return Reflection.getOrCreateKotlinClass(WelreNixUpdater.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object p1) {
        Context context = (Context) p1;
        // A null context throws NullPointerException naming the parameter p1.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
        // The null second argument is the DefaultConstructorMarker, which the forwarding
        // constructor ignores.
        return new WelreNixUpdater(context, null);
    }
}
