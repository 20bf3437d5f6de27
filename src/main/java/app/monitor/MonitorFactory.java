/*
 * Kotlin function-reference object for the IntervalMonitor constructor. invoke casts its one
 * argument to Context, rejects null through the Kotlin null check and returns a new
 * IntervalMonitor. getName, getOwner and getSignature describe that constructor to Kotlin
 * reflection.
 */
package app.monitor;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class MonitorFactory extends FunctionReference implements Function1 {
  public static final MonitorFactory instance = new MonitorFactory();

  @Override
  public Object invoke(Object p1) {
    Context context = (Context) p1;
    if (context == null) {
      Intrinsics.checkNotNullParameter(null, "p1");
    }
    return new IntervalMonitor(context);
  }

  public MonitorFactory() {
    super(1);
  }

  @Override
  public final String getName() {
    return "<init>";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(IntervalMonitor.class);
  }

  @Override
  public final String getSignature() {
    return "<init>(Landroid/content/Context;)V";
  }
}
