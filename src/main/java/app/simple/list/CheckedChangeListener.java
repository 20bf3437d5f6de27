/*
 * Forwards a toggle's checked-state change, together with its SliderListItem, to the holder's
 * selectionListener.
 */
package app.simple.list;

import android.widget.CompoundButton;

import app.client.ui.list.common.SliderListItem;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final SimpleToggleViewHolder holder;
    public final SliderListItem model;

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SliderListItem item = this.model;
        // With no model bound the change is dropped, so the selection listener never receives a
        // null item.
        if (item != null) {
            this.holder.selectionListener.onItem(item, isChecked);
        }
    }

    public CheckedChangeListener( SimpleToggleViewHolder holder,  SliderListItem model) {
        this.holder = holder;
        this.model = model;
    }
}
