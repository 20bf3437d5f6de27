/*
 * Stateless dialog action that only cancels the dialog it is given; the single INSTANCE is shared,
 * for example by the failure alert in PasswordChangeCallback.
 */
package anwb.nightmode.listeners;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CancelDialogListener extends Lambda implements Function2 {
    public static final CancelDialogListener INSTANCE = new CancelDialogListener();

    @Override
    public Object invoke(Object dialogInterface, Object which) {
        DialogInterface dialogInterface2 = (DialogInterface) dialogInterface;
        ((Number) which).intValue();
        // A null dialog throws through the Kotlin parameter check before cancel is reached.
        if (dialogInterface2 == null) {
            Intrinsics.checkNotNullParameter(null, "dialogInterface");
            throw null;
        }
        dialogInterface2.cancel();
        return Unit.INSTANCE;
    }

    public CancelDialogListener() {
        super(2);
    }
}
