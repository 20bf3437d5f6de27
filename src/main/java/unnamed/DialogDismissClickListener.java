/*
 * Cancels the parking error dialog when one of its views is clicked. Kinds 0 and 1 do the same
 * thing.
 */
package unnamed;

import android.view.View;

import app.dialog.parking.ParkingErrorDialog;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Cast to the parking error dialog on each click, so it must be one.
     */
    public final Object dialog;
    public final int kind;

    public DialogDismissClickListener(int kind, Object dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        if (i == 0) {
            ((ParkingErrorDialog) this.dialog).cancel();
        } else if (i == 1) {
            ((ParkingErrorDialog) this.dialog).cancel();
        } else {
            // Any other kind throws a NullPointerException.
            throw null;
        }
    }
}
