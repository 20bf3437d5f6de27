/*
 * A settings row for 4411 parking that asks the parking service for the active session each time
 * it is attached and sets its primary label to match. With a session, a CountdownTimer started
 * from the session's start time feeds the elapsed-time label. Detaching cancels that timer and
 * blanks the label. Clicks go to the inner mainLayout, and child views are found through a lazily
 * built id cache.
 */
package nl.talririx.views.parking;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.jvm.internal.Intrinsics;

import app.util.singleton.SingletonHolder;
import app.timer.CountdownTimer;
import parking.ui.ParkingTimeTextLambda;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Session;
import nl.talririx.views.settings.SettingsLayout;

/** A settings row for 4411 parking that shows the active session time. */
public final class ParkingSettingsNormalLayout extends SettingsLayout {

    /** A timer which updates the active session time label. */
    public final CountdownTimer sessionTimer;

    /** Resets the session time UI to show an empty label. */
    public final void resetSessionTime() {
        // This runs both before a new timer starts on attach and on detach, so an earlier run is
        // always cancelled before another begins.
        this.sessionTimer.cancel();
        TextView textView = (TextView) findCachedView(R.id.activeParkingSessionTime);
        Intrinsics.checkExpressionValueIsNotNull(textView, "activeParkingSessionTime");
        textView.setText("");
    }

    /** Runs when the view is attached to its window */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        SingletonHolder companion = Parking4411Service.Companion;
        Context context = getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "context");
        // The session is read from the service on every attach, so the row shows what the service
        // holds right now, not state kept in this view.
        Parking4411Session activeParkingSession = ((Parking4411Service) companion.getInstance(context)).getActiveParkingSession();
        if (activeParkingSession != null) {
            TextView textView = (TextView) findCachedView(R.id.txtPrimary);
            Intrinsics.checkExpressionValueIsNotNull(textView, "txtPrimary");
            textView.setText(getContext().getString(R.string.view_park_session_action));
            // Resetting before the start cancels any timer left from an earlier attach and leaves
            // the label empty until the new timer reports.
            resetSessionTime();
            // The timer counts from the session's start time and passes its updates to
            // ParkingTimeTextLambda, which holds this view.
            this.sessionTimer.start(activeParkingSession.getTimeStart(), new ParkingTimeTextLambda(this));
            // Returning here keeps the start-session text below from overwriting the label.
            return;
        }

        TextView textView2 = (TextView) findCachedView(R.id.txtPrimary);
        Intrinsics.checkExpressionValueIsNotNull(textView2, "txtPrimary");
        // Without a session no timer is started, and only the start-session text is set.
        textView2.setText(getContext().getString(R.string.start_park_session_action));
    }

    /** Runs when the view is detached from its window */
    @Override
    public void onDetachedFromWindow() {
        // The timer is cancelled before the superclass detach, so it never outlives the row's time
        // in the window. The next attach starts a fresh run.
        resetSessionTime();
        super.onDetachedFromWindow();
    }

    public ParkingSettingsNormalLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (context == null) {
            Intrinsics.checkNotNullParameter(null, "context");
            throw null;
        }
        if (attrs == null) {
            Intrinsics.checkNotNullParameter(null, "attrs");
            throw null;
        }
        // One timer is created per view and reused across every attach and detach cycle.
        this.sessionTimer = new CountdownTimer();
        View.inflate(context, R.layout.view_settings_parking, this);
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        ((RelativeLayout) findCachedView(R.id.mainLayout)).setOnClickListener(onClickListener);
    }

    /** Caches looked-up child views by id. */
    public HashMap _$_findViewCache;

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
