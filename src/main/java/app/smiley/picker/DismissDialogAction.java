/*
 * Stateless dialog action that only cancels the ConfirmDialog it receives. It captures nothing, so
 * the single INSTANCE is shared.
 */
package app.smiley.picker;

import app.dialog.confirm.ConfirmDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        // The untyped Function1 argument is cast, so any other type throws ClassCastException.
        ConfirmDialog confirmDialog = (ConfirmDialog) obj;
        confirmDialog.cancel();
        return Unit.INSTANCE;
    }
}
