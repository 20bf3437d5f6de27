package parking.ui;

import app.dialog.ConfirmationSheet;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Lambda;

public final class DismissDialogLambda extends Lambda implements Function1 {

    public static final DismissDialogLambda INSTANCE = new DismissDialogLambda();

    public DismissDialogLambda() {
        super(1);
    }

    /**
     * Stateless, so the shared INSTANCE serves every dialog.
     */
    public final Object invoke(Object value) {
        ConfirmationSheet it = (ConfirmationSheet) value;
        it.dismissInternal(false);
        return Unit.INSTANCE;
    }
}
