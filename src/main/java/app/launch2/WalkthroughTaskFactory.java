/*
 * Kotlin function reference to the WalkthroughFetchLaunchTask constructor that takes a Context,
 * used to build WalkthroughFetchLaunchTask.Companion's singleton. getName, getOwner and
 * getSignature describe that constructor for reflection. The Object overload of invoke casts its
 * argument to Context and delegates.
 */
package app.launch2;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class WalkthroughTaskFactory extends FunctionReference implements Function1 {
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

    public WalkthroughFetchLaunchTask invoke(Context context) {
        // A null context fails the Kotlin null-parameter check instead of building a task.
        if (context != null) {
            return new WalkthroughFetchLaunchTask(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    @Override
    public Object invoke(Object p1) {
        return invoke((Context) p1);
    }
}
