/*
 * Dispatches a license-plate row click by mode. Mode 0 reports the item to the view holder's
 * listener, mode 1 passes the item with true to its selectionListener, and any other mode throws a
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.list.parking.LicensePlateListItem;
import app.ui.parking.LicensePlateViewHolder;

public final class ListItemClickListener implements View.OnClickListener {
    /**
     * The row's item is captured when the listener is built, so each row needs its own instance.
     */
    public final Object item;
    public final Object owner;
    public final int mode;

    public ListItemClickListener(int mode, Object owner, Object item) {
        this.mode = mode;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View receiver) {
        switch (mode) {
            case 0:
                ((LicensePlateViewHolder) owner).listener.onListItemClicked((LicensePlateListItem) item);
                return;
            case 1:
                ((LicensePlateViewHolder) owner).selectionListener.onItem((LicensePlateListItem) item, true);
                return;
            default:
                throw null;
        }
    }
}
