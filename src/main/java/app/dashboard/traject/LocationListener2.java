/*
 * For each location from the bus, starts an Anko doAsync task with the owning holder as receiver,
 * so LocationLookupAction runs off the main thread.
 */
package app.dashboard.traject;

import android.location.Location;

import rx.functions.Action1;

public final class LocationListener2<T> implements Action1 {
    public final AvgSpeedReportViewHolder owner;

    @Override
    public void call(Object obj) {
        Location location = (Location) obj;
        org.jetbrains.anko.AsyncKt.doAsync(owner, null, new LocationLookupAction(this, location));
    }

    public LocationListener2(AvgSpeedReportViewHolder holder) {
        this.owner = holder;
    }
}
