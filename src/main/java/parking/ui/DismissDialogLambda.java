/*
 * Stateless one-argument callback that casts its argument to a ConfirmationSheet, dismisses it and
 * returns Unit, so the single shared INSTANCE can be reused anywhere.
 */
package parking.ui;

import app.dialog.ConfirmationSheet;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogLambda extends Lambda implements Function1 {

    public static final DismissDialogLambda INSTANCE = new DismissDialogLambda();

    public DismissDialogLambda() {
        super(1);
    }

    public final Object invoke(Object value) {
        ConfirmationSheet it = (ConfirmationSheet) value;
        it.dismiss();
        return Unit.INSTANCE;
    }
}
