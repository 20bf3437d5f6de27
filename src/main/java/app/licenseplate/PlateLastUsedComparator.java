/*
 * Comparator for Parking4411LicensePlate elements that compares their last-used times as Joda
 * DateTime values, with the arguments swapped.
 */
package app.licenseplate;

import java.util.Comparator;

import nl.talririx.services.parking.model.common.Parking4411LicensePlate;

import org.joda.time.DateTime;
import kotlin.comparisons.ComparisonsKt;


/**
 * Orders license plates by last use, most recent first.
 */
public final class PlateLastUsedComparator<T> implements Comparator<T> {

    @Override
    public final int compare(T t, T t2) {
        // Swapping t and t2 reverses the order: if A was used after B, compare(A, B) is negative
        // and A sorts first.
        return ComparisonsKt.compareValues(new DateTime(((Parking4411LicensePlate) t2).getLastUsed()),
                new DateTime(((Parking4411LicensePlate) t).getLastUsed()));
    }

}
