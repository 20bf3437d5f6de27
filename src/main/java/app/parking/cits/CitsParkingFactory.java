/*
 * Kotlin constructor reference for CitsParkingService. invoke casts its argument to Context and
 * passes a null DefaultConstructorMarker to the two-argument constructor, returning a new service
 * on each call. The reflection metadata names <init> of CitsParkingService taking a Context.
 */
package app.parking.cits;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

/**
 * Constructor reference that creates a {@link CitsParkingService} for a context.
 */
public final class CitsParkingFactory extends FunctionReference implements Function1 {
    public static final CitsParkingFactory INSTANCE = new CitsParkingFactory();

    @Override
    public Object invoke(Object o) {
        Context context = (Context) o;
        return new CitsParkingService(context, null);
    }

    public CitsParkingFactory() {
        super(1);
    }

    @Override
    public final String getName() {
        return "<init>";
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(CitsParkingService.class);
    }

    @Override
    public final String getSignature() {
        return "<init>(Landroid/content/Context;)V";
    }
}
