/*
 * Handles each parking update for the dashboard view. Inside a parking zone it starts the update
 * timer with the view's context; outside one it stops the timer. It then stores the update and
 * recomputes the view's visibility.
 */
package app.ui;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

import app.speed.SpeedTimer;

import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.views.Parking4411DashboardView;

import rx.functions.Action1;

public final class Parking4411UpdateAction<T> implements Action1 {
    public final Parking4411DashboardView view;

    public Parking4411UpdateAction(Parking4411DashboardView parking4411DashboardView) {
        this.view = parking4411DashboardView;
    }

    @Override
    public final void call(Object obj) {
        Parking4411Update parkingUpdate = (Parking4411Update) obj;
        // Zone membership alone decides whether the timer runs, so repeated in-zone updates call
        // start again each time.
        if (parkingUpdate.isInParkingZone()) {
            SpeedTimer updateTimer = Parking4411DashboardView.getUpdateTimer(this.view);
            Context context = this.view.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "context");
            updateTimer.start(context);
        } else {
            Parking4411DashboardView.getUpdateTimer(this.view).stop();
        }
        // The update is stored before updateVisibility so the visibility check sees the latest
        // zone state.
        Parking4411DashboardView.setParkingUpdate(this.view, parkingUpdate);
        Parking4411DashboardView.updateVisibility(this.view);
    }
}
