/*
 * Wraps a mutable title. The id and hashCode are both the title's hash, so equal titles share an
 * id and a null title throws. getCount is fixed at 204.
 */
package app.client.ui.list.common;

import app.model.item.ListItem;

public class TitleListItem implements ListItem {

    public String title;

    public TitleListItem(String title) {
        this.title = title;
    }

    @Override
    public int getCount() {
        return 204;
    }

    @Override
    public int getItemId() {
        return title.hashCode();
    }

    @Override
    public int hashCode() {
        return title.hashCode();
    }

}
