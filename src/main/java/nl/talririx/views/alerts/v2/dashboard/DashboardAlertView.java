/*
 * Shows a single report alert as an overlay panel inflated from a layout, and drives it from two
 * event buses that it subscribes to only while attached. The bus handlers are given this view. The
 * static update method reads the alertState and lastLocation fields and picks one of three
 * outcomes: hide at once, play the exit animation, or bind the report's icon, colour, title and
 * close action and then start a background distance check. bindState, updateDistance and
 * showThanks then adjust the verify, rate, distance and thanks sub-views. Every child lookup goes
 * through a per-instance id-to-view cache, and both animators are built lazily on first use.
 */
package nl.talririx.views.alerts.v2.dashboard;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.view.GestureDetectorCompat;


import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Lazy;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.core.AppUtilsKt;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.event.bus.AlertEventBuses;
import app.state.AdviceSettings;
import location.LocationBusesKt;
import event.bus.SubscriptionManager;
import app.misc.AppVariant;
import app.core.gestures.SwipeGestureListener;
import app.alerts.model.NotificationInfo;
import app.alerts.dashboard.AlertEventHandler;
import app.alerts.dashboard.DashboardClickListener;
import app.alerts.dashboard.DashboardReportRunnable;
import app.alerts.dashboard.DistanceCheckAction;
import app.alerts.dashboard.HideAnimationFactory;
import app.alerts.dashboard.LocationUpdateHandler;
import app.alerts.dashboard.ShowAnimationFactory;
import org.jetbrains.anko.AsyncKt;
import rx.Subscription;
import unnamed.AlertViewClickListener;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.CircleBackgroundImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.LazyKt;

public final class DashboardAlertView extends RelativeLayout {

    /**
     * Property references for the two lazy animators: index 0 is exitAnimator and index 1 is
     * enterAnimator, and the getters read these indexes.
     */
    public static final KProperty[] $$delegatedProperties = new KProperty[]{Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardAlertView.class), "exitAnimator", "getExitAnimator()Landroid/animation/Animator;")), Reflection.property1(new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(DashboardAlertView.class), "enterAnimator", "getEnterAnimator()Landroid/animation/ValueAnimator;"))};
    /**
     * Created on the first lookup and filled on demand by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    public NotificationInfo alertState;
    /**
     * Starts true, so update hides the view until this is set to false.
     */
    public boolean forceHidden = true;
    /**
     * Drives onTouchEvent, where any gesture this detector reports is handled as a tap on the
     * close button.
     */
    public final GestureDetectorCompat gestureDetector = new GestureDetectorCompat(getContext(), new SwipeGestureListener(false));
    /**
     * update removes any pending post of this runnable before it hides the view or starts the exit
     * animation.
     */
    public final Runnable hideRunnable = new DashboardReportRunnable(this);
    /**
     * Both animators are built on the first getter call from factories that hold this view, so
     * they can target children that were inflated earlier.
     */
    public final Lazy enterAnimator$delegate;
    public final Lazy exitAnimator$delegate;
    /**
     * update does nothing at all while this is null.
     */
    public Location lastLocation;
    public BaseReport report;
    public final SubscriptionManager subscriptions;

    public DashboardAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.subscriptions = new SubscriptionManager();
        // Inflation must come before any lookup through the cache, or findViewById would return
        // null for the child ids used later.
        View.inflate(getContext(), R.layout.view_alert_v2_dashboard, this);
        this.exitAnimator$delegate = LazyKt.lazy(new HideAnimationFactory(this));
        this.enterAnimator$delegate = LazyKt.lazy(new ShowAnimationFactory(this));
    }

    /**
     * Lazy returns the same ValueAnimator on every call, so repeated starts reuse one instance.
     */
    private final ValueAnimator getEnterAnimator() {
        Lazy lazy = this.enterAnimator$delegate;
        KProperty kProperty = $$delegatedProperties[1];
        return (ValueAnimator) lazy.getValue();
    }

    private final Animator getExitAnimator() {
        Lazy lazy = this.exitAnimator$delegate;
        KProperty kProperty = $$delegatedProperties[0];
        return (Animator) lazy.getValue();
    }

    public final boolean getForceHidden() {
        return this.forceHidden;
    }

    /**
     * Clears both follow-up sections so a new report starts without a verify prompt or a thanks
     * message left over from the previous one.
     */
    public final void hideOptionalSections() {
        FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.verifyContainer);
        frameLayout.setVisibility(View.GONE);
        LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.thanksContainer);
        linearLayout.setVisibility(View.GONE);
    }

    /**
     * The title is replaced only when both conditions hold; otherwise it keeps the text from the
     * layout. The message always comes from the helper.
     */
    public static final void showThanks(DashboardAlertView view) {
        LinearLayout linearLayout = (LinearLayout) view._$_findCachedViewById(R.id.thanksContainer);
        linearLayout.setVisibility(View.VISIBLE);
        if (AppVariant.isInDecemberPeriod() && !AppVariant.isTouringFlavor()) {
            ((NightmodeTextView) view._$_findCachedViewById(R.id.thanksTitle)).setText(R.string.christmas_ho_ho_hoppa);
        }
        TextView thanksMessage = (NightmodeTextView) view._$_findCachedViewById(R.id.thanksMessage);
        thanksMessage.setText(AppUtils.Helpers.getThanksMessage(view.getContext()));
    }

    /**
     * The outcome depends on the view's fields rather than on arguments, so alertState and
     * lastLocation must be set before calling.
     */
    public static final void update(DashboardAlertView view) {
        NotificationInfo notificationInfo = view.alertState;
        Location location = view.lastLocation;
        if (location != null) {
            AppUtils.Helpers.logError(view, "Force hidden " + view.forceHidden);
            // Hiding is immediate, with no animation. Clickability, focus and system UI flags are
            // cleared so the hidden overlay neither takes input nor keeps fullscreen.
            if (view.forceHidden) {
                view.removeCallbacks(view.hideRunnable);
                view.setVisibility(View.GONE);
                view.setClickable(false);
                view.setFocusable(false);
                view.setSystemUiVisibility(0);
            } else if (notificationInfo == null) {
                view.removeCallbacks(view.hideRunnable);
                view.getExitAnimator().start();
            } else {
                // For a new report the enter animation runs only when the panel is GONE, so a
                // panel that is already showing is refreshed in place without replaying it.
                if (notificationInfo.isNewReport) {
                    view.hideOptionalSections();
                    if (view.getVisibility() == View.GONE) {
                        view.getEnterAnimator().start();
                    }
                } else {
                    // For an existing report, plain visibility is set with no animation.
                    view.setVisibility(View.VISIBLE);
                    view.setClickable(true);
                    view.setFocusable(true);
                }
                BaseReport baseReport = notificationInfo.report;
                ((CircleBackgroundImageView) view._$_findCachedViewById(R.id.reportIcon)).setImageResource(AppUtilsKt.getReportIcon(baseReport));
                View reportIcon = view._$_findCachedViewById(R.id.reportIcon);
                reportIcon.setBackgroundColor(ContextCompat.getColor(view.getContext(), baseReport.getColorRes()));
                TextView reportTitle = (NightmodeTextView) view._$_findCachedViewById(R.id.reportTitle);
                Context context = view.getContext();
                // The description receives a flag that tells whether the current speed-advice
                // setting falls in a tracked region.
                reportTitle.setText(AppUtilsKt.getReportDescription(baseReport, context, CountryHelper.isTrackedRegion(AdviceSettings.speedAdvice)));
                // A new close listener is attached on every update.
                view._$_findCachedViewById(R.id.closeButton).setOnClickListener(new DashboardClickListener(view));
                // The distance check runs through Anko's doAsync, off the calling thread, with the
                // notification and location taken at this call.
                AsyncKt.doAsync(view, null, new DistanceCheckAction(view, notificationInfo, location));
            }
        }
    }

    /**
     * If hideDistance is true the label is removed from the layout. Otherwise it is shown with the
     * formatted distance, for example a distance of 850 gives whatever formatDistance makes of
     * 850.
     */
    public static final void updateDistance(DashboardAlertView view, float distance, boolean hideDistance) {
        if (hideDistance) {
            TextView distanceTextView = (NightmodeTextView) view._$_findCachedViewById(R.id.distanceTextView);
            distanceTextView.setVisibility(View.GONE);
        } else {
            TextView distanceTextView = (NightmodeTextView) view._$_findCachedViewById(R.id.distanceTextView);
            distanceTextView.setVisibility(View.VISIBLE);
            TextView distanceText = (NightmodeTextView) view._$_findCachedViewById(R.id.distanceTextView);
            distanceText.setText(AppUtils.Helpers.formatDistance(view.getContext(), distance));
        }
    }

    /**
     * For a new report, speed cams get the rate button and other reports get the verify buttons.
     * For an existing report, the verify section appears only when distanceIncreased is true and
     * the report is relevant, and it is never hidden again here.
     */
    public final void bindState(NotificationInfo notificationInfo, boolean distanceIncreased) {
        // Whichever branch runs, the three button listeners at the end are set again on every
        // call: the positive and negative verify buttons get AlertViewClickListener codes 0 and 1,
        // and the rate button gets code 2.
        if (notificationInfo.isNewReport) {
            if (notificationInfo.report.isWelreNix()) {
                Button button = (Button) _$_findCachedViewById(R.id.rateButton);
                button.setVisibility(View.VISIBLE);
                LinearLayout linearLayout = (LinearLayout) _$_findCachedViewById(R.id.verifyButtons);
                linearLayout.setVisibility(View.GONE);
            } else {
                Button button2 = (Button) _$_findCachedViewById(R.id.rateButton);
                button2.setVisibility(View.GONE);
                LinearLayout linearLayout2 = (LinearLayout) _$_findCachedViewById(R.id.verifyButtons);
                linearLayout2.setVisibility(View.VISIBLE);
            }
            FrameLayout frameLayout = (FrameLayout) _$_findCachedViewById(R.id.verifyContainer);
            frameLayout.setVisibility(View.GONE);
        } else if (distanceIncreased && AppUtilsKt.isWarningReport(notificationInfo.report)) {
            FrameLayout frameLayout2 = (FrameLayout) _$_findCachedViewById(R.id.verifyContainer);
            frameLayout2.setVisibility(View.VISIBLE);
        }
        ((ImageButton) _$_findCachedViewById(R.id.verifyPositiveButton)).setOnClickListener(new AlertViewClickListener(0, this));
        ((ImageButton) _$_findCachedViewById(R.id.verifyNegativeButton)).setOnClickListener(new AlertViewClickListener(1, this));
        ((Button) _$_findCachedViewById(R.id.rateButton)).setOnClickListener(new AlertViewClickListener(2, this));
    }

    /**
     * The map is created on the first call. A miss calls findViewById and stores the result, so
     * later calls for the same id return the stored view. A null result is stored too, but because
     * get then returns null, the next call searches again.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The buses are skipped in layout-editor preview, where isInEditMode is true.
        if (!isInEditMode()) {
            SubscriptionManager subscriptionManager = this.subscriptions;
            // Handles notification events for this view.
            Subscription subscribe = AlertEventBuses.getBusNotificationEvent().subscribe(new AlertEventHandler(this));
            subscriptionManager.subscriptions.add(subscribe);
            SubscriptionManager subscriptionManager2 = this.subscriptions;
            // Handles updates from the location bus.
            Subscription subscribe2 = LocationBusesKt.getBus25M2().subscribe(new LocationUpdateHandler(this));
            subscriptionManager2.subscriptions.add(subscribe2);
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releases both subscriptions; a later reattach subscribes again.
        this.subscriptions.unsubscribeAll();
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // The event is still passed to the superclass after a detected gesture, so normal click
        // handling continues.
        if (this.gestureDetector.onTouchEvent(motionEvent)) {
            _$_findCachedViewById(R.id.closeButton).callOnClick();
        }
        AppUtils.Helpers.logError(this, "Touch event");
        return super.onTouchEvent(motionEvent);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Each visibility change also toggles fullscreen: VISIBLE sets SYSTEM_UI_FLAG_FULLSCREEN,
        // and INVISIBLE or GONE clear all flags. Calls made from update go through here as well.
        setSystemUiVisibility(visibility == View.VISIBLE ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0);
    }
}
