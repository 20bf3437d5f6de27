/*
 * Keeps the route selection fragment in step with the route pager. When a page is selected, the
 * route at that position becomes the selected route and is applied to the fragment. The page
 * fragment at that position, if any, then gets an onResume call, and a swipe analytics event is
 * logged. Scroll callbacks are ignored.
 */
package app.route.search;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import kotlin.collections.CollectionsKt;

import app.config.contract.AppUtils;
import route.RouteProgress2;

public final class RoutePageChangeListener implements ViewPager.OnPageChangeListener {
    public final RouteSelectFragment fragment;

    public RoutePageChangeListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // getOrNull keeps an out-of-range position from throwing: for example, position 3 with
        // only two routes selects null.
        RouteSelectFragment.setSelectedRoute(this.fragment, (RouteProgress2) CollectionsKt.getOrNull(RouteSelectFragment.getRouteList(this.fragment), position));
        RouteSelectFragment.selectRoute(this.fragment, RouteSelectFragment.getSelectedRoute(this.fragment));

        Fragment fragment = (Fragment) CollectionsKt.getOrNull(RouteSelectFragment.getFragmentList(this.fragment), position);
        if (fragment != null) {
            fragment.onResume();
        }

        AppUtils.Helpers.logEvent("Routeselect - route - swiped");
    }
}
