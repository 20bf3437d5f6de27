/*
 * Receives each location and, only when the holder's current report is a CitsLaneClosed, starts
 * CitsLaneClosedLocationLoader in the background with that report and the location. Any other
 * report type makes the location a no-op.
 */
package app.dashboard.traject.cits;

import android.location.Location;

import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

import org.jetbrains.anko.AsyncKt;

import rx.functions.Action1;

public final class CitsLaneClosedLocationCallback implements Action1<Location> {
    public final CitsLaneClosedViewHolder2 owner;

    @Override
    public void call(Location o) {
        Location location = (Location) o;
        BaseReport report = owner.currentReport;
        // The report is read once and captured, so the loader works on this closure even if the
        // holder is rebound meanwhile.
        CitsLaneClosed closed = report instanceof CitsLaneClosed ? (CitsLaneClosed) report : null;
        if (closed != null) {
            AsyncKt.doAsync(owner, null, new CitsLaneClosedLocationLoader(this, closed, location));
        }
    }

    public CitsLaneClosedLocationCallback(CitsLaneClosedViewHolder2 owner) {
        this.owner = owner;
    }
}
