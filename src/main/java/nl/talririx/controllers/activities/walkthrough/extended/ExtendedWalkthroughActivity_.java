/*
 * Connects ExtendedWalkthroughActivity to the AndroidAnnotations view-injection API. onCreate
 * registers this activity with its own OnViewChangedNotifier. Each setContentView overload goes
 * through the AppCompat delegate and then notifies, so onViewChanged binds the video, pager,
 * indicator and next button and starts the pager and video. IntentBuilder launches this activity
 * from a support fragment, a framework fragment, an activity or a plain context.
 */
package nl.talririx.controllers.activities.walkthrough.extended;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.VideoView;

import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import ui.walkthrough.extended.listeners.ExtendedWalkthroughClickListener;

@SuppressWarnings("all")
public final class ExtendedWalkthroughActivity_ extends ExtendedWalkthroughActivity implements HasViews, OnViewChangedListener {
    /**
     * Each instance has its own notifier, so view-change callbacks reach only this activity.
     */
    public final OnViewChangedNotifier injectionHelper = new OnViewChangedNotifier();

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onCreate(Bundle bundle) {
        // Swap in this activity's notifier while the base class is created
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(injectionHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, and even when it finishes the activity, creation continues.
        exitIfUnsupported();
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(helper);
        // Loading the layout fires the notifier, which runs onViewChanged.
        setContentView(R.layout.activity_touring_walkthrough);
    }

    @Override
    public void setContentView(int layoutResID) {
        // The delegate sets the view directly instead of calling super, so the notification has to
        // follow here.
        getDelegate().setContentView(layoutResID);
        injectionHelper.notifyViewChanged(this);
    }

    public static IntentBuilder intentBuilder(Context context) {
        return new IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        videoView = (VideoView) finder.internalFindViewById(R.id.view_background_video);
        viewPager = (ViewPager) finder.internalFindViewById(R.id.pager);
        pageIndicator = (CirclePageIndicator) finder.internalFindViewById(R.id.pageIndicator);

        // The next button may be absent from the layout, in which case it gets no click listener.
        View nextButton = finder.internalFindViewById(R.id.nextButton);
        if (nextButton != null) {
            nextButton.setOnClickListener(new ExtendedWalkthroughClickListener(this));
        }
        // Must come after the three field assignments above, because setupPagerAndVideo
        // dereferences them.
        setupPagerAndVideo();
    }

    @Override
    public void setContentView(View view) {
        getDelegate().setContentView(view);
        injectionHelper.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        getDelegate().setContentView(view, layoutParams);
        injectionHelper.notifyViewChanged(this);
    }

    public static class IntentBuilder extends ActivityIntentBuilder<IntentBuilder> {
        public Fragment fragment;
        public androidx.fragment.app.Fragment supportFragment;

        public IntentBuilder(Context context) {
            super(context, ExtendedWalkthroughActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Callers are tried in order: support fragment, then framework fragment, then
            // activity. Only the last fallback loses the result.
            if (supportFragment != null) {
                supportFragment.startActivityForResult(intent, requestCode);
            } else if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode, lastOptions);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, lastOptions);
            } else {
                // A plain Context cannot receive a result, so requestCode is ignored here.
                context.startActivity(intent, lastOptions);
            }
            // Returned for every branch and wraps the launching context.
            return new PostActivityStarter(context);
        }
    }
}
