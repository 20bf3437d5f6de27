package app.sensing;

import landeto.cits.sdk.core.manager.CITSPriorityManager;

/**
 * Repeats the same priority request with the handler's original URL, name and callback.
 */
public final class PriorityRetryTask implements Runnable {
  public final PriorityResultHandler $this_apply;

  public PriorityRetryTask(PriorityResultHandler priorityResultHandler) {
    this.$this_apply = priorityResultHandler;
  }

  @Override
  public final void run() {
    CITSPriorityManager priorityManager = CITSPriorityManager.INSTANCE;
    PriorityResultHandler priorityResultHandler = this.$this_apply;
    priorityManager.requestPriority(priorityResultHandler.$baseUrl, priorityResultHandler.$priorityName, priorityResultHandler.$callback);
  }
}
