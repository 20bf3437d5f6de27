package nl.talririx.views.parking;

import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.event.bus.DriveStateEventBuses;
import app.event.bus.RouteEventBuses;
import app.route.model.DriveState;
import location.LocationBusesKt;
import event.bus.SubscriptionManager;
import app.misc.AppVariant;
import app.dialog.ConfirmationSheet;
import parking.ui.DismissDialogLambda;
import parking.ui.ParkingActionResultLambda;
import parking.ui.ParkingDismissListener;
import parking.ui.ParkingLocationUpdateHandler;
import parking.ui.ParkingMapLocationUpdater;
import parking.ui.ParkingMapSessionUpdater;
import parking.ui.ParkingStateUpdater;
import parking.ui.ParkingStopSessionLambda;
import parking.ui.ParkingSummaryNavigator;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.Parking4411DashboardView;

import rx.Subscription;

/** The dashboard for 4411 parking which is visible over the map. */
public final class ParkingMapLayout extends RelativeLayout {

    /** A subscription manager which collects subscribers and holds references to them */
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /** A session which should only be non-null if there's an active session. */
    public Parking4411Session session;

    /** Store a reference to the last known motion of DriveState  */
    public DriveState parkingMode;

    /** While true the dashboard is not shown for an active session. */
    public boolean locked;

    /** Stores the last known location */
    public Location lastLocation;

    /** Passed to the service when the current parking session is stopped. */
    public boolean active;

    /** A confirmation dialog for stopping the current parking session. */
    public final ConfirmationSheet stopDialog;

    /** The listener used for zone selection. */
    public ParkingZoneLicensePlateFragment.SessionListener zoneSelector;

    public static final Parking4411Session getSession(ParkingMapLayout layout) {
        return layout.session;
    }

    public static final ConfirmationSheet getStopDialog(ParkingMapLayout layout) {
        return layout.stopDialog;
    }

    public static final DriveState getParkingMode(ParkingMapLayout layout) {
        return layout.parkingMode;
    }

    public static final ParkingZoneLicensePlateFragment.SessionListener getZoneSelector(ParkingMapLayout layout) {
        return layout.zoneSelector;
    }

    public static final Location getLastLocation(ParkingMapLayout layout) {
        return layout.lastLocation;
    }

    /** Shows the dashboard while a session is active, the driver is not driving and it is not locked; otherwise hides it. */
    public static final void updateDashboard(ParkingMapLayout layout) {
        // The dashboard needs a session, a drive state other than DRIVING (UNKNOWN counts as not
        // driving) and no lock.
        if (layout.session != null && layout.parkingMode != DriveState.DRIVING && !layout.locked) {
            ((Parking4411DashboardView) layout.findCachedView(R.id.parkingDashboardView)).setMode(0);
            ((Parking4411MapButton) layout.findCachedView(R.id.parkingButton)).setForceHidden(true);
        } else {
            // Hiding also clears forceHidden, letting the map button apply its own visibility
            // rules again.
            layout.hideDashboard();
        }
    }

    /** Runs when the view is attached to its window */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (AppVariant.isParkingAvailable()) {
            // 0 is VISIBLE; without parking the layout keeps whatever visibility the XML gave it
            // and registers nothing.
            setVisibility(View.VISIBLE);

            Subscription subscription = Parking4411BusKt.getBus4411Update().subscribe(new ParkingMapSessionUpdater(this));
            subscriptions.subscriptions.add(subscription);

            Subscription subscription2 = RouteEventBuses.getBusUpdated().subscribe(new ParkingStateUpdater(this));
            subscriptions.subscriptions.add(subscription2);

            Subscription subscription3 = LocationBusesKt.getBusRealTime2().subscribe(new ParkingMapLocationUpdater(this));
            subscriptions.subscriptions.add(subscription3);

            /* Follow drive state changes */
            Subscription subscription4 = DriveStateEventBuses.getBusDriveStateChanged().subscribe(new ParkingLocationUpdateHandler(this));
            subscriptions.subscriptions.add(subscription4);
        }
    }

    /** Runs when the view is detached from its window */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Releasing all four bus subscriptions stops updates reaching a detached layout.
        subscriptions.unsubscribeAll();
    }

    public static final void setSession(ParkingMapLayout layout, Parking4411Session session) {
        layout.session = session;
    }

    public static final void setLocked(ParkingMapLayout layout, boolean locked) {
        layout.locked = locked;
    }

    public static final void setParkingMode(ParkingMapLayout layout, DriveState parkingMode) {
        layout.parkingMode = parkingMode;
    }

    public static final void setActive(ParkingMapLayout layout, boolean active) {
        layout.active = active;
    }

    public static final void setLastLocation(ParkingMapLayout layout, Location lastLocation) {
        layout.lastLocation = lastLocation;
    }

    public static final void showStopDialog(ParkingMapLayout layout, int titleRes) {
        layout.showStopDialog(titleRes);
    }

    public static final void stopSession(ParkingMapLayout layout, Context context) {
        layout.stopSession(context);
    }

    /** Shows the stop-parking confirmation dialog with the given title. */
    public final void showStopDialog(int titleRes) {

        /* Get the current activity, so we can display a dialog */
        Activity activity = TalririxApplication.Companion.getCurrentActivity();
        // With no current activity the dialog is silently not shown and its title is left
        // unchanged.
        if (activity != null) {

            /* Mutate the dialog */
            stopDialog.titleRes = titleRes;

            /* Show the dialog */
            stopDialog.show(activity);
        }
    }

    /** Keeps the map button hidden */
    public final void enableMapButton() {
         ((Parking4411MapButton) findCachedView(R.id.parkingButton)).setForceHidden(true);
    }

    /** A method which stops the active session. */
    public final void stopSession(Context context) {
        ((Parking4411Service) Parking4411Service.Companion.getInstance(context)).stopCurrentParkingSessionFM(context, this.active, new ParkingActionResultLambda(this, context));
    }

    /** Hides the dashboard */
    public final void hideDashboard() {
        ((Parking4411DashboardView) findCachedView(R.id.parkingDashboardView)).setMode(View.GONE);
        ((Parking4411MapButton) findCachedView(R.id.parkingButton)).setForceHidden(false);
    }

    /** Constructor used when inflating from XML. */
    public ParkingMapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both context and attrs are mandatory here; a null attrs fails immediately with a named
        // parameter error.
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        /* Configure the stop confirmation dialog */
        ConfirmationSheet sheet = new ConfirmationSheet();
        sheet.setCancelable(true);
        sheet.loadingRes = R.string.parking_4411_stop_parking;
        // The positive button stops the session through a lambda that keeps this layout and the
        // context.
        sheet.positiveAction = new ParkingStopSessionLambda(this, context);
        sheet.messageRes = R.string.action_dont_stop;
        sheet.secondaryAction = DismissDialogLambda.INSTANCE;
        sheet.setOnDismissListener(new ParkingDismissListener(this, context));
        // The dialog is built once and reused; showStopDialog only changes its title before each
        // show.
        this.stopDialog = sheet;

        this.active = true;

        /* Set the parking mode to unknown until we have a better indication. */
        this.parkingMode = DriveState.UNKNOWN;

        // Inflation happens after the fields are set, so children created here can already see the
        // dialog and mode.
        View.inflate(context, R.layout.view_parking_map, this);

        this.active = true;

        /* Prepare the default zone selector */
        this.zoneSelector = new ParkingSummaryNavigator(context);
    }

    /** Caches looked-up child views by id. */
    public HashMap _$_findViewCache;

    /**
     * Returns the cached child view, looking it up once; a null result is cached but searched
     * again on later calls.
     */
    public View findCachedView(int id) {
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
