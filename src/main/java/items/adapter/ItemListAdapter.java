/*
 * Feeds a list of ListItems to a RecyclerView, choosing each row's holder type from the item and
 * setting the two stored listeners on each holder it creates. A new list is diffed against the
 * current one and only the changes are dispatched. One divider decoration is created lazily, then
 * added when the adapter is attached to a view and removed when it is detached. Holders that can
 * pause and resume are told when they enter or leave the window, and are kept in a weakly held set
 * while attached.
 */
package items.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

import app.callbacks.click.ListItemClickListener;
import app.callbacks.item.ItemCallback;
import app.net.marker.ServiceMarker;
import app.model.item.ListItem;
import app.ui.list.decoration.ListDividerDecoration;
import app.ui.ads.AttachableViewHolder;
import app.ui.base.BaseViewHolder;
import app.misc.ReportDiffCallback;
import app.factory2.ItemViewFactory;

/**
 * Shows ListItems in a RecyclerView, shares one lazily created ListDividerDecoration and tracks
 * attachable holders while they are attached.
 */
public class ItemListAdapter extends RecyclerView.Adapter implements ServiceMarker, Filterable {

    public ListItemClickListener viewFactory;
    public ItemCallback actionListener;

    public ListDividerDecoration dividerDecoration = null;

    public boolean attachEnabled = true;
    public boolean nightDividers = false;
    public float dividerOffset = 16f;

    public List<? extends ListItem> items = new ArrayList<>();
    public boolean enabled = true;

    /**
     * Weak keys, so holders the view drops are not kept alive by this set.
     */
    public Set<AttachableViewHolder> attachedHolders = Collections.newSetFromMap(new WeakHashMap<AttachableViewHolder, Boolean>());

    public void updateItems(List<? extends ListItem> newItems) {
        // The diff has to run before the old list is cleared below, because the callback compares
        // against its contents.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ReportDiffCallback(items, newItems));

        // The old list is emptied in place only when it is a different object; clearing it when it
        // is newItems would wipe the new data.
        if (items != newItems && items.isEmpty() == false) {
            items.clear();
        }
        items = newItems;

        // Applies the computed removals, insertions, moves and changes to this adapter
        result.dispatchUpdatesTo(this);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        // Hands the decoration to the view only when attaching is enabled; the detach counterpart
        // passes it regardless.
        if (attachEnabled) {
            view.addItemDecoration(getDividerDecoration(view.getContext()));
        }
    }

    /**
     * Created once with the current divider offset and night flag; later changes to dividerOffset do
     * not reach an existing decoration.
     */
    public final ListDividerDecoration getDividerDecoration(Context context) {
        if (dividerDecoration == null) {
            dividerDecoration = new ListDividerDecoration(context);
            dividerDecoration.dividerOffset = dividerOffset;
            dividerDecoration.nightMode = nightDividers;
        }
        return dividerDecoration;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        view.removeItemDecoration(getDividerDecoration(view.getContext()));
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder viewHolder) {
        // The cast assumes every holder is a BaseViewHolder, as produced by the factory.
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (baseViewHolder instanceof AttachableViewHolder) {
            AttachableViewHolder holder = (AttachableViewHolder) baseViewHolder;
            // Paused before it leaves the set, so a holder outside the set has already been
            // paused.
            holder.pause2();
            attachedHolders.remove(holder);
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) viewHolder;
        if (baseViewHolder instanceof AttachableViewHolder) {
            AttachableViewHolder holder = (AttachableViewHolder) baseViewHolder;
            holder.resume2();
            attachedHolders.add(holder);
        }
    }

    public void setAttachEnabled(boolean attachEnabled) {
        this.attachEnabled = attachEnabled;
    }

    /**
     * Keeps the flag and any existing decoration in step, since getDividerDecoration copies it only
     * at creation.
     */
    public void setNightDividers(boolean nightDividers) {
        this.nightDividers = nightDividers;
        if (dividerDecoration != null) {
            dividerDecoration.nightMode = nightDividers;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The item's count serves as the view type and reaches ItemViewFactory as viewType.
        return items.get(position).getCount();
    }

    @Override
    public int getItemCount() {
        // When disabled, the list reports zero rows while items stay in place.
        return enabled ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = ItemViewFactory.create(parent, viewType);
        // Listeners are set only when the factory returned a holder for this type.
        if (viewHolder != null) {
            viewHolder.listener = viewFactory;
            viewHolder.selectionListener = actionListener;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ((BaseViewHolder) viewHolder).bind(items.get(position));
    }

    @Override
    public Filter getFilter() {
        return null;
    }

    public void setActionListener(ItemCallback actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public long getItemId(int position) {
        // Row ids come from each item's own getItemId.
        return items.get(position).getItemId();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        // A full refresh, because the row count jumps between zero and the list size.
        notifyDataSetChanged();
    }
}
