/*
 * A spacer row with a pixel-free int height, 0 from the no-argument constructor. getCount is 231.
 */
package app.client.ui.list.spacer;

import app.model.item.ListItem;

public class SpacerListItem implements ListItem {

    public int height;

    public SpacerListItem() {
        height = 0;
    }

    public SpacerListItem(int height) {
        this.height = height;
    }

    @Override
    public int getCount() {
        return 231;
    }

    @Override
    public int getItemId() {
        // hashCode is not overridden, so super.hashCode is Object's identity hash. Each instance
        // therefore gets its own id, even when heights are equal.
        return "SpacerListItem".hashCode() ^ super.hashCode();
    }

}
