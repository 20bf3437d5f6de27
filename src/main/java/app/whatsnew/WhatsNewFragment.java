/*
 * Shows a swipeable series of what's-new pages with a circle indicator and a continue button. The
 * page list, the extra page-change listeners and the button's listener are public fields that
 * onViewCreated reads once, so changes made after that do not reach the pager. onViewCreated wraps
 * the pages in a WhatsNewPagerAdapter on the child fragment manager, attaches the adapter and the
 * indicator, registers each listener and sets the button's listener. By default there are no
 * pages, and the button advances one page through NextPageClickListener.
 */
package app.whatsnew;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.collections.EmptyList;

import app.ui.base2.BaseFragment;

public final class WhatsNewFragment extends BaseFragment {

    /**
     * Empty by default, which gives a pager with no pages.
     */
    public List<? extends BaseFragment> fragments = EmptyList.INSTANCE;
    /**
     * Registered on the pager in onViewCreated; listeners added to the list later are never
     * registered.
     */
    public ArrayList<ViewPager.OnPageChangeListener> pageChangeListeners = new ArrayList<>();
    /**
     * Default listener that moves to the next page; it can be replaced before the view is created.
     */
    public View.OnClickListener continueClickListener = new NextPageClickListener(this);
    /**
     * Null until onViewCreated runs while an activity is attached; NextPageClickListener reads it
     * through the accessor below.
     */
    public WhatsNewPagerAdapter pagerAdapter;
    public HashMap viewCache;

    public static final WhatsNewPagerAdapter access$getPagerAdapter$p(WhatsNewFragment whatsNewFragment) {
        return whatsNewFragment.pagerAdapter;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_whats_new_view_pager, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        // Without an activity no new adapter is made, and the pager gets whatever pagerAdapter
        // already holds, possibly null.
        if (getActivity() != null) {
            FragmentManager childFragmentManager = getChildFragmentManager();
            Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
            // The child fragment manager makes the pages children of this fragment; the adapter
            // keeps this list object, so assigning a new list to fragments later does not change
            // it.
            pagerAdapter = new WhatsNewPagerAdapter(childFragmentManager, this.fragments);
        }
        ViewPager viewPager = (ViewPager) getCachedView(R.id.viewPager);
        Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
        viewPager.setAdapter(pagerAdapter);
        ((CirclePageIndicator) getCachedView(R.id.pageIndicator)).setViewPager((ViewPager) getCachedView(R.id.viewPager));
        Iterator<ViewPager.OnPageChangeListener> iterator = this.pageChangeListeners.iterator();
        while (iterator.hasNext()) {
            ((ViewPager) getCachedView(R.id.viewPager)).addOnPageChangeListener(iterator.next());
        }
        ((TextView) getCachedView(R.id.continueBtn)).setOnClickListener(this.continueClickListener);
    }

    /**
     * Serves the given page list in order through FragmentStatePagerAdapter, which keeps only
     * nearby page fragments alive and saves the state of the others.
     */
    public final class WhatsNewPagerAdapter extends FragmentStatePagerAdapter {

        public final List<Fragment> fragments;

        public WhatsNewPagerAdapter(FragmentManager fm, List<? extends Fragment> fragments) {
            super(fm);

            // A null manager or a null list throws.
            if (fm == null) {
                Intrinsics.checkNotNullParameter(null, "fm");
                throw null;
            } else if (fragments != null) {
                this.fragments = (List<Fragment>) fragments;
            } else {
                Intrinsics.checkNotNullParameter(null, "fragments");
                throw null;
            }
        }

        @Override
        public int getCount() {
            return this.fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance itself, so a position maps to the same fragment object
            // every time.
            return this.fragments.get(position);
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View getCachedView(int i) {
        if (this.viewCache == null) {
            // Created on first use.
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(i);
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                // With no view, this returns null and caches nothing.
                return null;
            }
            view = rootView.findViewById(i);
            // A null result is stored too, but a stored null triggers a fresh lookup on the next
            // call.
            this.viewCache.put(i, view);
        }
        return view;
    }
}
