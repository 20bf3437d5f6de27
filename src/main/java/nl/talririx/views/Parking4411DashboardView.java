/*
 * Dashboard panel that shows either a short parking entry or a countdown for the active session,
 * driven by parking updates from an event bus. While attached it subscribes to the parking update
 * bus and the information alert visibility bus through action objects bound to this view, and it
 * sets click listeners on its containers. Detaching drops the subscriptions and stops both timers.
 * updateVisibility combines the mode, preferences, login state and the latest update to choose
 * which container shows. Child views are looked up through findCachedView.
 */
package nl.talririx.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.bus.alerts.InformationAlertBusKt;
import app.reports.model.AnalyticsParam;
import event.bus.SubscriptionManager;
import app.config.contract.AppUtils;
import app.speed.SpeedTimer;
import app.timer.CountdownTimer;
import app.misc.AppVariant;
import app.misc.AppPreferences;
import app.core.util.LogoutFragment;
import app.licenseplate.ParkingIntents;
import app.ui.Parking4411ToggleAction;
import app.ui.Parking4411UpdateAction;
import app.ui.Parking4411VisibleAction;
import app.ui.Parking4411TimeLabelAction;

import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.nightmode.NightmodeRelativeLayout;

/**
 * Dashboard view that opens the parking location screen and shows the active parking session
 */
public final class Parking4411DashboardView extends RelativeLayout {

    /**
     * Mode values, also passed to the click listeners to choose their action.
     */
    private static final int MODE_MAP = 0;
    private static final int MODE_SESSIONS_LIST = 1;

    public final SubscriptionManager subscriptions = new SubscriptionManager();
    public final CountdownTimer sessionTimer = new CountdownTimer();
    /**
     * Built from 3000 (1000 * 3), 5 and a toggle action on this view; it is stopped on detach.
     */
    public final SpeedTimer updateTimer = new SpeedTimer((1000 * 3), 5, new Parking4411ToggleAction(this));

    /**
     * Whether suggestion is enabled or not
     */
    public boolean suggestionEnabled;

    public Parking4411DashboardView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Either layout must contain both container ids, because updateVisibility calls methods on
        // them without null checks.
        inflate(context, AppVariant.isNewDesign() ? R.layout.view_parking_dashboard : R.layout.view_parking_dashboard_old, this);
    }

    /**
     * Static accessors let code outside the class read and change this view's state by passing the
     * view in.
     */
    public static final SpeedTimer getUpdateTimer(Parking4411DashboardView view) {
        return view.updateTimer;
    }

    public static final void setSuggestionEnabled(Parking4411DashboardView view, boolean enabled) {
        view.suggestionEnabled = enabled;
    }

    public static final void updateVisibility(Parking4411DashboardView view) {
        view.updateVisibility();
    }

    public static final void setParkingUpdate(Parking4411DashboardView view, Parking4411Update update) {
        view.parkingUpdate = update;
    }

    public static final void onSuggestionChanged(Parking4411DashboardView view, boolean enabled) {
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skipped in the editor so the preview attaches no bus subscriptions or listeners.
        if (isInEditMode()) {
            return;
        }

        // Both subscriptions go into the manager's list, so onDetachedFromWindow can drop them
        // together.
        subscriptions.subscriptions.add(Parking4411BusKt.getBus4411Update().subscribe(new Parking4411UpdateAction(this)));
        subscriptions.subscriptions.add(InformationAlertBusKt.getBusInformationAlertVisibility().subscribe(new Parking4411VisibleAction(this)));

        // The null checks let a layout that lacks one of the views still attach.
        final RelativeLayout layout = (NightmodeRelativeLayout) findCachedView(R.id.parkingDashboardViewContainer);
        if (layout != null) {
            layout.setOnClickListener(new ParkingDashboardClickListener(MODE_MAP, this));
        }

        final TextView view = (TextView) findCachedView(R.id.goToParkingSessionButton);
        if (view != null) {
            view.setOnClickListener(new ParkingDashboardClickListener(MODE_SESSIONS_LIST, this));
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        subscriptions.unsubscribeAll();
        sessionTimer.cancel();
        updateTimer.stop();
    }

    /**
     * Latest parking update
     */
    public Parking4411Update parkingUpdate;

    /**
     * Mode: Map or Sessions List
     */
    public int mode;

    /**
     * Set mode for view (Map or Session List)
     */
    public final void setMode(int mode) {
        // mode starts at 0, which is MODE_MAP, so a new view can show before setMode is called;
        // the refresh makes a change take effect without waiting for the next update.
        this.mode = mode;
        updateVisibility();
    }

    /**
     * Refresh active parking session in view, and set the visibility of the Location or Session View
     */
    public final void updateVisibility() {

        // Visible only in map mode with parking enabled and the user logged in, and either a suggestion inside a parking zone or an active session.
        boolean visible = ((mode == MODE_MAP)
                && AppPreferences.getBoolean(this.getContext(), AppPreferences.PARKING_ENABLED)
                && !LogoutFragment.isLoggedOut()
                && (parkingUpdate != null)
                && ((parkingUpdate.isInParkingZone() && suggestionEnabled && AppPreferences.getBoolean(getContext(), AppPreferences.PARKING_ACTIVE_SESSION_SUGGESTION_ENABLED))
                || parkingUpdate.getActiveParkingSession() != null));


        // Example: in map mode with parking enabled and the user logged in, an update inside a
        // zone with suggestionEnabled false and no session gives false and the view is GONE; the
        // same update with an active session gives true.
        if (visible) {
            setVisibility(View.VISIBLE);

            // Cancelling first keeps a single countdown running and stops the label once a session
            // has ended.
            sessionTimer.cancel();

            Parking4411Session session = parkingUpdate != null ? parkingUpdate.getActiveParkingSession() : null;
            if (session != null) {

                RelativeLayout shortView = (NightmodeRelativeLayout) findCachedView(R.id.parkingDashboardViewContainer);
                shortView.setVisibility(View.GONE);

                RelativeLayout activeSessionView = (NightmodeRelativeLayout) findCachedView(R.id.activeParkingSessionContainer);
                activeSessionView.setVisibility(View.VISIBLE);

                // Counts from the session start time; Parking4411TimeLabelAction receives the
                // ticks.
                sessionTimer.start(session.getTimeStart(), new Parking4411TimeLabelAction(this));
            } else {

                RelativeLayout activeSessionView = (NightmodeRelativeLayout) findCachedView(R.id.activeParkingSessionContainer);
                activeSessionView.setVisibility(View.GONE);

                RelativeLayout shortView = (NightmodeRelativeLayout) findCachedView(R.id.parkingDashboardViewContainer);
                shortView.setVisibility(View.VISIBLE);
            }
        } else {
            setVisibility(View.GONE);
        }
    }

    /**
     * Chooses its action from the mode fixed at construction; any other mode does nothing.
     */
    private class ParkingDashboardClickListener implements OnClickListener {

        private final int mode;
        private final Parking4411DashboardView view;

        public ParkingDashboardClickListener(int mode, Parking4411DashboardView view) {
            this.mode = mode;
            this.view = view;
        }

        @Override
        public void onClick(View v) {

            switch (mode) {
                case MODE_MAP: {
                    openParkingLocation(view);
                    break;
                }
                case MODE_SESSIONS_LIST: {
                    view.openParkingSessionsList();
                    break;
                }
            }

        }
    }

    /**
     * Starts the activity from an intent made for "OpenParkingLocationFragment" with the same
     * value as an extra, then logs an open event whose activeSession flag is true only when the
     * latest update holds a session.
     */
    public static final void openParkingLocation(Parking4411DashboardView view) {
        view.getContext().startActivity(
                ParkingIntents.instance.createIntent(
                        view.getContext(),
                        "OpenParkingLocationFragment"
                ).putExtra(
                        "ParkingIntentAction",
                        "OpenParkingLocationFragment"
                )
        );

        if ((view.parkingUpdate != null ? view.parkingUpdate.getActiveParkingSession() : null) == null) {
            AppUtils.Helpers.logEventWithParams("parking4411 - open",
                    new AnalyticsParam("activeSession", "false"),
                    new AnalyticsParam("source", "dashboard"));
        } else {
            AppUtils.Helpers.logEventWithParams("parking4411 - open",
                    new AnalyticsParam("activeSession", "true"),
                    new AnalyticsParam("source", "dashboard"));
        }
    }

    private void openParkingSessionsList() {

    }

    /**
     * Views from findCachedView, keyed by resource id.
     */
    public HashMap _$_findViewCache;

    /**
     * The first call for an id runs findViewById and stores the result, and later calls return the
     * stored view; a null result is stored as well, but it reads back as null, so the next call
     * searches again.
     */
    public View findCachedView(int id) {
        if (_$_findViewCache == null) {
            _$_findViewCache = new HashMap();
        }
        View findViewById;
        findViewById = (View) _$_findViewCache.get(id);
        if (findViewById == null) {
            findViewById = findViewById(id);
            _$_findViewCache.put(id, findViewById);
        }
        return findViewById;
    }
}
