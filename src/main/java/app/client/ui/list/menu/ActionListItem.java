/*
 * A menu row that pairs two int resources with a Runnable. getCount is 1102 and the id is
 * titleRes.
 */
package app.client.ui.list.menu;

import app.model.item.ListItem;

public class ActionListItem implements ListItem {

    public int titleRes;

    public Runnable action;

    public int iconRes;

    /**
     * The first argument becomes titleRes, and so the id, while the second becomes iconRes.
     */
    public ActionListItem(int title, int titleRes, Runnable action) {
        this.titleRes = title;
        this.iconRes = titleRes;
        this.action = action;
    }

    @Override
    public int getCount() {
        return 1102;
    }

    @Override
    public int getItemId() {
        return titleRes;
    }
}
