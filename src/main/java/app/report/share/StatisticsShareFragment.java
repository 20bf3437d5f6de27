/*
 * Renders a profile statistics card from string arguments built by newInstance and shares it as an
 * image. onViewCreated fills in the name, the subscription label and four statistic fields, shows
 * a badge, and starts the profile image load. From there ProfileImageCallback and
 * ShareStatisticsTask capture the card and share it. ShareStatisticsTask sets finishOnResume, so
 * returning from the share closes the activity, and views come from an id cache that onDestroyView
 * empties.
 */
package app.report.share;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base2.BaseFragment;

import app.config.contract.AppUtils;
import app.misc.SubscriptionManager;

public final class StatisticsShareFragment extends BaseFragment {
    private static final String ARGS_PROFILE_NAME = "profileName";
    private static final String ARGS_ZERO_TO_HUNDRED = "zeroToHundred";
    private static final String ARGS_HIGHEST_SPEED = "highestSpeed";
    private static final String ARGS_TRIP_TIME = "tripTime";
    private static final String ARGS_AVG_TRIP_SPEED = "avgTripSpeed";

    /**
     * Set by ShareStatisticsTask once the share is launched, and read in onResume.
     */
    public boolean finishOnResume = false;

    /**
     * Id-to-view cache behind findCachedView, created on first lookup.
     */
    public HashMap viewCache;

    public static final void setFinishOnResume(StatisticsShareFragment fragment, boolean finishOnResume) {
        fragment.finishOnResume = finishOnResume;
    }

    @Override
    public String getTitle() {
        return "";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater == null) {
            Intrinsics.checkNotNullParameter(null, "inflater");
        }

        return inflater.inflate(R.layout.view_share_statistics, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing after destruction keeps the cache from handing out views of the old tree.
        clearCache();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume after a share was launched closes the whole activity, not just this
        // fragment.
        if (this.finishOnResume) {
            Activity activity = this.getActivity();
            if (activity != null) {
                activity.finish();
            }

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view == null) {
            Intrinsics.checkNotNullParameter(null, "view");
        }

        final TextView profileName = (TextView) this.findCachedView(R.id.profileName);
        Intrinsics.checkNotNullExpressionValue(profileName, "profileName");

        Bundle extras = this.getArguments();
        // A missing name leaves the text empty, which later lets ProfileImageCallback hide the
        // header.
        profileName.setText(extras != null ? extras.getString(ARGS_PROFILE_NAME, "") : null);

        // The label is changed only for trial or pro users; when both hold, the trial check wins
        // and the superhero text is shown.
        if (SubscriptionManager.isTrialActive(this.getContext()) || SubscriptionManager.isProUser(this.getContext())) {
            final TextView proLabel = (TextView) this.findCachedView(R.id.proLabel);
            proLabel.setVisibility(View.VISIBLE);
            proLabel.setText(this.getString(SubscriptionManager.isTrialActive(proLabel.getContext()) ?
                    R.string.common_superhero : R.string.common_pro));
        }

        final TextView zeroToHundred = (TextView) this.findCachedView(R.id.zeroToHundred);
        Intrinsics.checkNotNullExpressionValue(zeroToHundred, "zeroToHundred");

        extras = this.getArguments();
        // Each statistic shows "-" when its key is absent, and getArguments is read again for
        // every field.
        zeroToHundred.setText(extras != null ? extras.getString(ARGS_ZERO_TO_HUNDRED, "-") : null);

        final TextView highestSpeed = (TextView) this.findCachedView(R.id.highestSpeed);
        Intrinsics.checkNotNullExpressionValue(highestSpeed, "highestSpeed");

        extras = this.getArguments();
        highestSpeed.setText(extras != null ? extras.getString(ARGS_HIGHEST_SPEED, "-") : null);

        final TextView tripTime = (TextView) this.findCachedView(R.id.tripTime);
        Intrinsics.checkNotNullExpressionValue(tripTime, "tripTime");

        extras = this.getArguments();
        tripTime.setText(extras != null ? extras.getString(ARGS_TRIP_TIME, "-") : null);

        final TextView avgTripSpeed = (TextView) this.findCachedView(R.id.avgTripSpeed);
        Intrinsics.checkNotNullExpressionValue(avgTripSpeed, "avgTripSpeed");

        extras = this.getArguments();
        avgTripSpeed.setText(extras != null ? extras.getString(ARGS_AVG_TRIP_SPEED, "-") : null);

        ((CircleImageView) this.findCachedView(R.id.profileImage)).setImageResource(R.drawable.pro_badge);

        // The callback sets the image and also posts the screenshot task, so sharing starts only
        // once loadProfileImage calls back.
        AppUtils.Helpers.loadProfileImage(getContext(), new ProfileImageCallback(this));
    }

    /**
     * Returns only the arguments Bundle. Every value must be non-null or the Kotlin checks throw,
     * and the statistics are stored as ready-formatted strings that are shown unchanged.
     */
    public static final Bundle newInstance(String profileName,
                                           String zeroToHundred,
                                           String highestSpeed,
                                           String tripTime,
                                           String avgTripSpeed) {
        if (profileName == null) {
            Intrinsics.checkNotNullParameter(null, "profileName");
        }

        if (zeroToHundred == null) {
            Intrinsics.checkNotNullParameter(null, "zeroToHundred");
        }

        if (highestSpeed == null) {
            Intrinsics.checkNotNullParameter(null, "highestSpeed");
        }

        if (tripTime == null) {
            Intrinsics.checkNotNullParameter(null, "tripTime");
        }

        if (avgTripSpeed == null) {
            Intrinsics.checkNotNullParameter(null, "avgTripSpeed");
        }

        Bundle bundle = new Bundle();
        bundle.putString(ARGS_PROFILE_NAME, profileName);
        bundle.putString(ARGS_ZERO_TO_HUNDRED, zeroToHundred);
        bundle.putString(ARGS_HIGHEST_SPEED, highestSpeed);
        bundle.putString(ARGS_TRIP_TIME, tripTime);
        bundle.putString(ARGS_AVG_TRIP_SPEED, avgTripSpeed);
        return bundle;
    }

    @Override
    public void clearCache() {
        if (this.viewCache != null) {
            this.viewCache.clear();
        }
    }

    // Looks up views by id, caching them until the view is destroyed
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View rootView = this.getView();
            // Without a root view, null is returned and nothing is cached; ids that are not found
            // are stored as null and searched again next time.
            if (rootView == null) {
                return null;
            }

            view = rootView.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
