/*
 * Reacts to tab changes in the reports pager by showing or hiding the country picker. It also
 * keeps pull-to-refresh switched off while a page swipe is in progress.
 */
package app.map.overview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.layout.pager.TabbedReportAdapter;
import app.ui.map.MapFragment;

public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final ReportsFragment fragment;

    public PageChangeListener(ReportsFragment reportsFragment) {
        this.fragment = reportsFragment;
    }

    /**
     * Scroll offsets are not needed; only page selection and scroll state matter.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        ReportsFragment reportsFragment = this.fragment;
        // Nothing happens when the picker is absent.
        RelativeLayout relativeLayout = reportsFragment.countryPicker;
        if (relativeLayout != null) {
            ViewPager viewPager = reportsFragment.viewPager;
            PagerAdapter adapter;
            if (viewPager != null) {
                adapter = viewPager.getAdapter();
            } else {
                adapter = null;
            }
            // A missing pager, a missing adapter or an adapter of another type all yield a null
            // page, which is not a MapFragment, so the picker is then shown.
            TabbedReportAdapter tabbedReportAdapter = (TabbedReportAdapter) (!(adapter instanceof TabbedReportAdapter) ? null : adapter);
            Fragment page = tabbedReportAdapter != null ? (Fragment) tabbedReportAdapter.pages.get(position) : null;
            // The country picker is hidden while the map page is shown.
            relativeLayout.setVisibility(page instanceof MapFragment ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        ViewGroup pullToRefresh = this.fragment.pullToRefresh;
        if (pullToRefresh != null) {
            // Only the idle state (0) re-enables pull-to-refresh, so dragging or settling between
            // pages cannot start a refresh.
            pullToRefresh.setEnabled(state == 0);
        }
    }
}
