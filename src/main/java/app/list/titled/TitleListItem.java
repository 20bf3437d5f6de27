/*
 * Holds one public title; its id is the title's hash, so the title must be set first.
 */
package app.list.titled;

import app.model.item.ListItem;

public class TitleListItem implements ListItem {

    public String title;

    @Override
    public int getItemId() {
        return title.hashCode();
    }

    @Override
    public int getCount() {
        return 206;
    }

}
