/*
 * Kotlin function reference to the InformationPopupLaunchTask constructor that takes a Context,
 * given to SingletonHolder by InformationPopupLaunchTask.Factory. invoke casts its argument to
 * Context, throws NullPointerException on null and builds the task. The remaining methods describe
 * that constructor for Kotlin reflection.
 */
package app.launch2;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class InfoPopupLaunchTaskFactoryRef extends FunctionReference implements Function1 {

	public static final InfoPopupLaunchTaskFactoryRef INSTANCE = new InfoPopupLaunchTaskFactoryRef();

	@Override
	public Object invoke(Object argument) {
		Context context = (Context) argument;
		if (context == null) {
			Intrinsics.checkNotNullParameter(null, "p1");
			throw new NullPointerException();
		} else {
			return new InformationPopupLaunchTask(context, (DefaultConstructorMarker) null);
		}
	}

	@Override
	public final String getName() {
		return "<init>";
	}

	@Override
	public final KDeclarationContainer getOwner() {
		return Reflection.getOrCreateKotlinClass(InformationPopupLaunchTask.class);
	}

	@Override
	public final String getSignature() {
		// JVM descriptor of the referenced constructor: one Context parameter, void return.
		return "<init>(Landroid/content/Context;)V";
	}

	public InfoPopupLaunchTaskFactoryRef() {
		super(1);
	}
}
