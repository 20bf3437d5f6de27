/*
 * Chooses which license plate to preselect once the plate list loads, and sets the fragment's
 * parking state to match. An empty list gives NONE_AVAILABLE. Exactly one plate gives SELECTED and
 * saves that plate. Several plates give SELECTED with the most recently used one saved, or
 * MULTIPLE_AVAILABLE when none of them has a last-use value. onDone runs after every branch.
 */
package app.parking.map2;

import android.content.Context;

import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.model.SelectionState;
import app.model.keyed.KeyedValue;
import app.result.parking.Parking4411Result;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Regex;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

public final class LicensePlateSelectAction extends Lambda<Unit> implements Function1<Parking4411Result<List<Parking4411LicensePlate>>, Unit> {
    public final ParkingMapFragment fragment;
    public final Context context;
    /**
     * This is invoked last in every case, including the empty list, so the caller continues only
     * after the state is set.
     */
    public final Function0 onDone;

    public LicensePlateSelectAction(ParkingMapFragment fragment, Context context, Function0 onDone) {
        super(1);
        this.fragment = fragment;
        this.context = context;
        this.onDone = onDone;
    }

    @Override
    public Unit invoke(Parking4411Result<List<Parking4411LicensePlate>> o) {
        Parking4411Result it = o;
        // This stays null unless a non-null plate number is cleaned and encrypted, and in that
        // case null is what gets passed to the preference.
        String storedNumber = null;
        if (it == null) {
            Intrinsics.checkNotNullParameter(null, "it");
        }

        String number;
        // An empty list changes only the state; nothing is written to preferences.
        if (((List)it.content).isEmpty()) {
            this.fragment.setParkingState(SelectionState.NONE_AVAILABLE);
        } else if (((List)it.content).size() != 1) {
            // Newest first; pick the first plate that has been used at all
            Iterator iterator = CollectionsKt.sortedWith((Iterable)it.content, new LastUsedComparator()).iterator();

            Object candidate;
            // The loop keeps the first plate in sorted order that has a last-use value. Example: A
            // (used earlier), B (never used) and C (used latest) sort to C, A, B, and C is picked.
            // If all three were never used, candidate ends as null.
            while(true) {
                if (!iterator.hasNext()) {
                    candidate = null;
                    break;
                }

                candidate = iterator.next();
                if (((Parking4411LicensePlate)candidate).getLastUsed() != null) {
                    break;
                }
            }

            Parking4411LicensePlate plate = (Parking4411LicensePlate)candidate;
            // No used plate among several means none can be preselected, so the user has to
            // choose.
            if (plate != null) {
                this.fragment.setParkingState(SelectionState.SELECTED);
                Context context = this.context;
                number = plate.getNumber();
                if (context == null) {
                    Intrinsics.checkNotNullParameter(null, "context");
                }

                KeyedValue<String> pref = Prefs.recentLicensePlate;
                if (number != null) {
                    // Removes every character other than ASCII letters, digits and spaces. For
                    // example, "AB-12 CD" becomes "AB12 CD", and that cleaned value is encrypted.
                    String cleaned = (new Regex("[^A-Za-z0-9 ]")).replace(number, "");
                    if (cleaned != null) {
                        storedNumber = AppUtils.Helpers.encrypt(cleaned);
                    }
                }

                Prefs.setStringPref(context, pref, storedNumber);
            } else {
                this.fragment.setParkingState(SelectionState.MULTIPLE_AVAILABLE);
            }
        } else {
            // A single plate is selected whether or not it was ever used.
            this.fragment.setParkingState(SelectionState.SELECTED);
            Context context = this.context;
            // This repeats the cleaning and storing steps of the multi-plate branch, so a change
            // to one must be mirrored in the other.
            number = ((Parking4411LicensePlate)CollectionsKt.first((List)it.content)).getNumber();
            if (context == null) {
                Intrinsics.checkNotNullParameter(null, "context");
            }

            KeyedValue<String> pref = Prefs.recentLicensePlate;
            if (number != null) {
                String cleaned = (new Regex("[^A-Za-z0-9 ]")).replace(number, "");
                if (cleaned != null) {
                    storedNumber = AppUtils.Helpers.encrypt(cleaned);
                }
            }

            Prefs.setStringPref(context, pref, storedNumber);
        }

        this.onDone.invoke();
        return Unit.INSTANCE;
    }
}
