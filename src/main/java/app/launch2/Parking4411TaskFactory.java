package app.launch2;

import android.content.Context;

import m.c.a.Function1;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

/**
 * Constructor reference used by the singleton holder to build the task from a Context.
 */
public final class Parking4411TaskFactory extends FunctionReference implements Function1<Context, Parking4411LaunchTask> {
    public static final Parking4411TaskFactory INSTANCE = new Parking4411TaskFactory();

    public Parking4411TaskFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(Parking4411LaunchTask.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Parking4411LaunchTask invoke(Context context) {
        // A null context throws instead of creating a task.
        if (context != null) {
            return new Parking4411LaunchTask(context, null);
        }
        Intrinsics.throwParameterIsNullException("p1");
        throw null;
    }
}
