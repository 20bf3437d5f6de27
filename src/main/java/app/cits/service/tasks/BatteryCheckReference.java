/*
 * Bound reference to the GPS task's battery-level check, usable as a no-argument Kotlin function:
 * invoking it calls checkBatteryLevel on the task given at construction. The name, owner and
 * signature methods describe that target for Kotlin reflection.
 */
package app.cits.service.tasks;

import landeto.cits.sdk.core.service.task.CITSGPSTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class BatteryCheckReference extends FunctionReference implements Function0 {
  public Object invoke() {
    ((CITSGPSTask) this.receiver).checkBatteryLevel();
    return Unit.INSTANCE;
  }

  public BatteryCheckReference(CITSGPSTask task) {
    // Arity 0; the task becomes the bound receiver that invoke casts back.
    super(0, task);
  }

  public final String getName() {
    return "checkBatteryLevel";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(CITSGPSTask.class);
  }

  public final String getSignature() {
    // JVM descriptor meaning no parameters and a void return.
    return "checkBatteryLevel()V";
  }
}
