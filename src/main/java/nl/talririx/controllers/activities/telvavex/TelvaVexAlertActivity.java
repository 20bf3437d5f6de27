/*
 * Shows an alert screen for one early warning, with a close button, swipe detection on the main
 * content and a label giving the distance to the warning. In onResume the activity subscribes to a
 * warning bus and a location bus, passing itself to each callback object. Location updates reach
 * updateDistance, which uses closestDistance as shared state so the label only ever moves nearer.
 */
package nl.talririx.controllers.activities.telvavex;

import android.graphics.drawable.GradientDrawable;
import android.location.Location;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.GestureDetectorCompat;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.DefaultConstructorMarker;

import location.LocationBusesKt;
import app.config.contract.AppUtils.Helpers;
import app.core.common.warnings.bus.EarlyWarningsBus;
import warnings.EarlyWarning;
import app.telvavex.listeners.TelvaVexCloseListener;
import app.telvavex.listeners.TelvaVexDataCallback;
import app.telvavex.listeners.TelvaVexLocationCallback;
import app.telvavex.listeners.TelvaVexTouchListener;
import app.core.gestures.SwipeGestureListener;

import nl.talririx.controllers.activities.base.BaseActivity;

public final class TelvaVexAlertActivity extends BaseActivity {

    public static final TelvaVexAlertActivity.Companion Companion = new TelvaVexAlertActivity.Companion(null);

    public EarlyWarning earlyWarning;
    /**
     * Starts at Integer.MAX_VALUE, so the first positive distance is always smaller and always
     * gets shown.
     */
    public int closestDistance = Integer.MAX_VALUE;
    public GestureDetectorCompat swipeGestureDetector;

    /**
     * These static methods let other classes call updateDistance and read or replace earlyWarning
     * and swipeGestureDetector.
     */
    public static final void access$updateDistance(TelvaVexAlertActivity activity, Location it, Location eit) {
        activity.updateDistance(it, eit);
    }

    public static final GestureDetectorCompat access$getSwipeGestureDetector$p(TelvaVexAlertActivity activity) {
        return activity.swipeGestureDetector;
    }

    public static final EarlyWarning access$getEarlyWarning$p(TelvaVexAlertActivity activity) {
        return activity.earlyWarning;
    }

    public static final void access$setEarlyWarning$p(TelvaVexAlertActivity activity, EarlyWarning earlyWarning) {
        activity.earlyWarning = earlyWarning;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_early_warnings_alert);
        ((ImageView) findViewById(R.id.closeBtn)).setOnClickListener(new TelvaVexCloseListener(this));
        // The detector is assigned before the touch listener is attached. It is exposed only
        // through the static accessor.
        swipeGestureDetector = new GestureDetectorCompat(this, new SwipeGestureListener(false));
        ((RelativeLayout) findViewById(R.id.mainContent)).setOnTouchListener(new TelvaVexTouchListener(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both subscriptions go through addSubscription and are made on every resume, not once in
        // onCreate.
        addSubscription(EarlyWarningsBus.Companion.getBusAlert2().subscribe(new TelvaVexDataCallback(this)));
        addSubscription(LocationBusesKt.getBus25M2().subscribe(new TelvaVexLocationCallback(this)));
    }

    public final void updateDistance(Location it, Location eit) {
        // The first branch wins whenever the distance is positive and below the closest so far.
        // With closestDistance 300, a reading of 40 shows the formatted 40, not "right now". A
        // later reading of 350 matches neither branch, so the label is left alone.
        int distance = Helpers.roundDistance(it, eit, 25);
        if (distance > 0 && distance < closestDistance) {
            ((TextView) findViewById(R.id.earlyWarningDistance)).setText(Helpers.formatDistanceLong(this, distance, false));
            closestDistance = distance;
        } else if (distance <= 50) {
            // At 50 or less the label says "right now" and closestDistance drops to 0, so no later
            // positive value can beat it and the label stays at "right now". Between 51 and the
            // current closest it stays as it was.
            ((TextView) findViewById(R.id.earlyWarningDistance)).setText(getString(R.string.right_now));
            closestDistance = 0;
        }
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {}

        /**
         * GradientDrawable spaces its colours evenly from top to bottom. Repeating endColor makes
         * the fade happen in the top half and leaves the bottom half solid endColor.
         */
        public final GradientDrawable create(EarlyWarning earlyWarning) {
            return new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{
                            earlyWarning.startColor,
                            earlyWarning.endColor,
                            earlyWarning.endColor
                    }
            );
        }
    }

}
