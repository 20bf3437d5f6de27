/*
 * Kotlin constructor reference for DefaultConfigTask(Context). invoke casts its single argument to
 * Context, so any other type throws ClassCastException, and it returns a new task on each call.
 * getName, getOwner and getSignature describe the constructor to Kotlin reflection as <init> of
 * DefaultConfigTask taking a Context.
 */
package app.config4;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Constructor reference that creates a {@link DefaultConfigTask} for a context.
 */
public final class DefaultConfigTaskFactory extends FunctionReference implements Function1 {
    public static final DefaultConfigTaskFactory INSTANCE = new DefaultConfigTaskFactory();

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        return new DefaultConfigTask(context);
    }

    public DefaultConfigTaskFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(DefaultConfigTask.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }
}
