/*
 * Orders InformationItem objects by ascending priority ordinal. For example, ordinals 0 and 3
 * compare as -3, so the ordinal-0 item comes first.
 */
package alertqueue;

import java.util.Comparator;

import app.popup.info.InformationItem;

public final class SeverityComparator<T> implements Comparator {
    public static final SeverityComparator INSTANCE = new SeverityComparator<>();

    @Override
    public int compare(Object obj, Object obj2) {
        return ((InformationItem) obj).priority.ordinal() - ((InformationItem) obj2).priority.ordinal();
    }
}
