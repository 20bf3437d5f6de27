package app.garmevik.pda;

import android.content.IntentFilter;

import java.util.Timer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import nl.talririx.receivers.garmevik.GarmevikPDABroadcastReceiver;
import nl.talririx.services.garmevik.GarmevikPDAService;

/**
 * Action that registers the PDA receiver in the service and starts the refresh timer.
 */
public final class PdaStartAction extends Lambda implements Function0 {
    public final GarmevikPDAService service;

    @Override
    public Object invoke() {
        GarmevikPDAService service = this.service;
        // Create broadcast receiver filter
        GarmevikPDABroadcastReceiver receiver = GarmevikPDAService.access$getReceiver$p(service);
        IntentFilter filter = new IntentFilter();
        filter.addAction("be.pdavendor.getuserinfo.RESEND_LOGON_INFO");
        // The receiver must be registered before the timer starts, so resend messages that arrive
        // are handled.
        service.registerReceiver(receiver, filter);

        // Create a new timer
        GarmevikPDAService timerOwner = this.service;
        Timer timer = new Timer();
        // First run after 10 seconds, then every 10 seconds, until the timer stored in the service
        // is cancelled.
        timer.scheduleAtFixedRate(new PdaRefreshTask(this), 10000L, 10000L);

        // Store timer in service for later use
        GarmevikPDAService.access$setTimer$p(timerOwner, timer);
        return Unit.INSTANCE;
    }

    public PdaStartAction(GarmevikPDAService service) {
        super(0);
        this.service = service;
    }
}
