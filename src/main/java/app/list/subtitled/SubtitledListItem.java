/*
 * Holds a public title and subtitle; only the title, which must be non-null, sets the id.
 */
package app.list.subtitled;

import app.model.item.ListItem;

public class SubtitledListItem implements ListItem {

    public String title, subtitle;

    @Override
    public int getItemId() {
        return title.hashCode();
    }

    @Override
    public int getCount() {
        return 220;
    }
}
