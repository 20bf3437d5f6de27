/*
 * Holds a required date string, and its item id is that string's hash, so equal strings share an
 * id.
 */
package app.list.parking;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class DateListItem implements ListItem {

    public final String dateString;

    public DateListItem(String dateString) {
        // A null value is refused with an exception naming dateString before any field is set.
        if (dateString == null) {
            Intrinsics.checkNotNullParameter(null, "dateString");
            throw null;
        }

        this.dateString = dateString;
    }

    @Override
    public int getCount() {
        return 606;
    }

    @Override
    public int getItemId() {
        return dateString.hashCode();
    }
}
