/*
 * Background step of a lane-closed location update. It reads the holder's current report as a lane
 * closure, asks it for the points that match the new location and posts the result to the UI
 * thread as a TrafficBarUpdateAction.
 */
package app.dashboard.traject;

import android.location.Location;

import app.report.util.ReportExtensionsKt;

import nl.talririx.fmcore.models.data.cits.CitsLaneClosed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LaneLocationAction extends Lambda implements Function1 {
    public final LocationSubscriber holder;
    public final Location location;

    @Override
    public Object invoke(Object o1) {
        org.jetbrains.anko.AnkoAsyncContext receiver = (org.jetbrains.anko.AnkoAsyncContext) o1;
        // The report is read when this task runs, not when the location arrived, so a row that was
        // rebound in between uses its newest report.
        CitsLaneClosed laneClosed = ReportExtensionsKt.asCitsLaneClosed(this.holder.holder.getCurrentReport());

        Location it = this.location;
        Float[] laneValues = laneClosed.findPoints(it);

        TrafficBarUpdateAction trafficBarUpdateAction = new TrafficBarUpdateAction(this, receiver, laneValues);
        // Views may only be changed on the UI thread, so the view updates are posted there rather
        // than made from this background task.
        org.jetbrains.anko.AsyncKt.uiThread(receiver, trafficBarUpdateAction);
        return Unit.INSTANCE;
    }

    public LaneLocationAction(LocationSubscriber holder, Location location) {
        super(1);
        this.holder = holder;
        this.location = location;
    }
}
