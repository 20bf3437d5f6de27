/*
 * Supplies the factory that TalsaLorManager.Companion passes to SingletonHolder. invoke casts its
 * argument to Context and returns a new manager. The reflection methods describe it as the
 * one-argument constructor.
 */
package app.prinovio;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Constructor reference for a one-argument TalsaLorManager constructor, given to the singleton
 * holder so the instance is built lazily from a Context.
 */
public final class TalsaLorManagerCtor extends FunctionReference implements Function1 {
    /**
     * The shared instance given to the singleton holder.
     */
    public static final TalsaLorManagerCtor INSTANCE = new TalsaLorManagerCtor();

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        if (context != null) {
            return new TalsaLorManager(context, null);
        }
        // A null context fails the parameter check, which throws.
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public TalsaLorManagerCtor() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TalsaLorManager.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }
}
