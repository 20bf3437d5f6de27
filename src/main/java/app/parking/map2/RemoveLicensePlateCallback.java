/*
 * Runs when a license plate removal reports its outcome, and undoes the removal locally if it
 * failed. On failure it may write the plate back as the stored recent plate. Then, if the fragment
 * is still added, it appends the item back to the adapter list, hides the empty state when the
 * list had become empty, and shows an error dialog. A successful removal leaves everything
 * unchanged.
 */
package app.parking.map2;

import android.content.Context;

import java.util.Collection;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.dialog.parking.ParkingErrorDialog;
import app.list.parking.LicensePlateListItem;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import items.adapter.ItemListAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.text.Regex;

public final class RemoveLicensePlateCallback extends Lambda<Unit> implements Function1<Boolean, Unit> {

    public final Context context;
    public final ParkingLicensePlateFragment fragment;
    public final LicensePlateListItem licensePlate;
    public final boolean removeFromServer;

    @Override
    public Unit invoke(Boolean removed) {
        // The Boolean is unboxed here, so a null argument throws. True means removed and skips all
        // work.
        if (!removed.booleanValue()) {
            // Only when removeFromServer is set is the plate written back as the recent plate,
            // using the same strip-and-encrypt steps as on selection.
            if (this.removeFromServer) {
                Context context2 = this.context;
                String number = this.licensePlate.licensePlate.getNumber();
                String encrypt = null;
                if (context2 == null) {
                    Intrinsics.checkNotNullParameter(null, "context");
                    throw null;
                }
                KeyedValue<String> keyedValue = Prefs.recentLicensePlate;
                if (number != null) {
                    Regex regex = new Regex("[^A-Za-z0-9 ]");
                    String replace = regex.replace(number, "");
                    if (replace != null) {
                        encrypt = AppUtils.Helpers.encrypt(replace);
                    }
                }
                Prefs.setStringPref(context2, keyedValue, encrypt);
            }
            if (this.fragment.isAdded()) {
                // Put the plate back into the list, removing it failed
                ItemListAdapter adapter = ParkingLicensePlateFragment.getAdapter(this.fragment);
                List items = adapter.items;
                Intrinsics.checkExpressionValueIsNotNull(items, "mListItems");
                // Copies the items into a mutable list and appends the plate, so it reappears at
                // the end rather than at its old position.
                List mutableList = CollectionsKt.toMutableList((Collection) items);
                mutableList.add(this.licensePlate);
                adapter.updateItems(mutableList);
                // A size of one means the list was empty before the plate came back, so the empty
                // view must be hidden.
                if (adapter.items.size() == 1) {
                    ParkingLicensePlateFragment.hideEmpty(this.fragment);
                }
                adapter.notifyDataSetChanged();
                new ParkingErrorDialog(this.context, R.string.unfortunately_common, R.string.parking_4411_error_remove_licenseplate, false, null, null, 56).show();
            }
        }
        return Unit.INSTANCE;
    }

    public RemoveLicensePlateCallback(ParkingLicensePlateFragment parkingLicensePlateFragment, boolean removeFromServer, Context context, LicensePlateListItem licensePlateListItem) {
        super(1);
        this.fragment = parkingLicensePlateFragment;
        this.removeFromServer = removeFromServer;
        this.context = context;
        this.licensePlate = licensePlateListItem;
    }
}
