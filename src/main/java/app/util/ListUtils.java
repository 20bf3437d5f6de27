package app.util;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Helpers for scrolling lists.
 */
public final class ListUtils {

    /** True when the list cannot scroll further up, so its first item shows at the top. */
    public static boolean isListScrolledToTop(RecyclerView recyclerView) {
        // A negative direction means up; a list whose content fits without scrolling also counts
        // as at the top.
        return !recyclerView.canScrollVertically(-1);
    }
}
