/*
 * Leaves the license plate edit mode that ParkingEditClickListener entered, reversing its steps.
 * It clears the fragment's busy flag, shows the add button again, and deselects and redraws every
 * plate row. Last, it hides the Done view and shows the nav bar Edit view. It reaches the fragment
 * and the activity through the editor that created it.
 */
package ui.parking;

import android.view.View;
import android.widget.TextView;

import kotlin.collections.CollectionsKt;

import lu.rtl.newmedia.rtltrafic.R;

import app.list.parking.LicensePlateListItem;
import app.model.item.ListItem;
import app.parking.map2.ParkingLicensePlateFragment;

public final class ParkingDoneClickListener implements View.OnClickListener {
    public final ParkingEditClickListener editor;

    public ParkingDoneClickListener(ParkingEditClickListener parkingEditClickListener) {
        this.editor = parkingEditClickListener;
    }

    @Override
    public final void onClick(View doneTv) {
        // The editor's fragment must be a ParkingLicensePlateFragment; any other fragment makes
        // this cast throw.
        ParkingLicensePlateFragment parkingLicensePlateFragment = (ParkingLicensePlateFragment) this.editor.fragment;
        parkingLicensePlateFragment.isBusy = false;
        TextView textView = (TextView) parkingLicensePlateFragment._$_findCachedViewById(R.id.addLicensePlateBtn);
        textView.setVisibility(View.VISIBLE);
        Iterable iterable = parkingLicensePlateFragment.getAdapter().items;
        int i = 0;
        for (Object item : iterable) {
            int next = i + 1;
            // Guards the index against int overflow. Past Integer.MAX_VALUE items, i would wrap
            // negative, and the loop throws instead of notifying an invalid position.
            if (i >= 0) {
                ListItem listItem = (ListItem) item;
                if (!(listItem instanceof LicensePlateListItem)) {
                    listItem = null;
                }
                LicensePlateListItem licensePlateListItem = (LicensePlateListItem) listItem;
                if (licensePlateListItem != null) {
                    licensePlateListItem.setSelected(false);
                }
                // Every position is notified, non-plate rows included, so the whole list is
                // redrawn with the selection cleared.
                parkingLicensePlateFragment.getAdapter().notifyItemChanged(i);
                i = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
        doneTv.setVisibility(View.GONE);
        TextView textView2 = (TextView) this.editor.activity.findViewById(R.id.navBarEditTv);
        textView2.setVisibility(View.VISIBLE);
    }
}
