/*
 * Runs the touring-flavor intro, which pages through three screens over a looping background
 * video. The three view fields start as null here; ExtendedWalkthroughActivity_ fills them from
 * its layout and then calls setupPagerAndVideo. exitIfUnsupported sends builds that are not the
 * touring flavor to MainDrawerActivity. goToNextPage moves the pager forward and, after the last
 * page, opens WalkthroughActivity and finishes.
 */
package nl.talririx.controllers.activities.walkthrough.extended;

import android.content.Intent;
import android.net.Uri;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.walkthrough.WalkthroughFragment;
import app.misc.AppVariant;

import nl.talririx.controllers.activities.base.BaseActivity;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;

public class ExtendedWalkthroughActivity extends BaseActivity {

    public VideoView videoView;

    public ViewPager viewPager;

    public CirclePageIndicator pageIndicator;

    /**
     * finish() does not stop the caller, so creation and layout setup continue after a redirect.
     */
    public void exitIfUnsupported() {
        hideStatusBar();
        if (!AppVariant.isTouringFlavor()) {
            // NEW_TASK lets the main screen start as the root of its own task.
            startActivity(new Intent(this, MainDrawerActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        }
    }

    /**
     * videoView, viewPager and pageIndicator must already be assigned, or this dereferences null.
     */
    public void setupPagerAndVideo() {
        viewPager.setAdapter(new WalkthroughPagerAdapter(getSupportFragmentManager()));
        viewPager.setCurrentItem(0);
        pageIndicator.setViewPager(viewPager);

        // Looping background video from the app's raw resources
        String uri = "android.resource://" + getPackageName() + "/" + R.raw.walkthrough_video;
        videoView.setVideoURI(Uri.parse(uri));
        // Looping is turned on in the prepared callback because the MediaPlayer is only handed
        // over at that point.
        videoView.setOnPreparedListener(mediaPlayer -> mediaPlayer.setLooping(true));
        videoView.start();
    }

    public void goToNextPage() {
        // With 3 pages and the pager on index 2, nextPageIndex is 3 and 3 >= 3, so the walkthrough
        // hands over to WalkthroughActivity instead of paging.
        int pagesCount = viewPager.getAdapter().getCount();
        int nextPageIndex = viewPager.getCurrentItem() + 1;
        if (nextPageIndex >= pagesCount) {
            startActivity(new Intent(this, WalkthroughActivity.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            finish();
        } else {
            viewPager.setCurrentItem(nextPageIndex);
        }
    }

    /**
     * Builds a page fragment for each position from its icon, title and text resources.
     */
    class WalkthroughPagerAdapter extends FragmentPagerAdapter {

        public WalkthroughPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Only positions 0 to 2 are built; any other position returns null, and getCount keeps
            // the pager to those three.
            switch (position) {
                case 0:
                    WalkthroughFragment.WalkthroughFragmentBuilder builder0 = WalkthroughFragment.newBuilder();
                    builder0.setIconRes(R.drawable.extra_walkthrough_page1_icon);
                    builder0.setTitleRes(R.string.extra_walkthrough_page1_title);
                    builder0.setTextRes(R.string.extra_walkthrough_page1_text);
                    return builder0.build();

                case 1:
                    WalkthroughFragment.WalkthroughFragmentBuilder builder1 = WalkthroughFragment.newBuilder();
                    builder1.setIconRes(R.drawable.extra_walkthrough_page2_icon);
                    builder1.setTitleRes(R.string.extra_walkthrough_page2_title);
                    builder1.setTextRes(R.string.extra_walkthrough_page2_text);
                    return builder1.build();

                case 2:
                    WalkthroughFragment.WalkthroughFragmentBuilder builder2 = WalkthroughFragment.newBuilder();
                    builder2.setIconRes(R.drawable.extra_walkthrough_page3_icon);
                    builder2.setTitleRes(R.string.extra_walkthrough_page3_title);
                    builder2.setTextRes(R.string.extra_walkthrough_page3_text);
                    return builder2.build();

                default:
                    return null;
            }
        }

        @Override
        public int getCount() {
            // Must match the number of cases in getItem, and goToNextPage also uses this value to
            // detect the last page.
            return 3;
        }
    }
}
