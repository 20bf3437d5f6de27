/*
 * Wraps the PelranorService constructor that takes a Context as a one-argument Kotlin function
 * reference, so the singleton holder can build the service from a Context. getName, getOwner and
 * getSignature describe that constructor for reflection, and invoke creates a new service on each
 * call.
 */
package app.pelranor.service;

import android.content.Context;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

// Reference to the PelranorService(Context) constructor, used by the singleton holder
public final class ContextToServiceFunction
  extends FunctionReference
  implements Function1 {
  public static final ContextToServiceFunction INSTANCE = new ContextToServiceFunction();

  public ContextToServiceFunction() {
    // The 1 is the arity of the reference, matching the single Context parameter.
    super(1);
  }

  @Override
  public final String getName() {
    return "<init>";
  }

  @Override
  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(PelranorService.class);
  }

  @Override
  public final String getSignature() {
    return "<init>(Landroid/content/Context;)V";
  }

  public final PelranorService invoke(Context context) {
    return new PelranorService(context, null);
  }

  @Override
  public Object invoke(Object p1) {
    return invoke((Context) p1);
  }
}
