package app.dialog.listeners;

import android.app.AlertDialog;
import android.content.Context;

import kotlin.jvm.functions.Function0;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Message dialog with a single button (OK unless another text is given) that closes it, after
 * running the close action when there is one.
 */
public class InformationDialog extends AlertDialog {
    public final Function0<?> onClose;

    public InformationDialog(Context context, CharSequence title, CharSequence message, Integer buttonTextRes, Function0<?> onClose) {
        super(context, R.style.Theme_Default_Dialog_Alert);
        this.onClose = onClose;
        setTitle(title);
        setMessage(message);
        // A null buttonTextRes falls back to OK; a given value must be a string resource id.
        setButton(BUTTON_POSITIVE, context.getText(buttonTextRes != null ? buttonTextRes : R.string.action_ok), (dialog, which) -> {
            // The close action runs first, before the dialog is cancelled.
            if (this.onClose != null) {
                this.onClose.invoke();
            }
            // Cancel rather than dismiss, so a cancel listener also fires.
            cancel();
        });
    }

    public InformationDialog(Context context, int titleRes, int messageRes, Integer buttonTextRes, Function0<?> onClose) {
        // Resource ids are turned into text once, here.
        this(context, context.getText(titleRes), context.getText(messageRes), buttonTextRes, onClose);
    }

    public InformationDialog(Context context, CharSequence title, CharSequence message) {
        this(context, title, message, null, null);
    }

    public InformationDialog(Context context, CharSequence title, CharSequence message, Integer buttonTextRes) {
        this(context, title, message, buttonTextRes, null);
    }

    public InformationDialog(Context context, int titleRes, int messageRes) {
        this(context, titleRes, messageRes, null, null);
    }

    public InformationDialog(Context context, int titleRes, int messageRes, Integer buttonTextRes) {
        this(context, titleRes, messageRes, buttonTextRes, null);
    }

    // Default-argument constructors; bit 8 of the mask means the button text was omitted, bit 16
    // the close action.
    public InformationDialog(Context context, CharSequence title, CharSequence message, Integer buttonTextRes, Function0<?> onClose, int mask) {
        // For example, mask 24 sets both bits: the button reads OK and there is no close action.
        this(context, title, message, (mask & 8) != 0 ? null : buttonTextRes, (mask & 16) != 0 ? null : onClose);
    }

    public InformationDialog(Context context, int titleRes, int messageRes, Integer buttonTextRes, Function0<?> onClose, int mask) {
        this(context, titleRes, messageRes, (mask & 8) != 0 ? null : buttonTextRes, (mask & 16) != 0 ? null : onClose);
    }
}
