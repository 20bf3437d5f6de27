/*
 * List title item with a required, immutable title whose hash code serves as the item id.
 */
package app.list.item.report;

import app.model.item.ListItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * List Title / Header
 *
 */
public final class TitleItem implements ListItem {

    public final String title;

    public TitleItem(String title) {
        // A null title fails here, so getItemId never sees null.
        if (title == null) {
            Intrinsics.checkNotNullParameter(null, "title");
            throw null;
        }
        this.title = title;
    }

    @Override
    public int getItemId() {
        return title.hashCode();
    }

    @Override
    public int getCount() {
        return 208;
    }
}
