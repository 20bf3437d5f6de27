/*
 * Switches a shadow bar's mode as a RecyclerView scrolls: mode 1 while the list sits at its top,
 * mode 0 otherwise.
 */
package app.ui.scroll;

import androidx.recyclerview.widget.RecyclerView;

import app.util.ListUtils;

import nl.talririx.views.ShadowBarLayout;

public class ShadowScrollListener extends RecyclerView.OnScrollListener {

    public RecyclerView recyclerView;
    public ShadowBarLayout shadowLayout;

    public ShadowScrollListener(RecyclerView recyclerView, ShadowBarLayout shadowLayout) {
        this.recyclerView = recyclerView;
        this.shadowLayout = shadowLayout;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy) {

        // Tests the stored recyclerView field rather than the view argument, so nothing happens
        // unless a list was given at construction; shadowLayout must then be non-null.
        if (recyclerView != null) {
            if (ListUtils.isListScrolledToTop(recyclerView)) {
                shadowLayout.setShadowMode(1);
            } else {
                shadowLayout.setShadowMode(0);
            }
        }
    }
}
