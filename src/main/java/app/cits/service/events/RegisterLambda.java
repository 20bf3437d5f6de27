/*
 * No-argument Kotlin function that asks the captured service to register when it is invoked, so
 * registration can be scheduled or passed as a callback; it returns Unit.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class RegisterLambda extends Lambda implements Function0 {
  public final CITSService service;

  public Object invoke() {
    this.service.register();
    return Unit.INSTANCE;
  }

  public RegisterLambda(CITSService service) {
    super(0);
    this.service = service;
  }
}
