/*
 * Shows the walkthrough's last screen, where the user can register, log in, sign in through the
 * account service, continue without an account, or close. onViewCreated attaches one listener per
 * button; each listener holds this fragment and either opens another activity or calls
 * finishWalkthrough. Views are found through getCachedView, whose map fills lazily and is emptied
 * in onDestroyView and clearCache, so a new view hierarchy never gets views from an old one.
 * Creating this screen's view also marks the tutorial as finished in preferences.
 */
package app.walkthrough;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import app.ui.base2.BaseFragment;

import app.misc.AppVariant;
import app.misc.PrefKeys;
import n.a.f.q.preferences.PreferenceStore;

import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.activities.walkthrough.WalkthroughActivity;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class WalkthroughEndFragment extends BaseFragment {

    /**
     * Map from view id to view for getCachedView; it is null until the first lookup.
     */
    public HashMap cachedViews;

    /**
     * Leaves the walkthrough for the main drawer. It sets closeAppOnDestroy to false when the host
     * is a WalkthroughActivity, starts MainDrawerActivity, then finishes the host. It does nothing
     * when the fragment has no activity, e.g. after detaching.
     */
    public static final void finishWalkthrough(WalkthroughEndFragment walkthroughEndFragment) {
        FragmentActivity activity = walkthroughEndFragment.getActivity();
        if (activity != null) {
            WalkthroughActivity walkthroughActivity = activity instanceof WalkthroughActivity ? (WalkthroughActivity) activity : null;
            if (walkthroughActivity != null) {
                walkthroughActivity.setCloseAppOnDestroy(false);
            }
            walkthroughEndFragment.startActivity(new Intent(activity, MainDrawerActivity.class));
            activity.finish();
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null inflater throws.
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
            throw null;
        }
        return inflater.inflate(R.layout.fragment_walkthrough_end, container, false);
    }

    public void onDestroyView() {
        super.onDestroyView();
        // Drops the cached views so views from the destroyed hierarchy are not returned after the
        // view is recreated.
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
            throw null;
        }
        ((TextView) getCachedView(R.id.fragmentWalkthroughEndCreate)).setOnClickListener(new RegisterClickListener(this));
        // Looked up as a plain View, so this id works whatever view type the layout uses for it.
        getCachedView(R.id.fragmentWalkthroughEndFb).setOnClickListener(new FacebookContinueClickListener(this));
        ((TextView) getCachedView(R.id.fragmentWalkthroughEndLogin)).setOnClickListener(new LoginClickListener(this));
        ((NightmodeTextView) getCachedView(R.id.fragmentWalkthroughEndNoAccountButton)).setOnClickListener(new ContinueClickListener(this));
        ((NightmodeImageView) getCachedView(R.id.fragmentWalkthroughEndIconClose)).setOnClickListener(new CloseClickListener(this));
        // The app icon replaces the layout's image only in variants where useAppIcon is true; with
        // no context the image is cleared with a null drawable.
        if (AppVariant.useAppIcon()) {
            ImageView iconView = (ImageView) getCachedView(R.id.fragmentWalkthroughEndIcon);
            Context context = getContext();
            iconView.setImageDrawable(context != null ? ContextCompat.getDrawable(context, R.drawable.app_icon) : null);
        }
        Context context = getContext();
        if (context != null) {
            // Set as soon as the end screen's view is created, before any button is tapped, so
            // reaching this screen is enough to record the tutorial as finished.
            PreferenceStore finishedTutorial = PrefKeys.finishedTutorial1;
            Intrinsics.checkNotNullExpressionValue(context, "it");
            finishedTutorial.setValue(context, true);
        }
        FragmentActivity activity = getActivity();
        if (!(activity instanceof WalkthroughActivity)) {
            activity = null;
        }
        WalkthroughActivity walkthroughActivity = (WalkthroughActivity) activity;
        if (walkthroughActivity != null) {
            walkthroughActivity.setAnimated(true);
        }
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.cachedViews;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    // Looks a view up by id once and keeps it for later calls.
    public View getCachedView(int i) {
        // Created on first use.
        if (this.cachedViews == null) {
            this.cachedViews = new HashMap();
        }
        View view = (View) this.cachedViews.get(Integer.valueOf(i));
        if (view == null) {
            View view2 = getView();
            // With no view, before onCreateView returns or after the view is destroyed, this
            // returns null and caches nothing.
            if (view2 == null) {
                return null;
            }
            view = view2.findViewById(i);
            // A null result from findViewById is stored too, but a stored null triggers a fresh
            // lookup on the next call.
            this.cachedViews.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    public String getTitle() {
        return "";
    }
}
