/*
 * Bound reference to the connection-validation task's connection check, usable as a no-argument
 * Kotlin function: invoking it calls checkConnection on the task passed at construction. The name,
 * owner and signature methods describe that target for Kotlin reflection.
 */
package app.cits.service.tasks;

import landeto.cits.sdk.core.service.task.CITSConnectionValidationTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class ConnectionCheckReference extends FunctionReference implements Function0 {
  public Object invoke() {
    ((CITSConnectionValidationTask) this.receiver).checkConnection();
    return Unit.INSTANCE;
  }

  public ConnectionCheckReference(CITSConnectionValidationTask task) {
    // Arity 0; the task is stored as the bound receiver read back in invoke.
    super(0, task);
  }

  public final String getName() {
    return "checkConnection";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(CITSConnectionValidationTask.class);
  }

  public final String getSignature() {
    // JVM descriptor meaning no parameters and a void return.
    return "checkConnection()V";
  }
}
