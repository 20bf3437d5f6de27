package app.route.search;

import androidx.fragment.app.Fragment;

import b.m.a.FragmentManager;
import b.m.a.x;

import m.c.b.Intrinsics;

/**
 * Pager adapter over the fragment's list of route pages.
 */
public final class RoutePagerAdapter extends x {
    public final RouteSelectFragment fragment;

    @Override
    public int a(Object obj) {
        if (obj != null) {
            // Returning -2 marks every page as changed, so all pages are rebuilt whenever the data
            // set changes.
            return -2;
        }
        Intrinsics.a("obj");
        throw null;
    }

    public RoutePagerAdapter(RouteSelectFragment routeSelectFragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = routeSelectFragment;
    }

    @Override
    public Fragment c(int i) {
        return (Fragment) RouteSelectFragment.getFragmentList(this.fragment).get(i);
    }

    @Override
    public int a() {
        return RouteSelectFragment.getFragmentList(this.fragment).size();
    }
}
