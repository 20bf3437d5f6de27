package app.dialog.parking;

import android.app.AlertDialog;
import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;
import unnamed.ParkingOnboardingClickListener;

/**
 * Shown when the parking service turns the stored token down: closes, or leaves the parking
 * screen and opens the onboarding to connect the account again.
 */
public class UnauthorizedDialog extends AlertDialog {
    public UnauthorizedDialog(Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        setTitle(R.string.oops);
        setMessage(context.getText(R.string.parking_4411_error_invalid_token));
        // Empty listeners only make the buttons exist; show() swaps in the real ones, which then
        // decide whether the dialog closes.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, context.getText(R.string.connect_4411_action), (dialog, which) -> { });
    }

    @Override
    public void show() {
        // This must come first: getButton returns null until the dialog is shown.
        super.show();
        getButton(BUTTON_NEGATIVE).setOnClickListener(new ParkingOnboardingClickListener(0, this));
        getButton(BUTTON_POSITIVE).setOnClickListener(new ParkingOnboardingClickListener(1, this));
    }
}
