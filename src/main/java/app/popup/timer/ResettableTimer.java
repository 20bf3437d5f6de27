/*
 * Extends Android's CountDownTimer with a public finished flag and abstract onExpired and
 * onRestart hooks that subclasses supply.
 */
package app.popup.timer;

import android.os.CountDownTimer;

public abstract class ResettableTimer extends CountDownTimer {

    public ResettableTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public boolean finished;

    public abstract void onExpired();

    public abstract void onRestart();
}
