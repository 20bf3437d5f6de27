package app.eta.sharing;

import android.content.Context;

import m.c.a.Function1;
import m.c.b.DefaultConstructorMarker;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

/**
 * Constructor reference handed to the singleton holder, so the controller is built from a Context
 * only once, through EtaShareController.Companion.
 */
public final class EtaShareControllerFactory extends FunctionReference implements Function1 {
	public static final EtaShareControllerFactory INSTANCE = new EtaShareControllerFactory();

	public EtaShareControllerFactory() {
		super(1);
	}

	@Override
	public final String getName() {
		return "<init>";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.a(EtaShareController.class);
	}

	@Override
	public final String getSignature() {
		return "<init>(Landroid/content/Context;)V";
	}

	@Override
	public Object invoke(Object obj) {
		Context p1 = (Context) obj;
		// A null Context is rejected here, before the constructor ever sees it.
		if (p1 == null) {
			Intrinsics.a("p1");
			throw null;
		}
		return new EtaShareController(p1, (DefaultConstructorMarker) null);
	}
}
