/*
 * Bound reference to the sensor-sampling task's collect-and-send step, usable as a no-argument
 * Kotlin function: invoking it calls collectAndSendSensorData on the task given at construction.
 * The name, owner and signature methods describe that target for Kotlin reflection.
 */
package app.cits.service.tasks;

import landeto.cits.sdk.core.service.task.CITSSensorSamplingTask;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

public final class SensorSamplingReference extends FunctionReference implements Function0 {
  public Object invoke() {
    ((CITSSensorSamplingTask) this.receiver).collectAndSendSensorData();
    return Unit.INSTANCE;
  }

  public SensorSamplingReference(CITSSensorSamplingTask task) {
    // Arity 0; the task becomes the bound receiver that invoke casts back.
    super(0, task);
  }

  public final String getName() {
    return "collectAndSendSensorData";
  }

  public final KDeclarationContainer getOwner() {
    return Reflection.getOrCreateKotlinClass(CITSSensorSamplingTask.class);
  }

  public final String getSignature() {
    // JVM descriptor meaning no parameters and a void return.
    return "collectAndSendSensorData()V";
  }
}
