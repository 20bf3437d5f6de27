package app.parking;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Function reference to the ParkingServices constructor taking a Context, used by SingletonHolder
 * to build the single instance on demand.
 */
public final class ServiceFactory extends FunctionReference implements Function1 {
    public static final ServiceFactory factory = new ServiceFactory();

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final String getSignature() {
        // JVM descriptor of that constructor: one Context parameter, void return.
        return "<init>(Landroid/content/Context;)V";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(ParkingServices.class);
    }

    @Override
    public Object invoke(Object arg) {
        return this.invoke((Context) arg);
    }

    public ParkingServices invoke(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "p1");
            throw null;
        }

        // The marker argument selects this constructor and carries no value.
        return new ParkingServices(context, (DefaultConstructorMarker) null);
    }

    public ServiceFactory() {
        super(1);
    }
}
