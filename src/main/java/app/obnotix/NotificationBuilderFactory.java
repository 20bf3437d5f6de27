/*
 * Kotlin function reference that stands for DirectionNotification's one-argument Context
 * constructor. getOwner, getName and getSignature describe that constructor for Kotlin reflection.
 * invoke casts its argument to Context and returns a new DirectionNotification.
 * DirectionNotification.Factory passes the shared instance to its SingletonHolder base.
 */
package app.obnotix;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public
final
class NotificationBuilderFactory
extends FunctionReference
implements Function1 {

    public static final NotificationBuilderFactory instance = new NotificationBuilderFactory();

    @Override
    public final KDeclarationContainer        getOwner() {
        return Reflection.getOrCreateKotlinClass(
                DirectionNotification.class);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public Object invoke(Object p1) {
        // An argument that is not a Context fails this cast with ClassCastException.
        Context context = (Context) p1;
        // A null context is rejected through the Intrinsics check before construction. The following
        // throw null only ends the branch for the compiler.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }
        return new DirectionNotification(context, null);
    }

    public NotificationBuilderFactory(){
        // Arity 1 matches the single Context parameter taken by invoke.
        super(1);
    }
}
