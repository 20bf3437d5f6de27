/*
 * Kotlin function reference to the AudioQueuePlayer(Context) constructor. It lets code that
 * expects a Function1 from Context build an AudioQueuePlayer, the way SoundQueueFactory builds
 * TtsEngine. invoke casts its argument and rejects null before constructing.
 */
package app.audio;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TtsManagerFactory extends FunctionReference implements Function1 {

    public static final TtsManagerFactory INSTANCE = new TtsManagerFactory();

    public TtsManagerFactory() {
        // Arity 1: the referenced constructor takes one Context.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AudioQueuePlayer.class);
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
        return new AudioQueuePlayer(context, null);
    }
}
