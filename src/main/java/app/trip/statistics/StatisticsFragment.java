/*
 * Shows a logged-in user's driving statistics together with their profile name, score, avatar and
 * subscription label. onViewCreated fills the profile area once, subscribes to four
 * SpeedStatisticsBusHolder streams that each update one statistic view, and wires the reset, save
 * and share buttons. The four flags and the static accessors let listener classes read and change
 * per-statistic state; SaveClickListener turns set flags into reset requests, which emitResetEvent
 * pushes onto the bus.
 */
package app.trip.statistics;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.account.AccountManager;
import event.bus.EventBusSubscriber;
import app.profile.ProfileSource;
import app.bus.SpeedStatisticsBusHolder;
import app.dialog.alert.StyledAlertDialog;
import app.ui.base2.BaseFragment;
import app.misc.AppVariant;
import app.misc.SubscriptionManager;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

import unnamed.StatisticsTextUpdater;

/**
 * A simple [Fragment] subclass.
 */
public final class StatisticsFragment extends BaseFragment {
    /**
     * Each flag marks one statistic as set; SaveClickListener reads all four, requests a reset for
     * each one that is true, then sets them all back to false.
     */
    public boolean highestSpeedSet;
    public boolean totalDistanceSet;

    public boolean tripTimeSet;

    public boolean zeroToHundredSet;
    /**
     * Maps view ids to views from the current layout; findCachedView creates it on first use.
     */
    public HashMap viewCache;

    public static final boolean isTotalDistanceSet(StatisticsFragment fragment) {
        return fragment.totalDistanceSet;
    }

    public static final boolean isZeroToHundredSet(StatisticsFragment fragment) {
        return fragment.zeroToHundredSet;
    }

    public static final boolean isTripTimeSet(StatisticsFragment fragment) {
        return fragment.tripTimeSet;
    }

    public static final boolean isHighestSpeedSet(StatisticsFragment fragment) {
        return fragment.highestSpeedSet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_statistics_logged_in, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Update Profile info
        ProfileSource parseUser = AccountManager.getUserService(getContext());
        // Without a user service, neither the profile name view nor the score view is touched.
        if (parseUser != null) {
            String displayName = parseUser.getFullName();
            // An empty or null full name hides the name view instead of showing a blank line.
            if (!TextUtils.isEmpty(displayName)) {
                TextView profileName = (NightmodeTextView) findCachedView(R.id.profileName);
                profileName.setText(displayName);
            } else {
                TextView profileName = (NightmodeTextView) findCachedView(R.id.profileName);
                profileName.setVisibility(View.GONE);
            }
            if (AppVariant.isScoreEnabled()) {
                TextView profileScore = (NightmodeTextView) findCachedView(R.id.profileScore);
                profileScore.setVisibility(View.VISIBLE);
                // getScore must return a decimal integer string, because Integer.parseInt throws
                // NumberFormatException on anything else. The score listener and the click
                // listener are set only when scoring is enabled.
                profileScore.setText(getString(R.string.account_score, Integer.parseInt(parseUser.getScore())));
                AccountManager.getAccountService(getContext()).setLocationListener(new ScoreCallbackListener(this));
                profileScore.setOnClickListener(new ScoreInfoClickListener(this));
            } else {
                TextView profileScore = (NightmodeTextView) findCachedView(R.id.profileScore);
                profileScore.setVisibility(View.GONE);
            }
        }

        // Update User Avatar
        Context context = getContext();
        // The avatar is set only when the user service returns a bitmap; otherwise the image view
        // keeps what it already shows.
        if (AccountManager.getUserService(context) != null) {
            Bitmap avatar = AccountManager.getUserService(context).getAvatar();

            if (avatar != null) {
                ((CircleImageView) findCachedView(R.id.profileImageView)).setImageBitmap(avatar);
            }
        }

        // An active trial takes precedence, so a trial user sees the superhero label even when
        // also pro; the label is hidden only when neither holds.
        if (SubscriptionManager.isTrialActive(getContext())) {
            TextView proLabel = (TextView) findCachedView(R.id.proLabel);
            proLabel.setVisibility(View.VISIBLE);
            proLabel.setText(getString(R.string.common_superhero));
        } else if (SubscriptionManager.isProUser(getContext())) {
            TextView proLabel = (TextView) findCachedView(R.id.proLabel);
            proLabel.setVisibility(View.VISIBLE);
            proLabel.setText(getString(R.string.common_pro));
        } else {
            TextView proLabel = (TextView) findCachedView(R.id.proLabel);
            proLabel.setVisibility(View.GONE);
        }

        // Zero-to-hundred goes to ZeroToHundredSubscriber, highest speed and total distance go to
        // StatisticsTextUpdater with selectors 0 and 1, and the journey start time goes to
        // JourneyStartSubscriber, which drives the chronometer.
        Subscription zeroToHundredSubscription = SpeedStatisticsBusHolder.getZeroToHundredChanged().subscribe(new ZeroToHundredSubscriber(this));
        Intrinsics.checkExpressionValueIsNotNull(zeroToHundredSubscription, "busZeroToHundredChanged.\u2026roToHundredText\n        }");
        addSubscription(zeroToHundredSubscription);

        Subscription highestSpeedSubscription = SpeedStatisticsBusHolder.getHighestSpeedChanged().subscribe(new StatisticsTextUpdater(0, this));
        Intrinsics.checkExpressionValueIsNotNull(highestSpeedSubscription, "busHighestSpeedChanged.s\u2026ighestSpeedText\n        }");
        addSubscription(highestSpeedSubscription);

        Subscription tripTimeSubscription = SpeedStatisticsBusHolder.getJourneyStartTime().subscribe(new JourneyStartSubscriber(this));
        Intrinsics.checkExpressionValueIsNotNull(tripTimeSubscription, "busJourneyStartTime.subs\u2026eChrono.start()\n        }");
        addSubscription(tripTimeSubscription);

        Subscription totalDistanceSubscription = SpeedStatisticsBusHolder.getTotalDistance().subscribe(new StatisticsTextUpdater(1, this));
        Intrinsics.checkExpressionValueIsNotNull(totalDistanceSubscription, "busTotalDistance.subscri\u2026lDistance!!.toString()) }");
        addSubscription(totalDistanceSubscription);

        ((TextView) findCachedView(R.id.statisticsResetBtn)).setOnClickListener(new ResetButtonsClickListener(this));
        ((TextView) findCachedView(R.id.statisticsSaveBtn)).setOnClickListener(new SaveClickListener(this));
        ((TextView) findCachedView(R.id.statisticsShareBtn)).setOnClickListener(new ShareClickListener(this));
    }

    /**
     * Lets callers outside the fragment request a reset by type code; SaveClickListener uses 0, 3,
     * 4 and 5.
     */
    public static final void requestReset(StatisticsFragment fragment, int type) {
        fragment.emitResetEvent(type);
    }

    public static final void setZeroToHundredSet(StatisticsFragment fragment, boolean set) {
        fragment.zeroToHundredSet = set;
    }

    public static final void setTripTimeSet(StatisticsFragment fragment, boolean set) {
        fragment.tripTimeSet = set;
    }

    public static final void setHighestSpeedSet(StatisticsFragment fragment, boolean set) {
        fragment.highestSpeedSet = set;
    }

    /**
     * Static entry to showClearDialog for callers that hold only the fragment.
     */
    public static final void openClearDialog(StatisticsFragment fragment, Context context, String str, int resetType, Function0 function0) {
        fragment.showClearDialog(context, str, resetType, function0);
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.statistics);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.statistics)");
        return string;
    }

    /**
     * Boxes the type code and pushes it to the reset-statistics subject; what each code resets is
     * decided by that stream's subscribers.
     */
    public final void emitResetEvent(int type) {
        EventBusSubscriber eventBusSubscriber = SpeedStatisticsBusHolder.getResetStatistics();
        Integer resetType = Integer.valueOf(type);
        eventBusSubscriber.subject.onNext(resetType);
    }

    public static final void setTotalDistanceSet(StatisticsFragment fragment, boolean set) {
        fragment.totalDistanceSet = set;
    }

    /**
     * The title fills the clear_x string with str. The positive button hands resetType and
     * function0 to ResetClickListener, and cancel uses the shared CancelClickListener instance.
     */
    public final void showClearDialog(Context context, String str, final int resetType, final Function0<Unit> function0) {
        AlertDialog.Builder dialogBuilder = new StyledAlertDialog(context);
        dialogBuilder.setTitle(getString(R.string.clear_x, str));
        dialogBuilder.setPositiveButton(R.string.clear, new ResetClickListener(resetType, function0));
        dialogBuilder.setNegativeButton(R.string.cancel, CancelClickListener.instance);
        dialogBuilder.show();
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Works like LoggedOutStatisticsFragment's lookup: a cached view is returned directly, or else
     * the root view is searched and the result stored. With no root view it returns null without
     * caching, and an id missing from the layout is cached as null, so it is searched again.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View findViewById = (View) this.viewCache.get(id);
        if (findViewById == null) {
            View view = getView();
            if (view != null) {
                findViewById = view.findViewById(id);
                this.viewCache.put(id, findViewById);
            } else {
                findViewById = null;
            }
        }
        return findViewById;
    }
}
