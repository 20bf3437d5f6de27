/*
 * Handles a tap on a license plate row by making it the only selected plate, where the enabled
 * flag marks selection. The old selection is cleared and the new one is set. The plate number is
 * then sanitized, encrypted and saved as the recent plate preference, and the adapter redraws.
 * LicensePlatesLoadCallback reads that preference back to preselect a plate on the next load. In
 * editing mode the choice also closes the screen.
 */
package app.parking.map2;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.util.Iterator;
import java.util.List;

import app.callbacks.click.ListItemClickListener;
import app.config.contract.AppUtils;
import app.list.parking.LicensePlateListItem;
import app.misc.Prefs;
import app.model.item.ListItem;
import app.model.keyed.KeyedValue;
import items.adapter.ItemListAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.markers.KMappedMarker;
import kotlin.text.Regex;

public final class LicensePlateItemClickListener implements ListItemClickListener<ListItem> {

    public final ItemListAdapter adapter;
    public final ParkingLicensePlateFragment fragment;

    @Override
    public final void onListItemClicked(ListItem listItem) {
        Object previouslySelected;
        if (!(listItem instanceof LicensePlateListItem)) {
            listItem = null;
        }
        LicensePlateListItem licensePlateListItem = (LicensePlateListItem) listItem;
        // Acts only on a LicensePlateListItem that is not already selected, and only while the
        // fragment is not busy. Tapping the selected row does nothing.
        if (licensePlateListItem != null && !licensePlateListItem.enabled && !ParkingLicensePlateFragment.isBusy(this.fragment)) {
            Iterable list = this.adapter.items;
            // Deselection runs only when the adapter items are a List that is not a Kotlin
            // read-only mapped collection. Otherwise the old selection flag is left as it is.
            if (!(list instanceof List) || (list instanceof KMappedMarker)) {
                list = null;
            }
            if (list != null) {
                // Deselect the plate that was selected before
                Iterator it = list.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        previouslySelected = null;
                        break;
                    }
                    previouslySelected = it.next();
                    // Stops at the first enabled item, so at most one earlier selection is cleared
                    // per tap.
                    if (((LicensePlateListItem) previouslySelected).enabled) {
                        break;
                    }
                }
                LicensePlateListItem licensePlateListItem2 = (LicensePlateListItem) previouslySelected;
                if (licensePlateListItem2 != null) {
                    licensePlateListItem2.enabled = false;
                }
            }
            licensePlateListItem.enabled = true;
            Context context = this.fragment.getContext();
            // Without a context the preference is not written, but the new selection and redraw
            // still happen.
            if (context != null) {
                Intrinsics.checkExpressionValueIsNotNull(context, "context");
                String number = licensePlateListItem.licensePlate.getNumber();
                KeyedValue<String> keyedValue = Prefs.recentLicensePlate;
                String encrypt = null;
                if (number != null) {
                    // Drops every character other than ASCII letters, digits and spaces before
                    // encrypting, e.g. "AB-12 3" is stored as "AB12 3".
                    Regex regex = new Regex("[^A-Za-z0-9 ]");
                    String replace = regex.replace(number, "");
                    if (replace != null) {
                        encrypt = AppUtils.Helpers.encrypt(replace);
                    }
                }
                Prefs.setStringPref(context, keyedValue, encrypt);
            }
            this.adapter.notifyDataSetChanged();
            ParkingLicensePlateFragment parkingLicensePlateFragment = this.fragment;
            // When editing, the screen is popped as soon as a plate is chosen.
            if (parkingLicensePlateFragment.isEditing) {
                FragmentActivity activity = parkingLicensePlateFragment.getActivity();
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    if (supportFragmentManager != null) {
                        supportFragmentManager.popBackStack();
                    }
                }
            }
        }
    }

    public LicensePlateItemClickListener(ItemListAdapter itemListAdapter, ParkingLicensePlateFragment parkingLicensePlateFragment) {
        this.adapter = itemListAdapter;
        this.fragment = parkingLicensePlateFragment;
    }
}
