/*
 * Bound reference to the health-check task's request sender, usable as a no-argument Kotlin
 * function: invoking it calls sendHealthCheckRequest on the task given at construction. The name,
 * owner and signature methods describe that target for Kotlin reflection.
 */
package app.cits.service.tasks;

import landeto.cits.sdk.core.service.task.CITSHealthCheckTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class HealthCheckReference extends FunctionReference implements Function0 {
  public Object invoke() {
    ((CITSHealthCheckTask) this.receiver).sendHealthCheckRequest();
    return Unit.INSTANCE;
  }

  public HealthCheckReference(CITSHealthCheckTask task) {
    // Arity 0; the task is held as the bound receiver that invoke casts back.
    super(0, task);
  }

  public final String getName() {
    return "sendHealthCheckRequest";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(CITSHealthCheckTask.class);
  }

  public final String getSignature() {
    // JVM descriptor meaning no parameters and a void return.
    return "sendHealthCheckRequest()V";
  }
}
