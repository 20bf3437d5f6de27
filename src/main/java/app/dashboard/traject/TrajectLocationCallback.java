package app.dashboard.traject;

import android.location.Location;

import org.jetbrains.anko.AsyncKt;

import rx.functions.Action1;

/**
 * Location listener: each location builds a TrajectReportLoader and hands it to AsyncKt.doAsync with the
 * view holder.
 */
public final class TrajectLocationCallback<T> implements Action1 {
    public final ReportDetailsViewHolder owner;

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        AsyncKt.doAsync(owner, null, new TrajectReportLoader(this, location));
    }

    public TrajectLocationCallback(ReportDetailsViewHolder owner) {
        this.owner = owner;
    }
}
