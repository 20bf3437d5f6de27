package app.launch2;

import android.content.Context;

import m.c.a.Function1;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

/**
 * Constructor reference that lets the singleton holder create the task from a Context.
 */
public final class WalkthroughTaskFactory extends FunctionReference implements Function1<Context, WalkthroughFetchLaunchTask> {
    public static final WalkthroughTaskFactory INSTANCE = new WalkthroughTaskFactory();

    public WalkthroughTaskFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(WalkthroughFetchLaunchTask.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public WalkthroughFetchLaunchTask invoke(Context context) {
        // A null context throws instead of creating a task.
        if (context != null) {
            return new WalkthroughFetchLaunchTask(context, null);
        }
        Intrinsics.throwParameterIsNullException("p1");
        throw null;
    }
}
