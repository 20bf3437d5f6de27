/*
 * A Kotlin function reference to AlertQueue's constructor that takes a Context, used as the
 * factory for AlertQueue.InstanceHolder. getName, getOwner and getSignature describe that
 * constructor for reflection, and invoke casts its argument to Context and builds the queue.
 */
package alertqueue;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ManagerFactory extends FunctionReference implements Function1 {
    public static final ManagerFactory INSTANCE = new ManagerFactory();

    public ManagerFactory() {
        // An arity of 1 matches the single Context parameter that invoke takes.
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(AlertQueue.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object obj) {
        // A null argument ends in Intrinsics.checkNotNullParameter(null, "p1") and a throw instead of building a queue.
        Context context = (Context) obj;
        if (context != null) {
            return new AlertQueue(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }
}
