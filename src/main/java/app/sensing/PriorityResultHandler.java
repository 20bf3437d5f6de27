/*
 * Decides, for each PriorityResult, whether to request the priority again later or deliver it to
 * the caller. The retry counter is a static field on CITSPriorityManager, so every handler shares
 * it. PriorityRetryTask repeats the request with this handler's stored arguments.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSPriorityManager;
import landeto.cits.sdk.core.model.enums.CITSBaseURL;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PriorityResultHandler extends Lambda implements Function1 {
  public final CITSBaseURL baseUrl;
  public final Function1 callback;
  public final String priorityName;

  public PriorityResultHandler(CITSBaseURL baseUrl, String priorityName, Function1 callback) {
    super(1);
    this.baseUrl = baseUrl;
    this.priorityName = priorityName;
    this.callback = callback;
  }

  @Override
  public Object invoke(Object result) {
    CITSPriorityManager.PriorityResult priorityResult = (CITSPriorityManager.PriorityResult) result;
    if (priorityResult != null) {
      // Retries wait 5000 ms each and stop once the shared counter reaches 10: with the counter at
      // 9 a retry runs and the counter becomes 10, so the next retry request instead resets it and
      // delivers the priority.
      if (priorityResult.getShouldRetry() && CITSPriorityManager.currentRetryCount < 10) {
        CITSPriorityManager.currentRetryCount++;
        CITSPriorityManager.retryHandler.postDelayed(new PriorityRetryTask(this), 5000L);
      } else if (priorityResult.getShouldRetry()) {
        CITSPriorityManager.currentRetryCount = 0;
        this.callback.invoke(priorityResult.getPriority());
      } else {
        // Both delivery paths reset the counter, so the next request starts again from zero
        // retries.
        CITSPriorityManager.currentRetryCount = 0;
        this.callback.invoke(priorityResult.getPriority());
      }
    } else {
      Intrinsics.checkNotNullParameter(null, "it");
      throw null;
    }
    return Unit.INSTANCE;
  }
}
