/*
 * Three two-argument callbacks, each given a dialog and an integer, that cancel the dialog and
 * return Unit. The three shared instances differ only in index and do the same thing. The integer
 * argument is unboxed but otherwise unused.
 */
package unnamed;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DialogCancelHandler extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {
    public static final DialogCancelHandler CANCEL_FIRST = new DialogCancelHandler(0);
    public static final DialogCancelHandler CANCEL_THIRD = new DialogCancelHandler(2);
    public static final DialogCancelHandler CANCEL_SECOND = new DialogCancelHandler(1);
    public final int index;

    public DialogCancelHandler(int index) {
        super(2);
        this.index = index;
    }

    @Override
    public final Unit invoke(DialogInterface dialogInterface, Integer num) {
        // Unboxing throws a NullPointerException if the integer is null, before the dialog is
        // touched.
        num.intValue();
        switch (this.index) {
            case 0:
                // A null dialog is rejected through Kotlin's parameter check, which throws before
                // cancel can run.
                if (dialogInterface == null) {
                    Intrinsics.checkNotNullParameter(null, "dialogInterface");
                    throw null;
                }
                dialogInterface.cancel();
                return Unit.INSTANCE;
            case 1:
                if (dialogInterface == null) {
                    Intrinsics.checkNotNullParameter(null, "dialogInterface");
                    throw null;
                }
                dialogInterface.cancel();
                return Unit.INSTANCE;
            case 2:
                if (dialogInterface == null) {
                    Intrinsics.checkNotNullParameter(null, "dialogInterface");
                    throw null;
                }
                dialogInterface.cancel();
                return Unit.INSTANCE;
            // An index outside 0 to 2 throws a NullPointerException.
            default:
                throw null;
        }
    }
}
