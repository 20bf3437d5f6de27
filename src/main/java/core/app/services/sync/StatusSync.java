/*
 * A process-wide instance, created by the companion holder from the application context, owns one
 * java.util.Timer. setActive replaces that timer, and each tick calls sync on the timer's own
 * thread.
 */
package core.app.services.sync;

import android.content.Context;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.profile.ProfileSource;
import app.util.singleton.SingletonHolder;

/**
 * While active, stores the user's driving statistics in the signed-in account at a fixed interval
 * (the first time one interval after activation), so they are kept even when the app is killed.
 */
public final class StatusSync {
    public static final Companion Companion = new Companion();
    /**
     * 15 minutes, which is 900,000 ms, used both as the first delay and as the period.
     */
    public static final long INTERVAL_MS = TimeUnit.MINUTES.toMillis(15);

    public final Context context;
    public Timer timer;

    public StatusSync(Context context) {
        this.context = context;
    }

    public static final class Companion extends SingletonHolder<StatusSync> {
        public Companion() {
            super(context -> new StatusSync(context.getApplicationContext()));
        }
    }

    /**
     * Synchronized, and it always cancels the old timer first, so repeated calls never leave two
     * timers running. setActive(false) only stops syncing.
     */
    public synchronized void setActive(boolean active) {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (active) {
            timer = new Timer();
            // Because the rate is fixed, a late tick is followed by quick catch-up runs.
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    sync();
                }
            }, INTERVAL_MS, INTERVAL_MS);
        }
    }

    /** Sends the statistics once; without a signed-in user there is nothing to store. */
    public void sync() {
        ProfileSource userService = AccountManager.getUserService(context);
        if (userService != null) {
            userService.saveStatistics(context, null);
        }
    }
}
