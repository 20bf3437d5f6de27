/*
 * Drives two buttons of a ParkingSummaryDialog by mode: mode 0 swaps the collapsed cost view for
 * the full one, and mode 1 hands the dialog to its callback. Both modes look up their views or
 * callback on the dialog at click time, so the listener holds only the dialog reference.
 */
package unnamed;

import android.view.View;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.parking.ParkingTransactionSummaryContentFull;
import nl.talririx.views.parking.ParkingTransactionSummaryContentViewCollapsed;

import app.dialog.parking.ParkingSummaryDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Some [android.view.View.OnClickListener] to:
 * - hide the [ParkingSummaryDialog.parkingTransactionCostContentViewCollapsed] and show the full content view
 * - invoke the result callback, or close the [ParkingSummaryDialog] if there is none
 */
public final class ParkingSummaryClickListener implements View.OnClickListener {
    public final int mode;
    public final Object target;

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Function1 disposeCallback = ParkingSummaryDialog.getCallback((ParkingSummaryDialog) this.target);
                // The dialog is cancelled when no callback is set or when the callback returns
                // null. When it returns Unit, the dialog is left open unless the callback closes
                // it itself.
                if (disposeCallback == null || ((Unit) disposeCallback.invoke((ParkingSummaryDialog) this.target)) == null) {
                    ((ParkingSummaryDialog) this.target).cancel();
                    return;
                }
                return;
            }
            throw null;
        }
        ParkingTransactionSummaryContentViewCollapsed parkingTransactionSummaryContentViewCollapsed = (ParkingTransactionSummaryContentViewCollapsed) ((ParkingSummaryDialog) this.target).findViewById(R.id.parkingTransactionCostContentViewCollapsed);
        // A missing collapsed view is tolerated and skipped.
        if (parkingTransactionSummaryContentViewCollapsed != null) {
            parkingTransactionSummaryContentViewCollapsed.setVisibility(View.GONE);
        }
        ParkingTransactionSummaryContentFull parkingTransactionSummaryContentFull = (ParkingTransactionSummaryContentFull) ((ParkingSummaryDialog) this.target).findViewById(R.id.parkingTransactionCostContentViewFull);
        // The full view must exist: a null lookup throws here, after the collapsed view has
        // already been hidden.
        Intrinsics.checkNotNullExpressionValue(parkingTransactionSummaryContentFull, "parkingTransactionCostContentViewFull");
        parkingTransactionSummaryContentFull.setVisibility(View.VISIBLE);
    }

    public ParkingSummaryClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }
}
