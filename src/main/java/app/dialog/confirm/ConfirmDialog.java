package app.dialog.confirm;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.jvm.functions.Function1;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Yes/no dialog: the positive action gets the dialog and closes it itself; without a negative
 * action the negative button only cancels. A destructive confirmation shows its positive button
 * in the warning color.
 */
public class ConfirmDialog extends AlertDialog {
    public final boolean destructive;
    public final Function1<ConfirmDialog, ?> positiveAction;
    public final Function1<ConfirmDialog, ?> negativeAction;

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, boolean destructive, CharSequence positiveText, CharSequence negativeText, Function1<ConfirmDialog, ?> positiveAction, Function1<ConfirmDialog, ?> negativeAction) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        this.destructive = destructive;
        this.positiveAction = positiveAction;
        this.negativeAction = negativeAction;
        setTitle(title);
        setMessage(message);
        setButton(BUTTON_POSITIVE, positiveText, (dialog, which) -> {
            // The action receives this dialog, not the DialogInterface argument of the click.
            if (this.positiveAction != null) {
                this.positiveAction.invoke(this);
            } else {
                // Cancel rather than dismiss, so a cancel listener fires just as for the negative
                // button.
                cancel();
            }
        });
        setButton(BUTTON_NEGATIVE, negativeText, (dialog, which) -> {
            if (this.negativeAction != null) {
                this.negativeAction.invoke(this);
            } else {
                cancel();
            }
        });
    }

    public ConfirmDialog(Context context, CharSequence title, CharSequence message, boolean destructive, CharSequence positiveText, CharSequence negativeText, Function1<ConfirmDialog, ?> positiveAction) {
        // With no negative action, the negative button only cancels.
        this(context, title, message, destructive, positiveText, negativeText, positiveAction, null);
    }

    // Default-argument constructor; bit 128 of the mask means the negative action was omitted.
    public ConfirmDialog(Context context, CharSequence title, CharSequence message, boolean destructive, CharSequence positiveText, CharSequence negativeText, Function1<ConfirmDialog, ?> positiveAction, Function1<ConfirmDialog, ?> negativeAction, int mask) {
        // Only bit 128 is read; every other bit of the mask is ignored.
        this(context, title, message, destructive, positiveText, negativeText, positiveAction, (mask & 128) != 0 ? null : negativeAction);
    }

    @Override
    public void show() {
        super.show();
        if (destructive) {
            // getButton returns the button only after show, which is why the color is set here.
            getButton(BUTTON_POSITIVE).setTextColor(getContext().getColor(R.color.warning_color));
        }
    }
}
