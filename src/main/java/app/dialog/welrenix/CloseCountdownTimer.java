/*
 * Drives the EuropeModeDialog auto-close. Each tick rewrites the close button label with the
 * remaining seconds, and on finish the timer cancels the dialog if it is still showing.
 */
package app.dialog.welrenix;

import android.os.CountDownTimer;
import android.widget.Button;

import lu.rtl.newmedia.rtltrafic.R;

public class CloseCountdownTimer extends CountDownTimer {
    public final EuropeModeDialog dialog;
    public final Button button;

    public CloseCountdownTimer(EuropeModeDialog europeModeDialog, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.dialog = europeModeDialog;
        this.button = button;
    }

    @Override
    public void onFinish() {
        // The isShowing check skips a dialog that is already closed, and any exception from cancel
        // is swallowed.
        if (this.dialog.isShowing()) {
            try {
                this.dialog.cancel();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        String string = this.dialog.getContext().getString(R.string.europe_mode_close_button);
        // Example: with 12400 ms left, the label becomes the close text followed by " (12)",
        // because formatTime truncates to whole seconds.
        this.button.setText(string + " " + EuropeModeDialog.formatCountdown(this.dialog, millisUntilFinished));
    }
}
