/*
 * Pager adapter that serves the route selection fragment's page fragments from its fragment list,
 * one page per entry. getItemPosition returns -2 (POSITION_NONE) for every page, so each
 * notifyDataSetChanged makes the pager drop all pages and re-create them from the current list.
 */
package app.route.search;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import kotlin.jvm.internal.Intrinsics;

public final class RoutePagerAdapter extends FragmentStatePagerAdapter {
    public final RouteSelectFragment fragment;

    @Override
    public int getItemPosition(Object obj) {
        if (obj != null) {
            return -2;
        }
        Intrinsics.checkNotNullParameter(null, "obj");
        throw null;
    }

    public RoutePagerAdapter(RouteSelectFragment routeSelectFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = routeSelectFragment;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the fragment list; an out-of-range position makes get
        // throw.
        return (Fragment) RouteSelectFragment.getFragmentList(this.fragment).get(position);
    }

    @Override
    public int getCount() {
        return RouteSelectFragment.getFragmentList(this.fragment).size();
    }
}
