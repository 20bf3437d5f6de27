/*
 * Exposes the ActiveEventTracker constructor that takes a Context as a Kotlin Function1 through
 * one shared instance. Each invoke builds a new tracker, and a null context throws.
 */
package app.cits.events;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class LocationTrackerFactory extends FunctionReference implements Function1 {
    public static final LocationTrackerFactory INSTANCE = new LocationTrackerFactory();

    public Object invoke(Object arg) {
        Context context = (Context) arg;
        if (context != null) {
            // The second constructor argument is always null here.
            return new ActiveEventTracker(context, null);
        }
        Intrinsics.checkNotNullParameter(null, "p1");
        throw null;
    }

    public final String getName() {
        return "<init>";
    }

    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ActiveEventTracker.class);
    }

    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public LocationTrackerFactory() {
        // Only the arity is passed, because a constructor reference has no bound receiver.
        super(1);
    }
}
