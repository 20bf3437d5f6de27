/*
 * Receives the result of loading the user's license plates and fills the plate list of
 * ParkingLicensePlateFragment. A successful non-empty result becomes unselected list items, and
 * one of them is preselected from the stored recent plate. An empty result shows the empty state.
 * Any other status shows the empty state plus an error dialog whose confirm action is
 * LicensePlateErrorCallback. In every case where the fragment is added, the overview is then shown
 * and the loader hidden.
 */
package app.parking.map2;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils;
import app.dialog.parking.ParkingErrorDialog;
import app.list.parking.LicensePlateListItem;
import app.misc.Prefs;
import app.model.PaymentStatus;
import app.result.parking.Parking4411Result;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlatesLoadCallback extends Lambda<Unit> implements Function1<Parking4411Result<List<Parking4411LicensePlate>>, Unit> {

    public final Context context;
    public final ParkingLicensePlateFragment fragment;

    @Override
    public Unit invoke(Parking4411Result<List<Parking4411LicensePlate>> result) {
        Parking4411Result parking4411Result = result;
        Object matchingItem = null;
        if (parking4411Result != null) {
            // A result arriving while the fragment is not added changes nothing and just returns
            // Unit.
            if (this.fragment.isAdded()) {
                if (parking4411Result.responseStatus == PaymentStatus.OK) {
                    Object plates = parking4411Result.content;
                    // The content is cast to a List with no null check, so an OK status is
                    // expected to carry a list.
                    if (!((List) plates).isEmpty()) {
                        ParkingLicensePlateFragment.hideEmpty(this.fragment);
                        ArrayList arrayList = new ArrayList();
                        for (Parking4411LicensePlate licensePlate : (Iterable<Parking4411LicensePlate>) plates) {
                            arrayList.add(new LicensePlateListItem(licensePlate, false));
                        }
                        Context context2 = this.context;
                        String recentNumber = null;
                        if (context2 == null) {
                            Intrinsics.checkNotNullParameter(null, "context");
                            throw null;
                        }
                        // Preselect the plate that was stored as the most recent one
                        String stringPref = Prefs.getStringPref(context2, Prefs.recentLicensePlate);
                        // A null or empty stored value leaves recentNumber null, and then only a
                        // plate whose number is null would match.
                        if (!(stringPref == null || stringPref.length() == 0)) {
                            recentNumber = AppUtils.Helpers.decrypt(stringPref);
                        }
                        Iterator it = arrayList.iterator();
                        while (true) {
                            if (!it.hasNext()) {
                                break;
                            }
                            Object next = it.next();
                            // Compares the raw plate number with the decrypted stored string. The
                            // first equal item wins, so later items with the same number stay
                            // unselected.
                            if (Intrinsics.areEqual(((LicensePlateListItem) next).licensePlate.getNumber(), recentNumber)) {
                                matchingItem = next;
                                break;
                            }
                        }
                        LicensePlateListItem licensePlateListItem2 = (LicensePlateListItem) matchingItem;
                        if (licensePlateListItem2 != null) {
                            licensePlateListItem2.enabled = true;
                        } else {
                            // With no match nothing is selected here;
                            // ParkingLicensePlateFragment.saveLicensePlate is handed the full list
                            // instead.
                            ParkingLicensePlateFragment.saveLicensePlate(this.fragment, this.context, arrayList);
                        }
                        // Replaces the adapter contents with the newly built items, so selection
                        // flags in the old list are dropped.
                        ParkingLicensePlateFragment.getAdapter(this.fragment).updateItems(arrayList);
                    } else {
                        ParkingLicensePlateFragment.showEmpty(this.fragment);
                    }
                } else {
                    ParkingLicensePlateFragment.showEmpty(this.fragment);
                    new ParkingErrorDialog(this.context, R.string.unfortunately_common, R.string.parking_4411_error_license_plates, false, null, new LicensePlateErrorCallback(this), 24).show();
                }
                // Reached for all three outcomes, so the loader is hidden after an error as well.
                RelativeLayout relativeLayout = (RelativeLayout) this.fragment._$_findCachedViewById(R.id.licensePlateOverviewLayout);
                Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "licensePlateOverviewLayout");
                relativeLayout.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) this.fragment._$_findCachedViewById(R.id.loaderLayout);
                Intrinsics.checkExpressionValueIsNotNull(linearLayout, "loaderLayout");
                linearLayout.setVisibility(View.GONE);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "it");
        throw null;
    }

    public LicensePlatesLoadCallback(ParkingLicensePlateFragment parkingLicensePlateFragment, Context context) {
        super(1);
        this.fragment = parkingLicensePlateFragment;
        this.context = context;
    }
}
