/*
 * Displays the parking zone, the license plate and the session controls, and lets the user start
 * or stop a parking session through Parking4411Service. onViewCreated stores the view's context,
 * fills the labels, wires the start and stop buttons and subscribes to the internet-connection
 * bus. onResume then calls updateSessionState, which shows either a running session (stop button,
 * countdown, elapsed-time panel and a subscription to the parking update bus) or the plate
 * selection driven by selectionState. resetToStartState undoes the session layout, and onPause
 * drops subscriptions and cancels the countdown so onResume can rebuild them.
 */
package nl.talririx.controllers.fragments.parking;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.text.SimpleDateFormat;
import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.ui.base2.BaseFragment;

import app.parking.map2.ParkingZoneAddClickListener;
import app.parking.map2.ParkingZoneListenerDispatchAction;
import app.parking.map2.ParkingZoneUpdateAction2;
import app.parking.map2.StartSessionClickListener;
import app.parking.map2.StopSessionClickListener;
import app.parking.map2.StartStatusHandler;
import app.parking.map2.StopStatusHandler;
import app.parking.map2.ParkingCompleteCallback;
import app.parking.map2.DurationUpdateCallback;
import app.parking.map2.ActiveSessionObserver;
import app.animation.ViewAnimationsKt;
import app.timer.CountdownTimer;
import app.model.SelectionState;
import app.misc.Prefs;
import app.config.contract.AppUtils.Helpers;
import n.a.f.o.connection.ConnectionBuses;
import n.a.f.o.connection.ConnectionState;

import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411LicensePlate;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.LoaderButton;
import nl.talririx.views.parking.licenseplates.LicensePlateViewNL;

import org.joda.time.Duration;

import rx.Subscription;

public final class ParkingZoneLicensePlateFragment extends BaseFragment {
    /**
     * Chooses what updateSelectionUi shows; it starts with no plate available and drops back to
     * that state when a selected plate has no stored code.
     */
    public SelectionState selectionState = SelectionState.NONE_AVAILABLE;

    /**
     * Both connectivity flags are reset to true in onViewCreated and can be changed through the
     * static setters below. Start sends internetAvailable to the service and stop sends
     * gpsAvailable.
     */
    public boolean internetAvailable = true;

    public boolean gpsAvailable = true;

    /**
     * Callback for whether a session exists, set from outside through setListener.
     */
    public SessionListener listener;

    /**
     * Plate built from the stored recent plate code when the selection is SELECTED; null until
     * then.
     */
    public Parking4411LicensePlate licensePlate;

    public Parking4411Location location;
    /**
     * Subscription to the parking update bus, added while a session is shown and kept so the
     * no-session branch of updateSessionState can remove it.
     */
    public Subscription busSubscription;
    /**
     * Drives the elapsed-time labels; it starts from the session start time and is cancelled in
     * onPause and resetToStartState.
     */
    public final CountdownTimer countdownTimer = new CountdownTimer();

    public HashMap viewCache;

    /**
     * Context of the inflated view, set in onViewCreated; onResume and the button listeners need
     * it, and reading it before it is set throws as an uninitialized property.
     */
    public Context viewContext;

    /**
     * Implemented by a host that needs to know whether a parking session exists.
     */
    public interface SessionListener {
        void onNoSession();

        void onSession(Parking4411Session session);
    }

    // Accessors used by the listener classes.
    public static final Subscription access$getBusSubscription(ParkingZoneLicensePlateFragment fragment) {
        return fragment.busSubscription;
    }

    public static final CountdownTimer access$getCountdownTimer(ParkingZoneLicensePlateFragment fragment) {
        return fragment.countdownTimer;
    }

    public static final void access$updateSessionState(ParkingZoneLicensePlateFragment fragment, Context context) {
        fragment.updateSessionState(context);
    }

    public static final void access$setInternetAvailable(ParkingZoneLicensePlateFragment fragment, boolean internetAvailable) {
        fragment.internetAvailable = internetAvailable;
    }

    public static final void access$setGpsAvailable(ParkingZoneLicensePlateFragment fragment, boolean gpsAvailable) {
        fragment.gpsAvailable = gpsAvailable;
    }

    public static final void handleConnectionState(ParkingZoneLicensePlateFragment fragment, ConnectionState connectionState) {
    }

    /**
     * Returns the screen to the no-session layout: start button and warning shown, stop button
     * hidden, plate arrow expanded, and the elapsed-time panel collapsed with
     * ParkingZoneListenerDispatchAction as its callback. The countdown is cancelled so no more
     * duration updates arrive, then the plate hint or code is redrawn from selectionState.
     */
    public static final void resetToStartState(ParkingZoneLicensePlateFragment fragment, Context viewCtxForUseWithService) {
        LoaderButton startParkingButton = (LoaderButton) fragment.findView(R.id.startParkingButton);
        if (startParkingButton != null) {
            startParkingButton.setVisibility(View.VISIBLE);
        }
        TextView warnTv = (TextView) fragment.findView(R.id.warningTv);
        if (warnTv != null) {
            warnTv.setVisibility(View.VISIBLE);
        }
        LoaderButton stopParkingButton = (LoaderButton) fragment.findView(R.id.stopParkingButton);
        if (stopParkingButton != null) {
            stopParkingButton.setVisibility(View.GONE);
        }
        ImageView viewLicenseplateArrow = (ImageView) fragment.findView(R.id.viewLicenseplateArrow);
        Intrinsics.checkExpressionValueIsNotNull(viewLicenseplateArrow, "viewLicenseplateArrow");
        ViewAnimationsKt.expandHorizontally(viewLicenseplateArrow, null, 1);
        RelativeLayout passedTimeLayout = (RelativeLayout) fragment.findView(R.id.passedTime);
        Intrinsics.checkExpressionValueIsNotNull(passedTimeLayout, "passedTime");
        ViewAnimationsKt.collapseVertically(passedTimeLayout, new ParkingZoneListenerDispatchAction(fragment));
        fragment.countdownTimer.cancel();
        fragment.updateSelectionUi(viewCtxForUseWithService);
    }

    /**
     * Replaces the plate view with a hint text and hides the plate view, so the two never show
     * together; the hint view must exist.
     */
    public final void showHint(String hint) {
        TextView licensePlateHintTv = (TextView) findView(R.id.licensePlateHintTv);
        licensePlateHintTv.setText(hint);
        licensePlateHintTv.setVisibility(View.VISIBLE);
        LicensePlateViewNL licensePlate2 = (LicensePlateViewNL) findView(R.id.licensePlate);
        Intrinsics.checkExpressionValueIsNotNull(licensePlate2, "licensePlate");
        licensePlate2.setVisibility(View.GONE);
    }

    /**
     * Marks the stop button as loading, then asks the service to stop the current session, passing
     * gpsAvailable and a StopStatusHandler that holds the fragment and the context.
     */
    public static final void stopParkingSession(ParkingZoneLicensePlateFragment fragment, Context viewCtxForUseWithService) {
        ((LoaderButton) fragment.findView(R.id.stopParkingButton)).setLoading(true);
        ((Parking4411Service) Parking4411Service.Companion.getInstance(viewCtxForUseWithService)).stopCurrentParkingSessionFM(viewCtxForUseWithService, fragment.gpsAvailable, new StopStatusHandler(fragment, viewCtxForUseWithService));
    }

    /**
     * Puts the start button into its loading state and asks the service to start a session for the
     * zone's code and the given plate, passing internetAvailable. The StartStatusHandler keeps the
     * zone and plate alongside the fragment and context.
     */
    public static final void startParkingSession(ParkingZoneLicensePlateFragment fragment, Context viewCtxForUseWithService, Parking4411Location wantedZone, Parking4411LicensePlate wantedTicket) {
        LoaderButton loaderButton = (LoaderButton) fragment.findView(R.id.startParkingButton);
        if (loaderButton != null) {
            loaderButton.setLoading(true);
        }
        Parking4411Service instance = (Parking4411Service) Parking4411Service.Companion.getInstance(viewCtxForUseWithService);
        instance.startParkingSessionFM(viewCtxForUseWithService, fragment.internetAvailable, wantedZone.getCode(), null, wantedTicket, wantedZone, new StartStatusHandler(fragment, viewCtxForUseWithService, wantedZone, wantedTicket));
    }

    /**
     * Writes hours and minutes into one label and seconds into another, skipping any missing view:
     * "01", "05", "09" become "01:05" and "09".
     */
    public static final void updateDurationLabels(ParkingZoneLicensePlateFragment fragment, String hours, String minutes, String seconds) {
        TextView hoursMinutesTv = (TextView) fragment.findView(R.id.hoursMinutesLabel);
        if (hoursMinutesTv != null) {
            hoursMinutesTv.setText(hours + ":" + minutes);
        }
        TextView secondsTv = (TextView) fragment.findView(R.id.secondsLabel);
        if (secondsTv != null) {
            secondsTv.setText(String.valueOf(seconds));
        }
    }

    /**
     * Fills the plate area from selectionState. No plate and several plates each show a hint
     * asking to add or choose one. SELECTED reads the recent-plate preference, passes a non-empty
     * value through Helpers.decrypt, shows the result and builds licensePlate from it. A missing
     * or empty preference shows the add hint and downgrades the state to NONE_AVAILABLE. Any other
     * state changes no text.
     */
    public final void updateSelectionUi(Context viewCtx) {
        SelectionState selectionState2 = this.selectionState;
        if (selectionState2 == SelectionState.NONE_AVAILABLE) {
            String string = getString(R.string.add_license_plate_action_long);
            Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.add_license_plate_action_long)");
            showHint(string);
        } else if (selectionState2 == SelectionState.MULTIPLE_AVAILABLE) {
            String string2 = getString(R.string.choose_license_plate_action);
            Intrinsics.checkExpressionValueIsNotNull(string2, "getString(R.string.choose_license_plate_action)");
            showHint(string2);
        } else if (selectionState2 == SelectionState.SELECTED) {
            // Only the SELECTED branch needs a context; a null one makes the Kotlin check throw.
            if (viewCtx == null) {
                Intrinsics.checkNotNullParameter(null, "context");
                throw null;
            }
            String lastLpCode = Prefs.getStringPref(viewCtx, Prefs.recentLicensePlate);
            if (lastLpCode == null || lastLpCode.length() == 0) {
                lastLpCode = null;
            } else {
                lastLpCode = Helpers.decrypt(lastLpCode);
            }
            if (lastLpCode != null) {
                ((LicensePlateViewNL) findView(R.id.licensePlate)).setLicensePlateCode(lastLpCode);
                this.licensePlate = new Parking4411LicensePlate(lastLpCode, "", false, null);
            } else {
                String string3 = getString(R.string.add_license_plate_action_long);
                Intrinsics.checkExpressionValueIsNotNull(string3, "getString(R.string.add_license_plate_action_long)");
                showHint(string3);
                this.selectionState = SelectionState.NONE_AVAILABLE;
            }
        }
        ((ConstraintLayout) findView(R.id.licensePlateLayout)).setOnClickListener(new ParkingZoneAddClickListener(this));
    }

    @Override
    public String getTitle() {
        String string = getString(R.string.common_parking_action);
        Intrinsics.checkExpressionValueIsNotNull(string, "getString(R.string.common_parking_action)");
        return string;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (inflater != null) {
            return inflater.inflate(R.layout.fragment_parking_zone_licenseplate, container, false);
        }
        Intrinsics.checkNotNullParameter(null, "inflater");
        throw null;
    }

    public final SessionListener getListener() {
        return this.listener;
    }

    public final void setListener(SessionListener sessionListener) {
        this.listener = sessionListener;
    }

    public final SelectionState getSelectionState() {
        return this.selectionState;
    }

    /**
     * Null is rejected by the Kotlin check, so selectionState is never null.
     */
    public final void setSelectionState(SelectionState selectionState2) {
        if (selectionState2 == null) {
            Intrinsics.checkNotNullParameter(null, "<set-?>");
            throw null;
        }
        this.selectionState = selectionState2;
    }

    public final Parking4411LicensePlate getLicensePlate() {
        return this.licensePlate;
    }

    public final Parking4411Location getLocation() {
        return this.location;
    }

    public final void setLocation(Parking4411Location parking4411Location) {
        this.location = parking4411Location;
    }

    /**
     * Shows the location's code, or clears the text when no location is set.
     */
    public final void updateZoneCode() {
        TextView zoneCodeTv = (TextView) findView(R.id.zoneCodeTv);
        if (zoneCodeTv != null) {
            Parking4411Location parking4411Location = this.location;
            zoneCodeTv.setText(parking4411Location != null ? parking4411Location.getCode() : null);
        }
    }

    /**
     * Subscriptions and the countdown stop while paused; onResume calls updateSessionState, which
     * restarts the countdown and the update-bus subscription when a session is active.
     */
    @Override
    public void onPause() {
        clearSubscriptions();
        this.countdownTimer.cancel();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewContext is set in onViewCreated, which runs before onResume for a shown view; if it
        // was never set, this access throws.
        Context context = this.viewContext;
        if (context == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewContext");
            throw null;
        }
        updateSessionState(context);
    }

    /**
     * Reads the service's active session and lays the screen out for it, or for the case with no
     * session.
     */
    public final void updateSessionState(Context context) {
        Parking4411Session session = Parking4411Service.Companion.getInstance(context).getActiveParkingSession();
        if (session != null) {
            Duration maxDuration = session.getMaxDuration();
            // A negative maximum duration clears the max-time text. Otherwise the remaining time
            // picks the format, and getStandardHours truncates. With 22 h 59 min left the value
            // counts as 22, so the auto-stop clock time is shown as HH:mm. With 23 h or more left,
            // the maximum duration is shown in whole hours, such as 48 for a two-day limit.
            if (maxDuration.getMillis() < 0) {
                TextView maxTimeTv = (TextView) findView(R.id.maxTimeTv);
                Intrinsics.checkExpressionValueIsNotNull(maxTimeTv, "maxTimeTv");
                maxTimeTv.setText("");
            } else if (session.getDurationLeft().getStandardHours() <= 22) {
                SimpleDateFormat fm = new SimpleDateFormat("HH:mm");
                TextView maxTimeTv2 = (TextView) findView(R.id.maxTimeTv);
                Intrinsics.checkExpressionValueIsNotNull(maxTimeTv2, "maxTimeTv");
                maxTimeTv2.setText(context.getString(R.string.parking_session_max_time_alt, new Object[]{fm.format(session.getDetails().getTimeAutoStop())}));
            } else {
                TextView maxTimeTv3 = (TextView) findView(R.id.maxTimeTv);
                Intrinsics.checkExpressionValueIsNotNull(maxTimeTv3, "maxTimeTv");
                maxTimeTv3.setText(context.getString(R.string.parking_session_max_time, new Object[]{Long.valueOf(maxDuration.getStandardHours())}));
            }
            // Switches to the session layout: start hidden, stop and max time shown, warning
            // hidden, arrow collapsed, and the elapsed-time panel expanded with
            // ParkingCompleteCallback.
            LoaderButton startParkingButton = (LoaderButton) findView(R.id.startParkingButton);
            if (startParkingButton != null) {
                startParkingButton.setVisibility(View.GONE);
            }
            LoaderButton stopParkingButton = (LoaderButton) findView(R.id.stopParkingButton);
            if (stopParkingButton != null) {
                stopParkingButton.setVisibility(View.VISIBLE);
            }
            TextView maxTimeTv4 = (TextView) findView(R.id.maxTimeTv);
            Intrinsics.checkExpressionValueIsNotNull(maxTimeTv4, "maxTimeTv");
            maxTimeTv4.setVisibility(View.VISIBLE);
            TextView warnTv2 = (TextView) findView(R.id.warningTv);
            if (warnTv2 != null) {
                warnTv2.setVisibility(View.GONE);
            }
            ImageView viewLicenseplateArrow = (ImageView) findView(R.id.viewLicenseplateArrow);
            Intrinsics.checkExpressionValueIsNotNull(viewLicenseplateArrow, "viewLicenseplateArrow");
            ViewAnimationsKt.collapseHorizontally(viewLicenseplateArrow, null, 1);
            RelativeLayout passedTimeLayout = (RelativeLayout) findView(R.id.passedTime);
            Intrinsics.checkExpressionValueIsNotNull(passedTimeLayout, "passedTime");
            ViewAnimationsKt.expandVertically(passedTimeLayout, new ParkingCompleteCallback(this, context));
            ((ConstraintLayout) findView(R.id.licensePlateLayout)).setOnClickListener(null);
            ((LicensePlateViewNL) findView(R.id.licensePlate)).setLicensePlateCode(session.getDetails().getLicensePlate());
            // Counts from the session start time and reports each tick through
            // DurationUpdateCallback.
            this.countdownTimer.start(session.getTimeStart(), new DurationUpdateCallback(this, context));
            // Each time a session is shown, a subscription to the parking update bus is added; the
            // field keeps the value returned by addSubscription.
            Subscription subscribe = Parking4411BusKt.getBus4411Update().subscribe(new ActiveSessionObserver(this, context));
            Intrinsics.checkExpressionValueIsNotNull(subscribe, "bus4411Update.subscribe …          }\n            }");
            this.busSubscription = addSubscription(subscribe);
            return;
        }
        // No session: the max-time label is hidden, any stored bus subscription is removed, and
        // the plate selection is redrawn.
        TextView maxTimeTv5 = (TextView) findView(R.id.maxTimeTv);
        Intrinsics.checkExpressionValueIsNotNull(maxTimeTv5, "maxTimeTv");
        maxTimeTv5.setVisibility(View.GONE);
        Subscription subscription = this.busSubscription;
        if (subscription != null) {
            removeSubscription(subscription);
        }
        updateSelectionUi(context);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        if (view != null) {
            // The context is stored first because the labels, the button listeners and onResume
            // all read it.
            Context context = view.getContext();
            Intrinsics.checkExpressionValueIsNotNull(context, "view.context");
            this.viewContext = context;
            TextView zoneCodeLabelTv = (TextView) findView(R.id.zoneCodeLabelTv);
            Intrinsics.checkExpressionValueIsNotNull(zoneCodeLabelTv, "zoneCodeLabelTv");
            StringBuilder sb = new StringBuilder();
            Context context2 = this.viewContext;
            if (context2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewContext");
                throw null;
            }
            // Each label is the localized text followed by a colon.
            sb.append(context2.getString(R.string.parking_zone_code_common));
            sb.append(":");
            zoneCodeLabelTv.setText(sb.toString());
            TextView licensePlateLabelTv = (TextView) findView(R.id.licensePlateLabelTv);
            Intrinsics.checkExpressionValueIsNotNull(licensePlateLabelTv, "licensePlateLabelTv");
            StringBuilder sb2 = new StringBuilder();
            Context context3 = this.viewContext;
            if (context3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewContext");
                throw null;
            }
            String str = "viewContext";
            sb2.append(context3.getString(R.string.license_plate_common));
            sb2.append(":");
            licensePlateLabelTv.setText(sb2.toString());
            TextView zoneCodeTv = (TextView) findView(R.id.zoneCodeTv);
            Intrinsics.checkExpressionValueIsNotNull(zoneCodeTv, "zoneCodeTv");
            Parking4411Location parking4411Location = this.location;
            zoneCodeTv.setText(parking4411Location != null ? parking4411Location.getCode() : null);
            Context context4 = this.viewContext;
            if (context4 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
            ((LoaderButton) findView(R.id.startParkingButton)).setOnClickListener(new StartSessionClickListener(this, context4));
            Context context5 = this.viewContext;
            if (context5 == null) {
                Intrinsics.throwUninitializedPropertyAccessException(str);
                throw null;
            }
            ((LoaderButton) findView(R.id.stopParkingButton)).setOnClickListener(new StopSessionClickListener(this, context5));
            // Connectivity is assumed until the internet bus reports; the subscription joins the
            // fragment's managed set.
            this.internetAvailable = true;
            this.gpsAvailable = true;
            Subscription subscribe = ConnectionBuses.getBusHasInternetConnection().subscribe(new ParkingZoneUpdateAction2(this));
            Intrinsics.checkExpressionValueIsNotNull(subscribe, "busHasInternetConnection…ctionState = it\n        }");
            addSubscription(subscribe);
            return;
        }
        Intrinsics.checkNotNullParameter(null, "view");
        throw null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is emptied after the view is gone, so lookups for a new view do not return
        // views from the old hierarchy.
        clearCache();
    }

    @Override
    public void clearCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Finds a view by id through the cache. Without a root view it returns null and caches
     * nothing. Otherwise the search result is stored, and a stored null reads back as a miss, so
     * the next call searches again.
     */
    public View findView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View rootView = getView();
            if (rootView == null) {
                return null;
            }
            view = rootView.findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
