/*
 * Map marker click handler that moves the route view pager to the route whose marker was tapped.
 * The marker's index in the fragment's route marker list is used as the page index, so that list
 * must stay in the same order as the pages.
 */
package app.route.search;

import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

public final class RouteMarkerClickListener implements GoogleMap.OnMarkerClickListener {
    public final RouteSelectFragment fragment;

    @Override
    public final boolean onMarkerClick(Marker marker) {
        if (!RouteSelectFragment.getRouteMarkers(fragment).contains(marker)) {
            // Returning false leaves clicks on markers that are not route markers to the map's
            // default handling.
            return false;
        }
        ViewPager viewPager = (ViewPager) fragment.findCachedView(R.id.routeViewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "routeViewPager");
        viewPager.setCurrentItem(RouteSelectFragment.getRouteMarkers(fragment).indexOf(marker));
        return true;
    }

    public RouteMarkerClickListener(RouteSelectFragment routeSelectFragment) {
        this.fragment = routeSelectFragment;
    }
}
