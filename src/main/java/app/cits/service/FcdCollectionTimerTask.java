/*
 * Timer task that waits until FCD collecting is enabled on the service. It then reports the start,
 * switches collecting on in the SDK, and cancels itself so it does not run again.
 */
package app.cits.service;

import java.util.TimerTask;

public final class FcdCollectionTimerTask extends TimerTask {
    public final BaseCitsService provider;

    @Override
    public void run() {
        if (this.provider.isFcdCollectingEnabled()) {
            BaseCitsService.Companion.onFcdCollectingStarted();
            this.provider.citsService.enableFCDCollecting(true);
            cancel();
        }
    }

    public FcdCollectionTimerTask(BaseCitsService baseCitsService) {
        this.provider = baseCitsService;
    }
}
