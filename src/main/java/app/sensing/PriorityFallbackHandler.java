/*
 * Carries the OAuth and default-type values parsed by FetchOAuthConfig. When run with a non-null
 * argument, it wraps them in a CITSPriorityManager.Priority inside a PriorityResult whose first
 * flag is false, and passes that result to the callback of the originating FetchOAuthConfig.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSPriorityManager;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityFallbackHandler extends Lambda implements Function1 {
  public final FetchOAuthConfig configFetch;
  public final String clientId;
  public final String clientSecret;
  public final String defaultType;
  public final String defaultSubType;
  /**
   * Null when the provider id was absent or not a valid long.
   */
  public final Long priorityId;

  public PriorityFallbackHandler(FetchOAuthConfig fetchOAuthConfig, String clientId, String clientSecret, String defaultType, String defaultSubType, Long priorityId) {
    super(1);
    this.configFetch = fetchOAuthConfig;
    this.clientId = clientId;
    this.clientSecret = clientSecret;
    this.defaultType = defaultType;
    this.defaultSubType = defaultSubType;
    this.priorityId = priorityId;
  }

  @Override
  public Object invoke(Object manager) {
    // The argument is only checked for null and is otherwise unused.
    if (manager != null) {
      this.configFetch.callback.invoke(new CITSPriorityManager.PriorityResult(false, new CITSPriorityManager.Priority(this.clientId, this.clientSecret, this.defaultType, this.defaultSubType, this.priorityId)));
    } else {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    return Unit.INSTANCE;
  }
}
