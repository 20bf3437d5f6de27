package androidx.recyclerview.widget;

/** Stand-in for AndroidX StaggeredGridLayoutManager: items in rows (or columns) of spanCount cells. */
public class StaggeredGridLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    final int spanCount;
    final int orientation;

    public StaggeredGridLayoutManager(int spanCount, int orientation) {
        this.spanCount = Math.max(1, spanCount);
        this.orientation = orientation;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    /** For each span, the last visible item position in it. */
    public int[] findLastVisibleItemPositions(int[] into) {
        // A shorter array is filled only as far as it goes here, whereas AndroidX throws.
        if (into == null) into = new int[spanCount];
        int last = visibleRange()[1];
        for (int span = 0; span < into.length; span++) {
            int position = last - ((last % spanCount) - span + spanCount) % spanCount;
            into[span] = last < 0 || position < 0 ? RecyclerView.NO_POSITION : position;
        }
        return into;
    }
}
