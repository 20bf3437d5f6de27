/*
 * Runs on retryHandler after the delay and issues a fresh requestPriority call with the base URL,
 * priority name and callback held by the PriorityResultHandler that scheduled it.
 */
package app.sensing;

import landeto.cits.sdk.core.manager.CITSPriorityManager;

public final class PriorityRetryTask implements Runnable {
  public final PriorityResultHandler resultHandler;

  public PriorityRetryTask(PriorityResultHandler priorityResultHandler) {
    this.resultHandler = priorityResultHandler;
  }

  @Override
  public final void run() {
    CITSPriorityManager priorityManager = CITSPriorityManager.INSTANCE;
    PriorityResultHandler priorityResultHandler = this.resultHandler;
    priorityManager.requestPriority(priorityResultHandler.baseUrl, priorityResultHandler.priorityName, priorityResultHandler.callback);
  }
}
