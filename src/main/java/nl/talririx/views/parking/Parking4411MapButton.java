package nl.talririx.views.parking;

import android.content.Context;
import android.location.Location;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import location.LocationBusesKt;
import event.bus.SubscriptionManager;
import app.misc.AppVariant;
import app.misc.Prefs;
import app.speed.SpeedTimer;
import parking.ui.ParkingMapButtonLambda;
import parking.ui.ParkingMapButtonLocationUpdater;
import parking.ui.ParkingMapButtonUpdater;
import parking.ui.ParkingMapClickListener;
import com.android.tools.r8.GeneratedOutlineSupport;

import nl.talririx.services.parking.Parking4411BusKt;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.services.parking.model.responses.ParkingZone;

import rx.Subscription;

/** A button on the map for 4411 parking. */
public final class Parking4411MapButton extends ImageView  {

    /** A subscription manager which collects subscribers and holds references to them */
    public final SubscriptionManager subscriptions = new SubscriptionManager();

    /** The active parking session, if any */
    public Parking4411Session session;

    /** Tracks the forced hidden state of the button */
    public boolean forceHidden;

    /** Tracks the zone enabled state of the button */
    public boolean enabled;

    /** Tracks the zone selection state of the button */
    public boolean visible;

    /** A timer which runs and notifies the button */
    public final SpeedTimer refreshTimer;

    public Parking4411MapButton(Context context) {
        // Mask 6 sets bits 2 and 4, so both the attribute set and the style default to null and 0.
        this(context, null, 0, 6, null);
    }

    public Parking4411MapButton(Context context, AttributeSet attrs) {
        // Mask 4 defaults only the style argument to 0 and keeps the given attributes.
        this(context, attrs, 0, 4, null);
    }

    public Parking4411MapButton(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        // The timer is built even when parking is unavailable, so onDetachedFromWindow can always
        // call stop on it.
        this.refreshTimer = new SpeedTimer(3000L, 5, new ParkingMapButtonLambda(this));
        if (AppVariant.isParkingAvailable()) {
            // Without parking the button gets no click listener and stays inert.
            setOnClickListener(new ParkingMapClickListener(this, context));
        }
    }

    /** Fills in the default attribute set and style for the arguments marked in the mask. */
    public Parking4411MapButton(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces the attribute set with null and bit 4 replaces the style with
        // 0; other bits are ignored.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public static final Parking4411Session getSession(Parking4411MapButton button) {
        return button.session;
    }

    public static final void setVisible(Parking4411MapButton button, boolean visible) {
        button.visible = visible;
    }

    public static final void setSession(Parking4411MapButton button, Parking4411Session session) {
        button.session = session;
    }

    public static final void updateVisibility(Parking4411MapButton button) {
        button.updateVisibility();
    }

    public static final void setEnabled(Parking4411MapButton button, boolean enabled) {
        button.enabled = enabled;
    }

    /**
     * Both of these setters have empty bodies and store nothing.
     */
    public static final void setLastLocation(Parking4411MapButton button, Location location) {}

    public static final void setZone(Parking4411MapButton button, ParkingZone zone) {}

    /** Runs when the button is attached to its window */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (AppVariant.isParkingAvailable()) {

            /* Start the timer */
            refreshTimer.speedMonitor.subscribe(refreshTimer, getContext());
            refreshTimer.tick();

            Subscription subscription = Parking4411BusKt.getBus4411Update().subscribe(new ParkingMapButtonUpdater(this));
            subscriptions.subscriptions.add(subscription);

            /* Follow location updates */
            Subscription subscription3 = LocationBusesKt.getBusRealTime2().subscribe(new ParkingMapButtonLocationUpdater(this));
            subscriptions.subscriptions.add(subscription3);
        }
    }

    /** Runs when the button is detached from its window */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Subscriptions and the timer are always stopped, even if onAttachedToWindow registered
        // nothing.
        subscriptions.unsubscribeAll();
        refreshTimer.stop();
    }

    /** A method which changes the visibility based on the forceHidden property. */
    public final void setForceHidden(boolean forceHidden) {
        this.forceHidden = forceHidden;
        updateVisibility();
    }

    /** Shows the button only when it is not forced hidden, parking is enabled and either a suggestion or a session applies. */
    public final void updateVisibility() {
        boolean shown = true;
        // Shown only when not forced hidden, the parking pref is on, and either a session exists
        // or enabled, visible and the suggestion pref are all true; otherwise the view becomes
        // GONE (8).
        if (!(!this.forceHidden && Prefs.getBooleanPref(getContext(), Prefs.parkingEnabled).booleanValue()) || !((this.enabled && this.visible && GeneratedOutlineSupport.booleanPref(getContext(), Prefs.parkingActiveSessionSuggestionEnabled,"AppPreferences.getBoolea\u2026SSION_SUGGESTION_ENABLED)")) || this.session != null)) {
            shown = false;
        }
        // 0 is VISIBLE and 8 is GONE, so a hidden button takes no layout space.
        setVisibility(shown ? View.VISIBLE : View.GONE);
    }
}
