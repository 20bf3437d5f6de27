/*
 * Base class for the list's view holders. Subclasses supply bind for one item, and the adapter
 * side can set a click listener and a selection callback that subclasses read when wiring clicks.
 * The helpers resolve resources and child views through itemView.
 */
package app.ui.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.callbacks.click.ListItemClickListener;
import app.callbacks.item.ItemCallback;
import app.model.item.ListItem;

public abstract class BaseViewHolder<T extends ListItem> extends RecyclerView.ViewHolder {

    public ListItemClickListener<T> listener;
    public ItemCallback<T> selectionListener;

    public BaseViewHolder(View view) {
        super(view);
    }

    public abstract void bind(T item);

    /**
     * Returns null instead of throwing when no context is available; formatString follows the same
     * rule.
     */
    public String getString(int id) {
        if (getContext()!=null)
            return getContext().getResources().getString(id);
        else return null;
    }

    public String formatString(int id, Object... args) {
        if (getContext()!=null)
            return getContext().getResources().getString(id, args);
        else return null;
    }

    public Context getContext() {
        if (itemView != null)
            return itemView.getContext();
        else return null;
    }

    public View findChildView(int viewId) {
        if (itemView != null)
            return itemView.findViewById(viewId);
        else return null;
    }
}
