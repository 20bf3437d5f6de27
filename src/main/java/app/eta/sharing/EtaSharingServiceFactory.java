/*
 * Function reference to EtaSharingService's constructor taking a Context, handed to the service's
 * Companion holder: invoke casts its argument to a Context, throws for null and returns a new
 * service, and getName and getSignature name that constructor.
 */
package app.eta.sharing;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class EtaSharingServiceFactory extends FunctionReference implements Function1 {
	public static final EtaSharingServiceFactory INSTANCE = new EtaSharingServiceFactory();

	public EtaSharingServiceFactory() {
		super(1);
	}

	@Override
	public final String getName() {
		return "<init>";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(EtaSharingService.class);
	}

	@Override
	public final String getSignature() {
		return "<init>(Landroid/content/Context;)V";
	}

	@Override
	public Object invoke(Object obj) {
		// A non-Context argument fails with a ClassCastException before the null check.
		Context context = (Context) obj;
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "p1");
			throw null;
		}
		return new EtaSharingService(context, (DefaultConstructorMarker) null);
	}
}
