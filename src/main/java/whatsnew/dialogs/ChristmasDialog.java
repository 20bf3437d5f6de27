package whatsnew.dialogs;

import android.app.AlertDialog;
import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * December greeting shown once a year on the main screen.
 */
public class ChristmasDialog extends AlertDialog {
    public ChristmasDialog(Context context) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        setTitle(R.string.christmas_ho_ho_hoppa);
        setMessage(context.getString(R.string.app_name));
        // This is the only button, and it does nothing but cancel the dialog.
        setButton(BUTTON_POSITIVE, context.getText(R.string.action_ok), (dialog, which) -> cancel());
    }
}
