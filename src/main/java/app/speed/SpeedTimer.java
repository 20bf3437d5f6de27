/*
 * Reports whether speed has stayed at or below a limit for maxMillis. It subscribes to
 * SpeedAlertManager, whose results arrive through invoke and update currentSpeed, and it ticks
 * every 500 ms through a Handler. The callback gets true once the time at or below the limit
 * reaches maxMillis and false otherwise, but only when that time changes. stop unsubscribes and
 * cancels the pending tick.
 */
package app.speed;

import android.content.Context;
import android.os.Handler;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.welrenix.alert.SpeedAlertManager;

public final class SpeedTimer implements Function1 {
    public final Function1<Boolean, Unit> callback;
    public int currentSpeed;
    public long elapsedMillis;
    public final Handler handler;
    public long lastReported;
    public final long maxMillis;
    public final SpeedAlertManager speedMonitor;
    public final int speedLimit;

    public SpeedTimer(long maxMillis, int speedLimit, Function1<? super Boolean, Unit> callback) {
        if (callback == null) {
            Intrinsics.checkNotNullParameter(null, "callback");
            throw null;
        }
        this.maxMillis = maxMillis;
        this.speedLimit = speedLimit;
        this.callback = (Function1<Boolean, Unit>) callback;
        this.speedMonitor = new SpeedAlertManager();
        // Starts at 1, a value elapsedMillis never takes in 500 ms steps from 0, so the first tick
        // always reports.
        this.lastReported = 1L;
        // Bound to the looper of the constructing thread, where tick then runs.
        this.handler = new Handler();
    }

    public final void start(Context context) {
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        this.speedMonitor.subscribe(this, context);
        this.tick();
    }

    public final void stop() {
        this.speedMonitor.subscriptions.clear();
        this.handler.removeCallbacksAndMessages(null);
    }

    @Override
    public Object invoke(final Object o) {
        SpeedAlertManager.SpeedInfo speedInfo = (SpeedAlertManager.SpeedInfo) o;
        if (speedInfo == null) {
            Intrinsics.checkNotNullParameter(null, "result");
            throw null;
        }
        // Only CURRENT_SPEED results matter; a missing speed counts as 0, which is within any
        // non-negative limit.
        switch (speedInfo.speedType) {
            case CURRENT_SPEED:
                final Integer valueOf = speedInfo.speed;
                int intValue;
                if (valueOf != null) {
                    intValue = valueOf;
                } else {
                    intValue = 0;
                }
                this.currentSpeed = intValue;
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public final void tick() {
        this.speedMonitor.updateSpeeds();
        // time spent at or below the limit grows in 500 ms steps and resets once the limit is exceeded
        if (this.currentSpeed > this.speedLimit) {
            this.elapsedMillis = 0L;
        } else if (this.elapsedMillis < this.maxMillis) {
            this.elapsedMillis += 500L;
        }
        // Example with maxMillis 1000: ticks at low speed give 500 (false), then 1000 (true).
        // After that it stays at 1000 and nothing is reported until a speeding tick resets it to 0
        // (false).
        if (this.elapsedMillis != this.lastReported) {
            this.callback.invoke(this.elapsedMillis >= this.maxMillis);
            this.lastReported = this.elapsedMillis;
        }
        this.handler.postDelayed(new SpeedTickTask(this), 500L);
    }
}
