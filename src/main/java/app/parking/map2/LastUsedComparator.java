/*
 * Comparator used to order license plates when several are available and one has to be
 * preselected.
 */
package app.parking.map2;

import java.util.Comparator;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import kotlin.comparisons.ComparisonsKt;

/** Orders license plates by last use, newest first. */
public final class LastUsedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        // The arguments are swapped to reverse the order. compareValues ranks null below any
        // value, so plates that were never used sort after all used ones.
        return ComparisonsKt.compareValues(((Parking4411LicensePlate)second).getLastUsed(), ((Parking4411LicensePlate)first).getLastUsed());
    }
}
