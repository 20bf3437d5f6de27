/*
 * Fragment showing a paged walkthrough of how parking works. The four page layouts in pages are
 * handed to a LayoutPagerAdapter, and the ViewPager gets padding and page spacing so that
 * neighbouring pages show at its edges. A circle indicator follows the same pager. Views come from
 * findCachedView's id-to-view map, which is cleared when the view is destroyed or clearCache is
 * called.
 */
package app.parking.walkthrough;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import java.util.HashMap;
import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.AppUtilsKt;
import app.layout.pager.LayoutPagerAdapter;
import app.ui.base2.BaseFragment;
import nl.talririx.views.nightmode.NightmodeCirclePageIndicator;
import kotlin.collections.CollectionsKt;

public final class WalkthroughFragment extends BaseFragment {

    public HashMap viewCache;

    /**
     * The list order is the page order, and the list size also sets the pager's off-screen limit.
     */
    public List<Integer> pages = CollectionsKt.mutableListOf(new Integer[]{R.layout.fragment_parking_walkthrough_open_parking, R.layout.fragment_parking_walkthrough_start_action, R.layout.fragment_parking_walkthrough_stop_action, R.layout.fragment_parking_walkthrough_transaction_summary});

    @Override
    public String getTitle() {
        // getString needs the fragment to be attached to a context.
        return getString(R.string.how_does_parking_work);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parking_walkthrough, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        Context context = view.getContext();
        List<Integer> pages = this.pages;
        LayoutPagerAdapter adapter = new LayoutPagerAdapter(context, pages);
        // The int cast truncates dpToPx results, so a value of 84.5 becomes 84. The sides and
        // bottom get 32 and the top gets 16.
        int borderMargin = (int) AppUtilsKt.dpToPx(32, view.getContext());
        int vertMargin = (int) AppUtilsKt.dpToPx(32, view.getContext());

        int topMargin = (int) AppUtilsKt.dpToPx(16, view.getContext());
        // Gap between adjacent pages.
        int spaceBetweenPages = (int) AppUtilsKt.dpToPx(16, view.getContext());

        ViewPager pager = (ViewPager) findCachedView(R.id.parkingWalkthroughViewpager);

        pager.setAdapter(adapter);
        // With the limit equal to the page count (4), every page stays created while swiping
        // instead of being rebuilt.
        pager.setOffscreenPageLimit(this.pages.size());
        // Lets pages draw into the padding, so the edges of the previous and next pages are
        // visible beside the current one.
        pager.setClipToPadding(false);
        pager.setPadding(borderMargin, topMargin, borderMargin, vertMargin);
        pager.setPageMargin(spaceBetweenPages);

        NightmodeCirclePageIndicator circlePageIndicator = (NightmodeCirclePageIndicator) findCachedView(R.id.parkingWalkthroughPageIndicator);
        // This second lookup of the pager is served from the cache filled above.
        circlePageIndicator.setViewPager((ViewPager) findCachedView(R.id.parkingWalkthroughViewpager));
    }

    @Override
    public void clearCache() {
        HashMap viewCache = this.viewCache;
        if (viewCache != null) {
            viewCache.clear();
        }
    }

    /**
     * Returns null without caching when there is no root view. A missing id stores null and is
     * retried on the next call.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        View view = (View) viewCache.get(id);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }
}
