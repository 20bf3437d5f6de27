/*
 * One-argument Kotlin function used as a confirm-dialog button action: it cancels the dialog
 * passed to it and then starts the smiley image picking flow for the fragment it captured.
 */
package app.smiley.picker;

import app.dialog.confirm.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogAction extends Lambda implements Function1 {
    public final SmileyHomeFragment fragment;

    public CancelDialogAction(SmileyHomeFragment smileyHomeFragment) {
        super(1);
        this.fragment = smileyHomeFragment;
    }

    @Override
    public Object invoke(Object obj) {
        ConfirmDialog confirmDialog = (ConfirmDialog) obj;
        // The dialog is cancelled first so that it is closed before picking begins.
        confirmDialog.cancel();
        SmileyHomeFragment.Companion.pickSmileyImage(this.fragment);
        return Unit.INSTANCE;
    }
}
