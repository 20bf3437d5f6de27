/*
 * Applies a debug-mode value fixed at construction. When run, it compares that value with the
 * application's current debug mode.
 */
package app.core;

import app.config.contract.AppUtils;
import app.state.HmpState;

import nl.talririx.TalririxApplication;

public final class ToggleRunnable implements Runnable {
    public final boolean enabled;


    public ToggleRunnable(boolean flag) {
        this.enabled = flag;
    }

    public final void run() {
        boolean value;

        boolean debugMode = TalririxApplication.Companion.isDebugMode();

        value = enabled;
        // On a difference it sets debug mode, copies the value into the pause flag and publishes
        // it on the in-background bus. An equal value skips all three, so nothing is emitted.
        if (value != debugMode) {
            TalririxApplication.Companion.setDebugMode(value);

            HmpState.pauseFlag = value;

            boolean b = value;
            AppUtils.Helpers.getInBackgroundBus().subject.onNext(Boolean.valueOf(b));
        }
    }
}
