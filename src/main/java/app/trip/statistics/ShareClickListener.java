package app.trip.statistics;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import app.account.AccountManager;
import app.profile.ProfileSource;
import app.report.share.StatisticsShareFragment;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.sharing.SharingActivity_;
import nl.talririx.views.nightmode.NightmodeChronometer;
import nl.talririx.views.nightmode.NightmodeTextView;

/**
 * Opens the sharing activity in mode 0 and passes it the statistic texts shown on screen, together
 * with the user's full name.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final StatisticsFragment fragment;

    @Override
    public final void onClick(View v) {
        SharingActivity_.IntentBuilder sharingActivity = SharingActivity_.intentBuilder(fragment.getContext());
        sharingActivity.sharingMode(0);
        ProfileSource profile = AccountManager.getUserService(fragment.getContext());
        String profileName;
        // When there is no profile or no full name, an empty string is sent instead of null.
        if (profile == null || (profileName = profile.getFullName()) == null) {
            profileName = "";
        }
        // The values are passed in this order: zero-to-hundred, highest speed, trip time, total
        // distance. The texts are copied exactly as displayed, including units.
        Bundle sdata = StatisticsShareFragment.newInstance(
                profileName,
                ((NightmodeTextView) fragment.findCachedView(R.id.zeroToHundredTxt)).getText().toString(),
                ((NightmodeTextView) fragment.findCachedView(R.id.highestSpeedTxt)).getText().toString(),
                ((NightmodeChronometer) fragment.findCachedView(R.id.tripTimeChrono)).getText().toString(),
                ((NightmodeTextView) fragment.findCachedView(R.id.totalDistanceTxt)).getText().toString());
        sharingActivity.get().putExtra("sharingData", sdata);
        Activity activity = fragment.getActivity();
        // Nothing starts when the fragment is detached from its activity. In that case the built
        // intent is simply dropped.
        if (activity != null) {
            activity.startActivity(sharingActivity.get());
        }
    }

    public ShareClickListener(StatisticsFragment fragment) {
        this.fragment = fragment;
    }
}
