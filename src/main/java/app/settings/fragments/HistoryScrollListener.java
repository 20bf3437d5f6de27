/*
 * Tracks how far the speed trap list has scrolled and enables pull-to-refresh only at the top of
 * the list.
 */
package app.settings.fragments;

import androidx.recyclerview.widget.RecyclerView;

public class HistoryScrollListener extends RecyclerView.OnScrollListener {
    public final GalbeZoHistoryFragment owner;

    public HistoryScrollListener(GalbeZoHistoryFragment galbeZoHistoryFragment) {
        this.owner = galbeZoHistoryFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        GalbeZoHistoryFragment galbeZoHistoryFragment = this.owner;
        // dy is positive when scrolling down, so the sum falls back to zero or below once the list
        // returns to its first row.
        GalbeZoHistoryFragment.setScrollOffset(galbeZoHistoryFragment, GalbeZoHistoryFragment.getScrollOffset(galbeZoHistoryFragment) + dy);
        // pull-to-refresh only while the list is at its top
        this.owner.refreshLayout.setEnabled(GalbeZoHistoryFragment.getScrollOffset(this.owner) <= 0);
    }
}
