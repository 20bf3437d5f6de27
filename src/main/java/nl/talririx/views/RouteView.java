/*
 * Compact route bar that shows a start button or a loader when no route is active, and the
 * remaining time and arrival time when a route is active. The constructor inflates the layout,
 * applies an optional elevation, wires both click targets and renders the route currently held by
 * the shared route manager. While attached, the view subscribes to the route-updated bus through
 * RouteViewBusAction, and it drops that subscription on detach. updateRoute chooses one of three
 * states from the route and the popup flag; setLoading and showActiveLayout switch the matching
 * child views.
 */
package nl.talririx.views;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.core.content.ContextCompat;

import app.RouteColors;
import app.core.Styleables;
import route.RouteProgress2;
import app.event.bus.RouteEventBuses;
import event.bus.SubscriptionManager;
import route.task.RouteService;
import app.navigation.checker.DimensionUtils;
import app.navigation.checker.HttpDates;
import app.util.singleton.SingletonHolder;
import app.route.sheet.ActiveRouteSheet;
import app.factory.ContextWindowView;
import app.ui.RouteSheetDismissListener;
import app.ui.RouteViewBusAction;

import nl.talririx.controllers.activities.route.RouteActivity_;
import nl.talririx.views.nightmode.NightmodeLinearLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

import rx.Subscription;

import unnamed.RouteViewClickListener;

public final class RouteView extends RelativeLayout {
    /**
     * Assigned only outside edit mode, so it stays null in the layout preview.
     */
    public RouteService routeManager;
    public final SubscriptionManager subscriptions = new SubscriptionManager();
    /**
     * Created on demand by initRouteMonitor; replaced or cleared through the static accessor.
     */
    public ActiveRouteSheet routeMonitor;
    /**
     * Starts as GONE, so the constructor's first updateRoute treats the view as not being in a
     * popup. It changes only through access$setLayoutVisibility$p.
     */
    public int layoutVisibility = View.GONE;
    public HashMap _$_findViewCache;

    public RouteView(Context context) {
        this(context, null);
    }

    public static final RouteService access$getRouteManager$p(RouteView view) {
        return view.routeManager;
    }

    public static final void access$startRouteActivity(RouteView view) {
        view.startRouteActivity();
    }

    public static final void access$setLayoutVisibility$p(RouteView view, int layoutVisibility) {
        view.layoutVisibility = layoutVisibility;
    }

    public static final void access$setRouteMonitor$p(RouteView view, ActiveRouteSheet routeMonitor) {
        view.routeMonitor = routeMonitor;
    }

    /**
     * Creates and shows a sheet only while none is held, so repeated calls do not stack sheets.
     * The dismiss listener receives this view.
     */
    public static final void initRouteMonitor(RouteView view) {
        if (view.routeMonitor == null) {
            view.routeMonitor = new ActiveRouteSheet();
            ActiveRouteSheet sheet = view.routeMonitor;
            if (sheet != null) {
                sheet.setOnDismissListener(new RouteSheetDismissListener(view));
                sheet.show(view.getContext());
            }
        }
    }

    public final void unsubscribe() {
        this.subscriptions.unsubscribeAll();
    }

    public final void startRouteActivity() {
        Intent intent = new Intent(getContext(), RouteActivity_.class);
        ContextCompat.startActivity(getContext(), intent, null);
    }

    @Override
    public void onAttachedToWindow() {
        // Subscriptions follow attachment: each attach subscribes, and each detach releases all of
        // them through unsubscribeAll.
        super.onAttachedToWindow();
        subscribe();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unsubscribe();
    }

    public RouteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.view_route, this);
        // Attribute index 0 is a boolean. True gives the active container 4 dp of elevation, while
        // false or a missing value gives none. The array is recycled right after it is read.
        TypedArray a = context.obtainStyledAttributes(attrs, Styleables.RouteView);
        NightmodeLinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) _$_findCachedViewById(R.id.containerRouteActive);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout, "containerRouteActive");
        nightmodeLinearLayout.setElevation(a.getBoolean(0, false) ? DimensionUtils.dpToPx(4) : 0.0f);
        a.recycle();
        // Edit mode skips the singleton lookup, the listeners and the first render, so the layout
        // preview can draw the bare layout.
        if (!isInEditMode()) {
            this.routeManager = ContextWindowView.Companion.getInstance(context);
            ((ImageView) _$_findCachedViewById(R.id.routeStart)).setOnClickListener(new RouteViewClickListener(0, this));
            ((NightmodeLinearLayout) _$_findCachedViewById(R.id.containerRouteActive)).setOnClickListener(new RouteViewClickListener(1, this));
            SingletonHolder companion = ContextWindowView.Companion;
            Context context2 = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context2, "getContext()");
            updateRoute(((ContextWindowView) companion.getInstance(context2)).currentRoute(), this.layoutVisibility == View.VISIBLE);
        }
    }

    public RouteView(Context context, AttributeSet attrs, int mask, DefaultConstructorMarker marker) {
        this(context, (mask & 2) != 0 ? null : attrs);
    }

    public final void subscribe() {
        if (!isInEditMode()) {
            Subscription subscription = RouteEventBuses.getBusUpdated().subscribe(new RouteViewBusAction(this));
            this.subscriptions.subscriptions.add(subscription);
        }
    }

    public final void updateRoute(RouteProgress2 route, boolean isInPopup) {
        // Three cases: no route inside a popup shows the loader; no route outside a popup, or any
        // route inside one, shows the idle layout with cleared texts; a route outside a popup
        // shows the active layout.
        if (route == null && isInPopup) {
            showActiveLayout(false);
            setLoading(true);
        } else if (route == null || isInPopup) {
            showActiveLayout(false);
            setLoading(false);
            NightmodeTextView nightmodeTextView = (NightmodeTextView) _$_findCachedViewById(R.id.routeTimeLeft);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView, "routeTimeLeft");
            nightmodeTextView.setText("");
            TextView textView = (TextView) _$_findCachedViewById(R.id.routeArrivalTime);
            Intrinsics.checkExpressionValueIsNotNull(textView, "routeArrivalTime");
            textView.setText("");
        } else {
            String arrivalTime;
            Integer routeDelayColor;
            showActiveLayout(true);
            setLoading(false);
            NightmodeTextView nightmodeTextView2 = (NightmodeTextView) _$_findCachedViewById(R.id.routeTimeLeft);
            Intrinsics.checkExpressionValueIsNotNull(nightmodeTextView2, "routeTimeLeft");
            Intrinsics.checkExpressionValueIsNotNull(getContext(), "context");
            // hours holds the remaining time in whole minutes, rounded up by minutesCeil. Example:
            // 125 minutes give 2 hours and 5 minutes, shown as "2:05"; 7 minutes give "0:07"; 45
            // give "0:45".
            long hours = HttpDates.minutesCeil(route.getRemainingSeconds());
            long duration = hours;
            long timeInHours = TimeUnit.MINUTES.toHours(hours);
            if (timeInHours > 0) {
                long durationMinutes = duration - TimeUnit.HOURS.toMinutes(timeInHours);
                arrivalTime = String.valueOf(timeInHours) + ":" + (durationMinutes >= 10 ? "" : "0") + String.valueOf(durationMinutes);
            } else {
                arrivalTime = new StringBuilder().append("0:").append(hours >= 10 ? "" : "0").append(String.valueOf(hours)).toString();
            }
            nightmodeTextView2.setText(arrivalTime);
            Context context = getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "context");
            int adjustedTimeColor = RouteColors.getRouteDelayColor(route, context);
            NightmodeTextView nightmodeTextView3 = (NightmodeTextView) _$_findCachedViewById(R.id.routeTimeLeft);
            // -1 means there is no delay color, and it becomes null, which leaves the text with
            // its own color.
            if (adjustedTimeColor != -1) {
                routeDelayColor = Integer.valueOf(adjustedTimeColor);
            } else {
                routeDelayColor = null;
            }
            nightmodeTextView3.setOverrideTextColor(routeDelayColor);
            TextView textView2 = (TextView) _$_findCachedViewById(R.id.routeArrivalTime);
            Intrinsics.checkExpressionValueIsNotNull(textView2, "routeArrivalTime");
            textView2.setText(route.getArrivalTime());
        }
    }

    /**
     * The start button and the loader are never visible at the same time.
     */
    public final void setLoading(boolean isLoading) {
        ImageView imageView = (ImageView) _$_findCachedViewById(R.id.routeStart);
        Intrinsics.checkExpressionValueIsNotNull(imageView, "routeStart");
        imageView.setVisibility(isLoading ? View.GONE : View.VISIBLE);
        ProgressBar progressBar = (ProgressBar) _$_findCachedViewById(R.id.loader);
        Intrinsics.checkExpressionValueIsNotNull(progressBar, "loader");
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    public final void showActiveLayout(boolean active) {
        // Exactly one of the idle and active containers is visible after this call.
        RelativeLayout relativeLayout = (RelativeLayout) _$_findCachedViewById(R.id.containerRouteNotActive);
        Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "containerRouteNotActive");
        relativeLayout.setVisibility(active ? View.GONE : View.VISIBLE);
        LinearLayout nightmodeLinearLayout = (NightmodeLinearLayout) _$_findCachedViewById(R.id.containerRouteActive);
        Intrinsics.checkExpressionValueIsNotNull(nightmodeLinearLayout, "containerRouteActive");
        nightmodeLinearLayout.setVisibility(active ? View.VISIBLE : View.GONE);
    }

    public View _$_findCachedViewById(int id) {
        // The cache is created on first use. A missing view is stored as null, so it is searched
        // for again on every call.
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
