/*
 * Casts both arguments to RoadNameOccurrence, boxes the int field that the mode selects and
 * delegates to Kotlin's compareValues; the mode is fixed at construction and read on every
 * compare.
 */
package unnamed;

import java.util.Comparator;

import app.misc.RoadNameOccurrence;
import kotlin.comparisons.ComparisonsKt;

/**
 * [Comparator] for two [RoadNameOccurrence] objects: mode 0 compares their [RoadNameOccurrence.occurrences]
 * (highest number first), mode 1 their [RoadNameOccurrence.index].
 */
public final class CountComparator<T> implements Comparator<T> {
    public final int mode;

    @Override
    public final int compare(T t, T t2) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                return ComparisonsKt.compareValues(Integer.valueOf(((RoadNameOccurrence) t).index), Integer.valueOf(((RoadNameOccurrence) t2).index));
            }
            // An unknown mode fails only when compare is called, not when the comparator is built.
            throw null;
        }
        // The operands are swapped to sort in descending order: occurrences 3 (t) and 7 (t2) give
        // compareValues(7, 3) > 0, so t sorts after t2.
        return ComparisonsKt.compareValues(Integer.valueOf(((RoadNameOccurrence) t2).occurrences), Integer.valueOf(((RoadNameOccurrence) t).occurrences));
    }

    public CountComparator(int mode) {
        this.mode = mode;
    }
}
