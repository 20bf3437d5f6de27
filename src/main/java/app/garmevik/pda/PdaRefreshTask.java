package app.garmevik.pda;

import java.util.TimerTask;

import nl.talririx.services.garmevik.GarmevikPDAService;

/**
 * Timer task that asks for the PDA logon info to be sent again.
 */
public final class PdaRefreshTask extends TimerTask {
    public final PdaStartAction starter;

    public PdaRefreshTask(PdaStartAction starter) {
        super();
        this.starter = starter;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, not the main thread, each time the schedule fires.
        GarmevikPDAService.sendResendLogonInfo(starter.service);
    }
}
