/*
 * Shows one alert card at the top of a map screen and keeps its content and visibility in step
 * with the latest alert, location and dismissed flag. While attached, it subscribes to an
 * alerted-reports bus and a real-time location bus. updateView reads that state and, through
 * showReport, makes one of three child panels visible and binds it. Entering and leaving are
 * animated by two lazily built animators, and a recognised gesture on the card runs a close
 * action. Outside edit mode, translation and visibility changes publish on a shared Float bus how
 * far the card reaches below the toolbar, clamped at zero.
 */
package nl.talririx.views.alerts.v2.map;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.location.Location;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.core.view.GestureDetectorCompat;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KProperty;

import app.state.RouteState;
import app.misc.AppState;
import app.alerts.model.NotificationInfo;
import app.alert.ui.MapAlertDismissListener;
import app.alert.ui.MapAlertReportRunnable;
import app.alert.ui.AlertSlideInAnimatorFactory;
import app.alert.ui.AlertSlideOutAnimatorFactory;
import app.alert.ui.AlertReportSelectAction;
import app.alert.ui.AlertLocationAction;
import app.alert.ui.AlertRefreshRunnable;
import app.alert.ui.AlertBusHolder;
import app.config.contract.AppUtils;
import app.event.bus.AlertEventBuses;
import event.bus.SubscriptionManager;
import event.bus.EventBusSubscriber;
import app.report.util.ReportExtensionsKt;
import app.alert.notification.AlertNotifier;
import app.core.gestures.SwipeGestureListener;
import location.LocationBusesKt;
import rx.Subscription;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.BaseTrajectReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;
import nl.talririx.views.nightmode.NightmodeImageView;
import kotlin.LazyKt;

/**
 * View for Showing incoming reports
 * <p>
 * This RelativeLayout will automatically show the provided NotificationInfo when it is
 * available. Depending on the type of {@linkplain BaseReport} will show the appropriate
 * View inside it's own container.
 */
public final class MapAlertView extends RelativeLayout {

    /**
     * Property references for the two lazy animators, filled once in the static block: index 0 is
     * exitAnimator and index 1 is enterAnimator.
     */
    public static final KProperty[] delegatedProperties;
    /**
     * The alert to show. Null means nothing to show, which sends updateView down the timed hide
     * path.
     */
    public NotificationInfo alert;
    /**
     * Latest real-time location. updateView does nothing until this is set.
     */
    public Location lastLocation;
    public HashMap _$_findViewCache;
    /**
     * Holds the bus subscriptions made in onAttachedToWindow so onDetachedFromWindow can end them
     * together.
     */
    public final SubscriptionManager subscriptions;
    /**
     * Height of the card including its shadow, in pixels. Touches with a larger Y are not handled
     * here.
     */
    public final float shadowHeight;
    public final float toolbarHeight;
    public final GestureDetectorCompat touchHandler;
    public final MapAlertViewAhead aheadView;
    public final MapAlertViewProgress progressView;
    public final MapAlertViewLBA lbaView;
    public final Runnable closeAction;
    /**
     * Starts true, so a new view stays hidden until setDismissed(false) is called.
     */
    public boolean dismissed;
    /**
     * Built on the first getValue call in updateView and reused after that, so the isRunning check
     * looks at the same animator that was started.
     */
    public final Lazy exitAnimatorLazy;
    public final Lazy enterAnimatorLazy;

    static {
        PropertyReference1Impl exitAnimatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapAlertView.class), "exitAnimator", "getExitAnimator()Landroid/animation/Animator;");
        Reflection.property1(exitAnimatorProperty);
        PropertyReference1Impl enterAnimatorProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(MapAlertView.class), "enterAnimator", "getEnterAnimator()Landroid/animation/ValueAnimator;");
        Reflection.property1(enterAnimatorProperty);
        KProperty[] kPropertyArr = new KProperty[2];
        kPropertyArr[0] = exitAnimatorProperty;
        kPropertyArr[1] = enterAnimatorProperty;
        delegatedProperties = kPropertyArr;
    }

    /**
     * Creates the three content panels before inflating the layout, then adds each one hidden into
     * reportInfoContainer, so that only the panel chosen by showReport becomes visible. The view
     * itself starts GONE, and the setVisibility override runs here and publishes a zero offset.
     */
    public MapAlertView(Context context) {
        super(context);
        this.subscriptions = new SubscriptionManager();
        this.shadowHeight = getContext().getResources().getDimension(R.dimen.map_alert_view_height_with_shadow);
        this.toolbarHeight = getResources().getDimension(R.dimen.default_toolbar_height);
        this.touchHandler = new GestureDetectorCompat(getContext(), new SwipeGestureListener(true));
        this.aheadView = new MapAlertViewAhead(getContext());
        this.progressView = new MapAlertViewProgress(getContext());
        this.lbaView = new MapAlertViewLBA(getContext());
        this.closeAction = new MapAlertReportRunnable(this);
        this.dismissed = true;
        // Inflation must come before the lookups below, which find reportInfoContainer and
        // closeButton inside the inflated layout.
        View.inflate(getContext(), R.layout.view_alert_v2_map, this);
        this.aheadView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.aheadView);
        this.progressView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.progressView);
        this.lbaView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.lbaView);
        ((NightmodeImageView) _$_findCachedViewById(R.id.closeButton)).setOnClickListener(new MapAlertDismissListener(this));
        setVisibility(View.GONE);
        this.exitAnimatorLazy = LazyKt.lazy(new AlertSlideOutAnimatorFactory(this));
        this.enterAnimatorLazy = LazyKt.lazy(new AlertSlideInAnimatorFactory(this));
    }

    /**
     * Same setup as the single-argument constructor, used when the view is inflated from XML with
     * attributes.
     */
    public MapAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.subscriptions = new SubscriptionManager();
        this.shadowHeight = getContext().getResources().getDimension(R.dimen.map_alert_view_height_with_shadow);
        this.toolbarHeight = getResources().getDimension(R.dimen.default_toolbar_height);
        this.touchHandler = new GestureDetectorCompat(getContext(), new SwipeGestureListener(true));
        this.aheadView = new MapAlertViewAhead(getContext());
        this.progressView = new MapAlertViewProgress(getContext());
        this.lbaView = new MapAlertViewLBA(getContext());
        this.closeAction = new MapAlertReportRunnable(this);
        this.dismissed = true;
        View.inflate(getContext(), R.layout.view_alert_v2_map, this);
        this.aheadView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.aheadView);
        this.progressView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.progressView);
        this.lbaView.setVisibility(View.GONE);
        ((FrameLayout) _$_findCachedViewById(R.id.reportInfoContainer)).addView(this.lbaView);
        ((NightmodeImageView) _$_findCachedViewById(R.id.closeButton)).setOnClickListener(new MapAlertDismissListener(this));
        setVisibility(View.GONE);
        this.exitAnimatorLazy = LazyKt.lazy(new AlertSlideOutAnimatorFactory(this));
        this.enterAnimatorLazy = LazyKt.lazy(new AlertSlideInAnimatorFactory(this));
    }

    /**
     * Static accessors that read or write one field of the given view, or run its updateView.
     * Setting alert or lastLocation through them does not refresh the view on its own, so
     * updateView has to be run afterwards.
     */
    public static final MapAlertViewAhead access$getAheadView$p(MapAlertView mapAlertView) {
        return mapAlertView.aheadView;
    }

    public static final Runnable access$getCloseAction$p(MapAlertView mapAlertView) {
        return mapAlertView.closeAction;
    }

    public static final NotificationInfo access$getAlert$p(MapAlertView mapAlertView) {
        return mapAlertView.alert;
    }

    public static final float access$getShadowHeight$p(MapAlertView mapAlertView) {
        return mapAlertView.shadowHeight;
    }

    public static final void access$updateView(MapAlertView mapAlertView) {
        mapAlertView.updateView();
    }

    public static final void access$setLastLocation$p(MapAlertView mapAlertView, Location location) {
        mapAlertView.lastLocation = location;
    }

    public static final void access$setAlert$p(MapAlertView mapAlertView, NotificationInfo alert) {
        mapAlertView.alert = alert;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Layout previews skip the bus subscriptions.
        if (isInEditMode()) {
            return;
        }
        // Listens for alerted reports and real-time locations, with each action built around this
        // view. Both subscriptions are stored so that detaching ends them.
        Subscription alertSubscription = AlertEventBuses.getBusAlertedReports().subscribe(new AlertReportSelectAction(this));
        this.subscriptions.subscriptions.add(alertSubscription);
        Subscription locationSubscription = LocationBusesKt.getBusRealTime2().subscribe(new AlertLocationAction(this));
        this.subscriptions.subscriptions.add(locationSubscription);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Ends both subscriptions, so bus events arriving after detach no longer reach this view's
        // actions.
        this.subscriptions.unsubscribeAll();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Touches below the alert card are not handled by this view
        if (event != null && event.getY() > this.shadowHeight) {
            return false;
        }
        // When the detector reports a gesture as handled, closeAction runs. The return value still
        // comes from the superclass, so a recognised gesture does not by itself intercept the
        // event stream.
        if (this.touchHandler.onTouchEvent(event)) {
            this.closeAction.run();
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Same bound as in onInterceptTouchEvent. For example, with shadowHeight 250 a touch at Y
        // 300 returns false and is not consumed here.
        if (event != null && event.getY() > this.shadowHeight) {
            return false;
        }
        if (this.touchHandler.onTouchEvent(event)) {
            this.closeAction.run();
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void setTranslationY(float translationY) {
        super.setTranslationY(translationY);
        if (isInEditMode()) {
            return;
        }
        // Publishes how far the alert reaches below the toolbar
        float offset = translationY + getMeasuredHeight() - this.toolbarHeight;
        EventBusSubscriber<Float> offsetBus = AlertBusHolder.getBus();
        // Example: translationY -50, measured height 200 and toolbar 56 give 94. Fully slid up at
        // -200, the result is -56, which is clamped to 0.
        Float value = !(offset >= 0) ? 0.0F : offset;
        offsetBus.subject.onNext(value);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (isInEditMode()) {
            return;
        }
        // The full-screen system UI flag is requested only while the card is VISIBLE. INVISIBLE
        // and GONE both clear the flags.
        setSystemUiVisibility(visibility == View.VISIBLE ? View.SYSTEM_UI_FLAG_FULLSCREEN : 0);
        // GONE publishes offset 0 because the card takes no space. VISIBLE and INVISIBLE re-run
        // setTranslationY with the current translation, so the bus gets the offset for the present
        // position.
        if (visibility == View.GONE) {
            EventBusSubscriber<Float> offsetBus = AlertBusHolder.getBus();
            Float value = 0.0F;
            offsetBus.subject.onNext(value);
        } else {
            setTranslationY(getTranslationY());
        }
    }

    /**
     * Always refreshes afterwards: setDismissed(true) hides the card at once, and
     * setDismissed(false) may show the current alert.
     */
    public final void setDismissed(boolean dismissed) {
        this.dismissed = dismissed;
        updateView();
    }

    /**
     * Applies its checks in order. Dismissed hides the card and disables clicks and focus.
     * Suppressed alerts or a missing location leave the view unchanged. A missing alert, or an LBA
     * report in landscape, leads to the timed hide. Otherwise the card is shown and one panel is
     * chosen: progress first, then LBA, then ahead.
     */
    public final void updateView() {
        if (this.dismissed) {
            setVisibility(View.GONE);
            setClickable(false);
            setFocusable(false);
            return;
        }
        if (AppState.isAlertSuppressed()) {
            return;
        }
        Location location = this.lastLocation;
        if (location == null) {
            return;
        }
        NotificationInfo alert = this.alert;
        if (alert == null || (alert.report.isLbaCoordinateExt() && !AppUtils.Helpers.isPortrait(getContext()))) {
            // Nothing to show: hide once the alert has been visible for 30 seconds, else check again later
            if (Math.abs(SystemClock.elapsedRealtime() - this.aheadView.getVerifyTimestamp()) > TimeUnit.SECONDS.toMillis(30L)) {
                // Example: a verify timestamp of 10,000 ms and a current time of 45,000 ms give
                // 35,000 > 30,000, so a visible card slides out unless the exit animator is
                // already running. At 25,000 ms the difference is 15,000, and the else branch
                // posts a delayed runnable instead.
                if (getVisibility() == View.VISIBLE) {
                    if (!((Animator) this.exitAnimatorLazy.getValue()).isRunning()) {
                        ((Animator) this.exitAnimatorLazy.getValue()).start();
                    }
                }
            } else {
                postDelayed(new AlertRefreshRunnable(this), 1000L);
            }
            return;
        }
        // A report seen before is shown directly. A new one plays the enter animation only when
        // the card is not yet visible, and its isNewReport flag is cleared so later refreshes do
        // not replay it.
        if (!alert.isNewReport) {
            setVisibility(View.VISIBLE);
        } else {
            if (getVisibility() != View.VISIBLE) {
                ((ValueAnimator) this.enterAnimatorLazy.getValue()).start();
            }
            alert.isNewReport = false;
        }
        BaseReport report = alert.report;
        boolean showProgress;
        // A null route name is matched as the empty string.
        String routeName = RouteState.routeName;
        // The progress panel is used for a trajectory report whose road segment matches the
        // location and route, or for a bridge closure with both a non-empty start and a non-empty
        // end. A closure missing either falls through to the other panels.
        if (report.isBaseTrajectReport() && report.asBaseTrajectReport().matchRoadSegment(location, routeName == null ? "" : routeName) != null) {
            showProgress = true;
        } else if (ReportExtensionsKt.isCitsBridgeClosed(report)) {
            CharSequence startTime = ReportExtensionsKt.asCitsBridgeClosed(report).getStart();
            if (startTime != null && startTime.length() != 0) {
                CharSequence endTime = ReportExtensionsKt.asCitsBridgeClosed(report).getEnd();
                showProgress = endTime != null && endTime.length() != 0;
            } else {
                showProgress = false;
            }
        } else {
            showProgress = false;
        }
        if (showProgress) {
            showReport(this.progressView, location, alert.report);
        } else if (alert.report.isLbaCoordinateExt()) {
            showReport(this.lbaView, location, alert.report);
        } else {
            Object laneClosedOrNull;
            BaseReport report2 = alert.report;
            // Only CitsLaneClosed reports get the partial-closure check. Any other report goes
            // straight to the ahead panel.
            if (report2 instanceof CitsLaneClosed) {
                laneClosedOrNull = report2;
            } else {
                laneClosedOrNull = null;
            }
            CitsLaneClosed citsLaneClosed = (CitsLaneClosed) laneClosedOrNull;
            if (citsLaneClosed != null) {
                if (citsLaneClosed.isPartial()) {
                    Location location2 = citsLaneClosed.getLocation();
                    // A partial lane closure whose own location is being approached is marked
                    // alerted and no longer partial. The method then returns without calling
                    // showReport, so the panels keep what they showed before. On a later update of
                    // the same alert, isPartial is false and it is shown through aheadView.
                    if (location2 != null && AppUtils.Helpers.isApproaching(location2)) {
                        AlertNotifier.getInstance(getContext()).setReportAlerted(citsLaneClosed, true);
                        citsLaneClosed.setPartial(false);
                        return;
                    }
                }
                showReport(this.aheadView, location, citsLaneClosed);
                return;
            }
            showReport(this.aheadView, location, report2);
        }
    }

    /**
     * Makes the given panel the only visible child (0 and 8 are VISIBLE and GONE) and then binds
     * it. The ahead and progress panels take the report and location and redraw, while the LBA
     * panel takes the report's coordinate. A view that is none of the three hides all panels and
     * binds nothing.
     */
    public final void showReport(View view, Location location, BaseReport baseReport) {
        this.aheadView.setVisibility(Intrinsics.areEqual(this.aheadView, view) ? 0 : 8);
        this.lbaView.setVisibility(Intrinsics.areEqual(this.lbaView, view) ? 0 : 8);
        this.progressView.setVisibility(Intrinsics.areEqual(this.progressView, view) ? 0 : 8);
        if (Intrinsics.areEqual(view, this.aheadView)) {
            this.aheadView.setReport(baseReport);
            this.aheadView.setLocation(location);
            this.aheadView.updateContent();
        } else if (Intrinsics.areEqual(view, this.lbaView)) {
            this.lbaView.setCoordinate(baseReport.asLbaCoordinateExt());
            this.lbaView.bindCoordinate();
        } else if (Intrinsics.areEqual(view, this.progressView)) {
            this.progressView.setReport(baseReport);
            this.progressView.setLocation(location);
            this.progressView.updateContent();
        }
    }

    /**
     * Looks a view up by id once and keeps it in a map created on first use. A null result is
     * stored too, but because get then returns null, the lookup is repeated on each call.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            View findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
            return findViewById;
        }
        return view;
    }
}
