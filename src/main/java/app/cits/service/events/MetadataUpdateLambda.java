/*
 * No-argument Kotlin function that, when invoked, hands the registration captured at construction
 * to the service's metadata-update handler and returns Unit. Both references are fixed when it is
 * built, so every invocation passes the same registration.
 */
package app.cits.service.events;

import landeto.cits.sdk.core.model.data.CITSRegistration;
import landeto.cits.sdk.core.service.CITSService;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class MetadataUpdateLambda extends Lambda implements Function0 {
  public final CITSRegistration registration;

  public final CITSService service;

  public Object invoke() {
    this.service.handleCitsMetadataUpdate(this.registration);
    return Unit.INSTANCE;
  }

  public MetadataUpdateLambda(CITSService service, CITSRegistration registration) {
    super(0);
    this.service = service;
    this.registration = registration;
  }
}
