/*
 * Orders Kotlin Pairs ascending by their first component read as an int; a Number first value is
 * truncated, so 2.7 compares as 2.
 */
package app.cits.events;

import kotlin.Pair;

import java.util.Comparator;
import kotlin.comparisons.ComparisonsKt;

public final class IntPairComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T t, T t2) {
        return ComparisonsKt.compareValues(Integer.valueOf(((Number) ((Pair) t).getFirst()).intValue()), Integer.valueOf(((Number) ((Pair) t2).getFirst()).intValue()));
    }
}
