package app.dashboard.traject;

import android.location.Location;

import p.d.a.h_2;

import r.c.b_2;

/**
 * Location listener: each location builds a TrajectReportLoader and hands it to h_2.a with the
 * view holder.
 */
public final class TrajectLocationCallback<T> implements b_2 {
    public final ReportDetailsViewHolder owner;

    @Override
    public void call(Object o) {
        Location location = (Location) o;
        h_2.a(owner, null, new TrajectReportLoader(this, location), 1);
    }

    public TrajectLocationCallback(ReportDetailsViewHolder owner) {
        this.owner = owner;
    }
}
