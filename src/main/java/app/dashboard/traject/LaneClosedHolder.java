/*
 * Compact row for a lane-closed report that follows location only while it is on screen. Attaching
 * the view subscribes a LocationSubscriber to the location bus, and detaching drops every
 * subscription held by the row.
 */
package app.dashboard.traject;

import android.view.View;
import android.view.ViewGroup;

import location.LocationBusesKt;

public final class LaneClosedHolder extends CompactReportHolder implements View.OnAttachStateChangeListener {
    public LaneClosedHolder(ViewGroup parent) {
        super(parent);
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        subscriptions.add(
                LocationBusesKt.getBus25M2().subscribe(new LocationSubscriber(this)));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        subscriptions.unsubscribeAll();
    }
}
