/*
 * Adapts a no-argument Kotlin function to Runnable so it can be posted or scheduled; each run
 * invokes the function once.
 */
package app.cits.service.tasks;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionRunnable implements Runnable {
  public final Function0 callback;

  public final void run() {
    // Throws if the function returns null; functions that return Unit pass this check.
    Intrinsics.checkExpressionValueIsNotNull(this.callback.invoke(), "invoke(...)");
  }

  public FunctionRunnable(Function0 callback) {
    this.callback = callback;
  }
}
