package app.eta.sharing;

import android.content.Context;

import m.c.a.Function1;
import m.c.b.DefaultConstructorMarker;
import m.c.b.FunctionReference;
import m.c.b.Intrinsics;
import m.c.b.Reflection;
import m.e.KDeclarationContainer;

/**
 * Constructor reference handed to the singleton holder, so the sharing service is built from a
 * Context only once.
 */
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
		return Reflection.a(EtaSharingService.class);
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
		return new EtaSharingService(p1, (DefaultConstructorMarker) null);
	}
}
