/*
 * Holds a section header with a required title; its id is the title's hash, so headers with equal
 * titles share an id.
 */
package app.list.headers;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderListItem implements ListItem {

    public final String headerTitle;

    public HeaderListItem(String headerTitle) {
        // A null title fails construction with an exception that names headerTitle.
        if (headerTitle == null) {
            Intrinsics.checkNotNullParameter(null, "headerTitle");
            throw null;
        }

        this.headerTitle = headerTitle;
    }

    @Override
    public int getCount() {
        return 904;
    }

    @Override
    public int getItemId() {
        return headerTitle.hashCode();
    }
}
