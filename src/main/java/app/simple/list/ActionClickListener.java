/*
 * Click listener that, on each tap, calls invoke on the model held by the given TextListItem.
 */
package app.simple.list;

import android.view.View;

import app.client.ui.list.common.TextListItem;

public final class ActionClickListener implements View.OnClickListener {
    public final TextListItem item;

    @Override
    public final void onClick(View v) {
        item.model.invoke();
    }

    public ActionClickListener(TextListItem item) {
        this.item = item;
    }
}
