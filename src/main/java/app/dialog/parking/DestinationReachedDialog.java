package app.dialog.parking;

import android.app.AlertDialog;
import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;
import unnamed.ParkingLocationClickListener;

/**
 * Shown on arrival in a parking zone without an active session: offers to open the parking
 * location screen to start one, or to close.
 */
public class DestinationReachedDialog extends AlertDialog {
    public DestinationReachedDialog(Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        setTitle(R.string.common_parking);
        setMessage(context.getText(R.string.start_park_session_action));
        // The empty listeners only make the buttons exist. show() replaces them on the buttons
        // themselves, so a click no longer closes the dialog on its own and the new listeners
        // decide.
        setButton(BUTTON_NEGATIVE, context.getText(R.string.cancel), (dialog, which) -> { });
        setButton(BUTTON_POSITIVE, context.getText(R.string.start_park_session_action), (dialog, which) -> { });
    }

    @Override
    public void show() {
        super.show();
        // The buttons exist once shown; the listeners handle the clicks (close / open parking).
        getButton(BUTTON_NEGATIVE).setOnClickListener(new ParkingLocationClickListener(0, this));
        getButton(BUTTON_POSITIVE).setOnClickListener(new ParkingLocationClickListener(1, this));
    }
}
