/*
 * Bottom sheet dismiss callback that hides the parking map layout's dashboard when the sheet
 * closes; only the layout is stored, not the context.
 */
package parking.ui;

import android.content.Context;

import app.dialog.sheet.BaseBottomSheetDialog;

import nl.talririx.views.parking.ParkingMapLayout;

public final class ParkingDismissListener
        implements BaseBottomSheetDialog.DismissListener {

    public final ParkingMapLayout layout;

    public ParkingDismissListener(ParkingMapLayout layout, Context context) {
        this.layout = layout;
    }

    public final void onDismiss() {
        this.layout.hideDashboard();
    }
}
