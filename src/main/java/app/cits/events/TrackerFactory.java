/*
 * Kotlin function reference to VmsPortalManager's constructor taking a Context, usable as a
 * singleton-holder factory. The name and signature overrides describe that constructor for
 * reflection, and invoke builds a new VmsPortalManager with a null marker.
 */
package app.cits.events;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class TrackerFactory extends FunctionReference implements Function1 {
    public static final TrackerFactory INSTANCE = new TrackerFactory();

    public TrackerFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(VmsPortalManager.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    public final VmsPortalManager invoke(Context context) {
        Intrinsics.checkParameterIsNotNull(context, "p1");
        return new VmsPortalManager(context, null);
    }

    @Override
    public Object invoke(Object p1) {
        // Untyped entry point used through Function1; an argument that is not a Context fails the
        // cast.
        return invoke((Context) p1);
    }
}
