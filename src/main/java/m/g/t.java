/*
 * Search helper for finding several delimiter strings in text. invoke is called with a text and a
 * start index and returns a pair of match position and matched length, or null. A case-sensitive
 * search for exactly one string uses a single indexOf call. Any other search steps through every
 * index from the start and tests each listed string there with regionMatches. The fields are set
 * once in the constructor and only read afterwards.
 */
package m.g;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Function object that, given text and a start index, returns a pair of match position and matched
 * length, or null when none of the strings in strings occurs from that index on.
 */
public final class t extends Lambda implements Function2 {
    /**
     * The candidate strings, tried in list order at each position.
     */
    public final List strings;
    /**
     * Passed to regionMatches on the scanning path. The single-string shortcut is only taken when
     * this is false.
     */
    public final boolean ignoreCase;


    public t(List strings, boolean ignoreCase) {
        super(2);
        this.strings = strings;
        this.ignoreCase = ignoreCase;
    }

    // Finds the first position at or after the start index where one of the strings occurs,
    // returning that position and the length of the matched string.
    public Object invoke(Object value, Object startIndex) {
        CharSequence charSequence = (CharSequence)value;
        Pair result;
        // The start index arrives boxed as a Number and is unboxed here.
        int intValue = ((Number)startIndex).intValue();
        if(charSequence != null) {
            List items = this.strings;
            boolean ignoreCase = this.ignoreCase;
            Pair match;
            int start;
            // The shortcut needs case-sensitive matching and exactly one string; every other
            // combination goes to the index-by-index scan.
            if(ignoreCase || items.size() != 1) {
                // A negative start is clamped to 0 so the scan begins at the first character.
                start = intValue < 0?0:intValue;
                // The String branch casts the text to String for regionMatches, while the other
                // branch passes the CharSequence itself; the scanning logic is otherwise the same.
                if(charSequence instanceof String) {
                    // The range runs up to and including length, so the position just past the
                    // last character is also tried.
                    IntProgression range = new IntRange(start, charSequence.length());

                    IntProgression intProgression = range;
                    int index = intProgression.getFirst();
                    int endInclusive = intProgression.getLast();
                    int step = intProgression.getStep();

                    match = null;

                    // If the start is beyond the length the range is empty, no position is tried
                    // and the result is null.
                    if (step > 0 ? index <= endInclusive : index >= endInclusive) {
                        while(true) {
                            // At each position the first listed string that matches wins, not the
                            // longest. Example: strings ["a","ab"] on "xab" from 0 fail at 0 and
                            // match "a" at 1, giving (1, 1).
                            Iterator iterator = items.iterator();
                            Object next;
                            while(true) {
                                if(!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                                String it = (String)next;
                                if(StringsKt.regionMatches(it, 0, (String)charSequence, index, it.length(), ignoreCase)) {
                                    break;
                                }
                            }

                            String matchedString = (String)next;
                            if(matchedString != null) {
                                match = new Pair(Integer.valueOf(index), matchedString);
                                break;
                            }

                            // The bound is checked before stepping, so the loop stops on the last
                            // position instead of stepping past it.
                            if(index == endInclusive) {
                                break;
                            }
                            index += step;
                        }
                    }
                } else {
                    IntProgression range = new IntRange(start, charSequence.length());

                    IntProgression intProgression = range;
                    int index = intProgression.getFirst();
                    int endInclusive = intProgression.getLast();
                    int step = intProgression.getStep();

                    match = null;

                    if (step > 0 ? index <= endInclusive : index >= endInclusive) {
                        while(true) {
                            Iterator iterator = items.iterator();
                            Object next;
                            while(true) {
                                if(!iterator.hasNext()) {
                                    next = null;
                                    break;
                                }
                                next = iterator.next();
                                String it = (String)next;
                                if(StringsKt.regionMatches(it, 0, charSequence, index, it.length(), ignoreCase)) {
                                    break;
                                }
                            }

                            String matchedString = (String)next;
                            if(matchedString != null) {
                                match = new Pair(Integer.valueOf(index), matchedString);
                                break;
                            }

                            if(index == endInclusive) {
                                break;
                            }
                            index += step;
                        }
                    }
                }
            } else {
                int size = items.size();
        
                String onlyString;
                if(size == 0) {
                    throw new NoSuchElementException("List is empty.");
                } else if(size != 1) {
                    throw new IllegalArgumentException("List has more than one element.");
                } else {
                    onlyString = (String)items.get(0);
                    // Case-sensitive indexOf from the unclamped start index; a negative result
                    // means no occurrence.
                    int found = StringsKt.indexOf(charSequence, onlyString, intValue, false);
                    if(found >= 0) {
                       match = new Pair(Integer.valueOf(found), onlyString);
                    } else {
                       match = null;
                    }
                }
            }

            if(match != null) {
                // The matched string is turned into its length. Example: the single string "ab" in
                // "xxab" from 0 is found at 2, giving (2, 2).
                result = new Pair(match.getFirst(), Integer.valueOf(((String)match.getSecond()).length()));
            } else {
                result = null;
            }

            return result;
        } else {
            // A null text fails the Kotlin null check instead of returning null.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
    }
}
