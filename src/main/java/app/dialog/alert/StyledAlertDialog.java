package app.dialog.alert;

import android.content.Context;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Alert dialog builder in the app's dialog theme; showAndStyle also gives the buttons the app's
 * button color once they exist.
 */
public class StyledAlertDialog extends AlertDialog.Builder {
    public StyledAlertDialog(Context context) {
        this(context, R.style.Theme_Default_Dialog_Alert);
    }

    public StyledAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public final AlertDialog showAndStyle() {
        // The buttons exist only after show, so styling has to come after it.
        AlertDialog dialog = show();
        int color = getContext().getColor(R.color.primaryButtonColor);
        for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            Button button = dialog.getButton(which);
            // A button that was never set is null and is skipped.
            if (button != null) {
                button.setTextColor(color);
            }
        }
        return dialog;
    }
}
