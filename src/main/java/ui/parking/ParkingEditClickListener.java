/*
 * Enters license plate edit mode on the parking screen. It hides the tapped Edit view and shows
 * the nav bar Done view, wired to a ParkingDoneClickListener that later reverses each step. It
 * then marks the fragment busy, hides the add button and selects every plate row. Edit and Done
 * thus toggle each other, and both use the activity and fragment held here.
 */
package ui.parking;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import kotlin.collections.CollectionsKt;

import lu.rtl.newmedia.rtltrafic.R;

import app.list.parking.LicensePlateListItem;
import app.model.item.ListItem;
import app.parking.map2.ParkingLicensePlateFragment;

import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingEditClickListener implements View.OnClickListener {
    public final Parking4411Activity activity;
    public final Fragment fragment;

    public ParkingEditClickListener(Parking4411Activity parking4411Activity, Fragment fragment) {
        this.activity = parking4411Activity;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View editTv) {
        editTv.setVisibility(View.GONE);
        final TextView textView = (TextView) this.activity.findViewById(R.id.navBarDoneTv);
        textView.setVisibility(View.VISIBLE);
        // A new Done listener is attached on every tap of Edit, replacing the earlier one; it
        // reads the fragment and the activity back from this instance.
        textView.setOnClickListener(new ParkingDoneClickListener(this));
        ParkingLicensePlateFragment parkingLicensePlateFragment = (ParkingLicensePlateFragment) this.fragment;
        parkingLicensePlateFragment.isBusy = true;
        TextView textView2 = (TextView) parkingLicensePlateFragment._$_findCachedViewById(R.id.addLicensePlateBtn);
        // INVISIBLE rather than GONE keeps the button's space in the layout; the Done listener
        // restores it to VISIBLE.
        textView2.setVisibility(View.INVISIBLE);
        Iterable iterable = parkingLicensePlateFragment.getAdapter().items;
        int i = 0;
        for (Object item : iterable) {
            int next = i + 1;
            if (i >= 0) {
                ListItem listItem = (ListItem) item;
                if (!(listItem instanceof LicensePlateListItem)) {
                    listItem = null;
                }
                LicensePlateListItem licensePlateListItem = (LicensePlateListItem) listItem;
                if (licensePlateListItem != null) {
                    licensePlateListItem.setSelected(true);
                }
                // Rows are notified one position at a time, and non-plate rows are notified as
                // well.
                parkingLicensePlateFragment.getAdapter().notifyItemChanged(i);
                i = next;
            } else {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
        }
    }
}
