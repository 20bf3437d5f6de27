/*
 * Moves the what's-new pager forward by one page when the continue button is tapped, and stops at
 * the last page.
 */
package app.whatsnew;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

public final class NextPageClickListener implements View.OnClickListener {

    public final WhatsNewFragment fragment;

    public NextPageClickListener(WhatsNewFragment whatsNewFragment) {
        this.fragment = whatsNewFragment;
    }

    @Override
    public final void onClick(View view) {
        WhatsNewFragment.WhatsNewPagerAdapter pagerAdapter = WhatsNewFragment.access$getPagerAdapter$p(this.fragment);
        // Does nothing until the fragment has built its adapter.
        if (pagerAdapter != null) {
            ViewPager viewPager = (ViewPager) this.fragment.getCachedView(R.id.viewPager);
            Intrinsics.checkNotNullExpressionValue(viewPager, "viewPager");
            // Moves only while a next page exists: with 3 pages, index 1 goes to 2, but at index 2
            // the check 3 < 3 fails and the pager stays put.
            if (viewPager.getCurrentItem() + 1 < pagerAdapter.fragments.size()) {
                ViewPager viewPager2 = (ViewPager) this.fragment.getCachedView(R.id.viewPager);
                Intrinsics.checkNotNullExpressionValue(viewPager2, "viewPager");
                viewPager2.setCurrentItem(viewPager2.getCurrentItem() + 1);
            }
        }
    }
}
