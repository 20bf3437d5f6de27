/*
 * Orders TripGroup elements by occupancy with the highest first; both action values compare the
 * same way, and elements of any other type fail the cast.
 */
package unnamed;

import java.util.Comparator;

import app.trip.model.TripGroup;
import kotlin.comparisons.ComparisonsKt;

public final class FloatValueComparator<T> implements Comparator<T> {
    public final int action;

    @Override
    public final int compare(T t, T t2) {
        switch (this.action) {
            case 0:
                // The arguments are swapped, t2 before t: for occupancies 0.8 in t and 0.3 in t2,
                // compareValues(0.3, 0.8) is negative, so t sorts first.
                return ComparisonsKt.compareValues(Float.valueOf(((TripGroup) t2).occupancy()), Float.valueOf(((TripGroup) t).occupancy()));
            case 1:
                return ComparisonsKt.compareValues(Float.valueOf(((TripGroup) t2).occupancy()), Float.valueOf(((TripGroup) t).occupancy()));
            default:
                throw null;
        }
    }

    public FloatValueComparator(int action) {
        this.action = action;
    }
}
