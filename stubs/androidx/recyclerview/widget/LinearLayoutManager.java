package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for AndroidX LinearLayoutManager: items stacked in one column or one row. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored here; AndroidX lays the items out from the end when it is true.
        this.orientation = orientation;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
        if (recyclerView != null) recyclerView.requestLayout();
    }

    public int getOrientation() {
        return orientation;
    }

    /** This stand-in runs no item animations, so none are predictive. */
    public boolean supportsPredictiveItemAnimations() {
        return false;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    public int findFirstVisibleItemPosition() {
        return visibleRange()[0];
    }

    public int findLastVisibleItemPosition() {
        return visibleRange()[1];
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        RecyclerView.ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        if (orientation == HORIZONTAL) recyclerView.scrollTo(holder.itemView.getLeft() - recyclerView.getPaddingLeft() - offset, 0);
        else recyclerView.scrollTo(0, holder.itemView.getTop() - recyclerView.getPaddingTop() - offset);
    }
}
