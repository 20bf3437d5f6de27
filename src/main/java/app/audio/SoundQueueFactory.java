/*
 * Kotlin function reference to the TtsEngine(Context) constructor. TtsEngine.Companion hands it to
 * SingletonHolder to build the single engine instance. getName, getOwner and getSignature describe
 * the referenced constructor for Kotlin reflection. invoke casts its argument to Context and
 * rejects null before constructing.
 */
package app.audio;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SoundQueueFactory extends FunctionReference implements Function1 {
    public static final SoundQueueFactory INSTANCE = new SoundQueueFactory();

    public SoundQueueFactory() {
        // Arity 1: the referenced constructor takes one Context.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(TtsEngine.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }

        // The null marker selects the synthetic constructor overload; the context is the only real
        // input.
        return new TtsEngine(context, null);
    }
}
