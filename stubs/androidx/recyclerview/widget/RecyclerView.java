package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AndroidX RecyclerView: binds one view holder per adapter position into this plain
 * ViewGroup and lets its layout manager stack them (vertically, horizontally or in a grid); as in
 * RecyclerView, a new adapter or a data set change is bound at the next layout pass, and a scroll
 * asked for before that pass waits for it. The content scrolls by scrollTo/scrollToPosition.
 * Decorations add their offsets and draw; scroll listeners hear of every scroll.
 */
public class RecyclerView extends ViewGroup {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;
    public static final int NO_POSITION = -1;
    public static final int INVALID_TYPE = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    Adapter adapter;
    LayoutManager layout;
    ItemAnimator itemAnimator;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<ItemDecoration> decorations = new ArrayList<>();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    final State state = new State();
    final AdapterDataObserver observer = new AdapterDataObserver();
    boolean dataChanged;
    int pendingScrollPosition = NO_POSITION;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(observer);
            clearHolders();
            adapter.onDetachedFromRecyclerView(this);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(observer);
            adapter.onAttachedToRecyclerView(this);
        }
        dataChanged = true;
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        if (layout != null) layout.recyclerView = null;
        layout = layoutManager;
        if (layout != null) layout.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void setItemViewCacheSize(int size) {
    }

    public void setItemAnimator(ItemAnimator animator) {
        // The animator is kept but never run here; AndroidX animates item changes with it.
        itemAnimator = animator;
    }

    public ItemAnimator getItemAnimator() {
        return itemAnimator;
    }

    public void addItemDecoration(ItemDecoration decoration) {
        decorations.add(decoration);
        requestLayout();
        invalidate();
    }

    public void removeItemDecoration(ItemDecoration decoration) {
        decorations.remove(decoration);
        requestLayout();
        invalidate();
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).viewHolder;
    }

    public int getChildAdapterPosition(View child) {
        ViewHolder holder = getChildViewHolder(child);
        return holder == null ? NO_POSITION : holder.getAdapterPosition();
    }

    /**
     * Every item has a bound holder here, so any position in range gives one; AndroidX gives null
     * for items not laid out.
     */
    public ViewHolder findViewHolderForAdapterPosition(int position) {
        return position >= 0 && position < holders.size() ? holders.get(position) : null;
    }

    public void scrollToPosition(int position) {
        if (dataChanged || isLayoutRequested()) {
            pendingScrollPosition = position;
            return;
        }
        scrollToHolder(position);
    }

    void scrollToHolder(int position) {
        ViewHolder holder = findViewHolderForAdapterPosition(position);
        if (holder == null) return;
        View view = holder.itemView;
        if (layout != null && layout.canScrollHorizontally()) scrollTo(view.getLeft() - getPaddingLeft(), 0);
        else scrollTo(0, view.getTop() - getPaddingTop());
    }

    public void smoothScrollToPosition(int position) {
        // This jumps without animation here; AndroidX scrolls smoothly to the item.
        scrollToPosition(position);
    }

    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth() - getWidth());
        int maxY = Math.max(0, contentHeight() - getHeight());
        x = Math.max(0, Math.min(x, maxX));
        y = Math.max(0, Math.min(y, maxY));
        int dx = x - getScrollX(), dy = y - getScrollY();
        if (dx == 0 && dy == 0) return;
        super.scrollTo(x, y);
        // onScrollStateChanged is never called here; AndroidX reports dragging, settling and idle.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, dx, dy);
    }

    int contentWidth() {
        int right = 0;
        for (int i = 0; i < getChildCount(); i++) right = Math.max(right, getChildAt(i).getRight());
        return right + getPaddingRight();
    }

    int contentHeight() {
        int bottom = 0;
        for (int i = 0; i < getChildCount(); i++) bottom = Math.max(bottom, getChildAt(i).getBottom());
        return bottom + getPaddingBottom();
    }

    void clearHolders() {
        for (ViewHolder holder : holders) {
            adapter.onViewDetachedFromWindow(holder);
            adapter.onViewRecycled(holder);
            holder.owner = null;
        }
        holders.clear();
        removeAllViewsInLayout();
    }

    void bindAll() {
        // Every position gets its own holder, created and bound anew on each data change; AndroidX
        // binds only items on screen and reuses holders.
        dataChanged = false;
        if (adapter != null) clearHolders();
        else removeAllViewsInLayout();
        if (adapter == null) return;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            int type = adapter.getItemViewType(position);
            ViewHolder holder = adapter.onCreateViewHolder(this, type);
            holder.itemViewType = type;
            holder.position = position;
            holder.owner = this;
            adapter.onBindViewHolder(holder, position);
            ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
            LayoutParams lp = params == null ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
                    : params instanceof LayoutParams ? (LayoutParams) params : new LayoutParams(params);
            lp.viewHolder = holder;
            holders.add(holder);
            addViewInLayout(holder.itemView, -1, lp, true);
            adapter.onViewAttachedToWindow(holder);
        }
        invalidate();
    }

    void rebind(int position, int count) {
        if (dataChanged) return;
        for (int i = position; i < position + count && i < holders.size(); i++) adapter.onBindViewHolder(holders.get(i), i);
    }

    Rect insets(View child) {
        Rect total = new Rect(), outRect = new Rect();
        for (ItemDecoration decoration : decorations) {
            outRect.setEmpty();
            decoration.getItemOffsets(outRect, child, this, state);
            total.left += outRect.left;
            total.top += outRect.top;
            total.right += outRect.right;
            total.bottom += outRect.bottom;
        }
        return total;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (dataChanged) bindAll();
        boolean horizontal = layout != null && layout.canScrollHorizontally();
        // A staggered grid is laid out in aligned rows here; AndroidX puts each item under the
        // shortest column.
        int spans = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount
                : layout instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layout).spanCount : 1;
        int widthSize = MeasureSpec.getSize(widthSpec), heightSize = MeasureSpec.getSize(heightSpec);
        int crossSize = horizontal ? heightSize - getPaddingTop() - getPaddingBottom() : widthSize - getPaddingLeft() - getPaddingRight();
        int cellCross = Math.max(0, crossSize / spans);
        int along = 0, lineSize = 0, used = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // A span size above the span count is cut to it here; AndroidX throws
            // IllegalArgumentException.
            int span = Math.min(spans, layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanSizeLookup.getSpanSize(i) : 1);
            if (used + span > spans) {
                along += lineSize;
                lineSize = 0;
                used = 0;
            }
            Rect inset = lp.insets = insets(child);
            int crossSpec = MeasureSpec.makeMeasureSpec(cellCross * span, MeasureSpec.EXACTLY);
            int alongSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            if (horizontal) {
                child.measure(getChildMeasureSpec(alongSpec, inset.left + inset.right + lp.leftMargin + lp.rightMargin, lp.width),
                        spans > 1 ? crossSpec : getChildMeasureSpec(heightSpec, getPaddingTop() + getPaddingBottom() + inset.top + inset.bottom + lp.topMargin + lp.bottomMargin, lp.height));
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + inset.left + inset.right + lp.leftMargin + lp.rightMargin);
                widest = Math.max(widest, child.getMeasuredHeight() + inset.top + inset.bottom + lp.topMargin + lp.bottomMargin);
            } else {
                child.measure(spans > 1 ? crossSpec : getChildMeasureSpec(widthSpec, getPaddingLeft() + getPaddingRight() + inset.left + inset.right + lp.leftMargin + lp.rightMargin, lp.width),
                        getChildMeasureSpec(alongSpec, inset.top + inset.bottom + lp.topMargin + lp.bottomMargin, lp.height));
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + inset.top + inset.bottom + lp.topMargin + lp.bottomMargin);
                widest = Math.max(widest, child.getMeasuredWidth() + inset.left + inset.right + lp.leftMargin + lp.rightMargin);
            }
            used += span;
        }
        along += lineSize;
        int width = horizontal ? along + getPaddingLeft() + getPaddingRight() : (spans > 1 ? widthSize : widest + getPaddingLeft() + getPaddingRight());
        int height = horizontal ? (spans > 1 ? heightSize : widest + getPaddingTop() + getPaddingBottom()) : along + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthSpec), resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        boolean horizontal = layout != null && layout.canScrollHorizontally();
        int spans = layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanCount
                : layout instanceof StaggeredGridLayoutManager ? ((StaggeredGridLayoutManager) layout).spanCount : 1;
        int crossSize = horizontal ? b - t - getPaddingTop() - getPaddingBottom() : r - l - getPaddingLeft() - getPaddingRight();
        int cellCross = Math.max(0, crossSize / spans);
        int along = horizontal ? getPaddingLeft() : getPaddingTop(), lineSize = 0, used = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int span = Math.min(spans, layout instanceof GridLayoutManager ? ((GridLayoutManager) layout).spanSizeLookup.getSpanSize(i) : 1);
            if (used + span > spans) {
                along += lineSize;
                lineSize = 0;
                used = 0;
            }
            Rect inset = lp.insets != null ? lp.insets : new Rect();
            int cross = (horizontal ? getPaddingTop() : getPaddingLeft()) + used * cellCross;
            if (horizontal) {
                int left = along + inset.left + lp.leftMargin, top = cross + inset.top + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineSize = Math.max(lineSize, child.getMeasuredWidth() + inset.left + inset.right + lp.leftMargin + lp.rightMargin);
            } else {
                int left = cross + inset.left + lp.leftMargin, top = along + inset.top + lp.topMargin;
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                lineSize = Math.max(lineSize, child.getMeasuredHeight() + inset.top + inset.bottom + lp.topMargin + lp.bottomMargin);
            }
            used += span;
        }
        scrollTo(getScrollX(), getScrollY());
        if (pendingScrollPosition != NO_POSITION) {
            int position = pendingScrollPosition;
            pendingScrollPosition = NO_POSITION;
            scrollToHolder(position);
        }
    }

    @Override
    public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration decoration : decorations) decoration.onDraw(c, this, state);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (ItemDecoration decoration : decorations) decoration.onDrawOver(canvas, this, state);
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    final class AdapterDataObserver {
        void onChanged() {
            dataChanged = true;
            requestLayout();
        }

        void onItemRangeChanged(int positionStart, int itemCount) {
            rebind(positionStart, itemCount);
        }
    }

    /** Makes and binds the view holders of the items. */
    public abstract static class Adapter<VH extends ViewHolder> {
        final List<AdapterDataObserver> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }

        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        }

        public void onViewAttachedToWindow(VH holder) {
        }

        public void onViewDetachedFromWindow(VH holder) {
        }

        public void onViewRecycled(VH holder) {
        }

        public final void notifyDataSetChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onChanged();
        }

        public final void notifyItemChanged(int position) {
            notifyItemRangeChanged(position, 1);
        }

        public final void notifyItemRangeChanged(int positionStart, int itemCount) {
            for (AdapterDataObserver observer : new ArrayList<>(observers)) observer.onItemRangeChanged(positionStart, itemCount);
        }

        public final void notifyItemRangeInserted(int positionStart, int itemCount) {
            // An insert rebinds every item here; AndroidX binds only the inserted range.
            notifyDataSetChanged();
        }
    }

    /** One item's view, and where it stands in the adapter. */
    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }
    }

    /** Says how the items are stacked; the RecyclerView does the stacking. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public void setItemPrefetchEnabled(boolean enabled) {
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public void scrollToPosition(int position) {
            if (recyclerView != null) recyclerView.scrollToPosition(position);
        }

        public int getItemViewType(View view) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.getChildViewHolder(view);
            return holder == null ? INVALID_TYPE : holder.getItemViewType();
        }

        public View findViewByPosition(int position) {
            ViewHolder holder = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        }

        /** Positions of the first and last items showing in the RecyclerView's bounds. */
        int[] visibleRange() {
            int first = NO_POSITION, last = NO_POSITION;
            if (recyclerView == null) return new int[]{first, last};
            Rect visible = new Rect(recyclerView.getScrollX(), recyclerView.getScrollY(),
                    recyclerView.getScrollX() + recyclerView.getWidth(), recyclerView.getScrollY() + recyclerView.getHeight());
            for (int i = 0; i < recyclerView.getChildCount(); i++) {
                View child = recyclerView.getChildAt(i);
                if (Rect.intersects(visible, new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom()))) {
                    if (first == NO_POSITION) first = i;
                    last = i;
                }
            }
            return new int[]{first, last};
        }
    }

    /** Adds offsets around items and draws under or over them. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }

        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    /** Hears of scrolling. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    /** Animates item changes; items here change without animation. */
    public abstract static class ItemAnimator {
    }

    /** Holders kept for reuse; every item here keeps its own holder, so none is pooled. */
    public static class RecycledViewPool {
    }

    /** The state handed to decorations. */
    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder viewHolder;
        Rect insets;

        public int getViewAdapterPosition() {
            return viewHolder == null ? NO_POSITION : viewHolder.getAdapterPosition();
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
            if (source instanceof MarginLayoutParams) {
                MarginLayoutParams margins = (MarginLayoutParams) source;
                setMargins(margins.leftMargin, margins.topMargin, margins.rightMargin, margins.bottomMargin);
            }
        }
    }
}
