package app.alert.ui;

import android.location.Location;

import m.Unit;
import m.c.a.Function1;
import m.c.b.Intrinsics;
import m.c.b.Lambda;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;
import p.d.a.a_2;
import p.d.a.h_2;

/**
 * Computes the rounded distance to the report off the UI thread, then hands the display update to
 * AheadDistanceUpdater.
 */
public final class AheadDistanceCalculator extends Lambda implements Function1 {

    public final MapAlertViewAhead ahead;

    public final Location location;

    public final BaseReport report;

    @Override
    public Object invoke( Object o) {
        this.invoke((a_2)o);
        return Unit.a;
    }

    public final void invoke(a_2 asyncContext) {

        if (asyncContext == null) {
            Intrinsics.a("receiver$0");
            throw null;
        }

        m.c.b.t distance = new m.c.b.t();
        distance.a = this.location.distanceTo(this.report.getLocation());
        // rounded to steps of 25 metres
        distance.a = (float) Math.round(distance.a / (float)25) * 25;
        // Compared against the previous rounded distance, which is stored in the accuracy field
        // just below.
        boolean fartherAway = distance.a > MapAlertViewAhead.getAccuracy(this.ahead);
        boolean shouldUpdate = fartherAway && MapAlertViewAhead.getDistance(this.ahead) <= 50;
        MapAlertViewAhead.setAccuracy(this.ahead, distance.a);
        // The stored distance only ever decreases, keeping the closest approach seen so far.
        if (distance.a < MapAlertViewAhead.getDistance(this.ahead)) {
            MapAlertViewAhead.setDistance(this.ahead, distance.a);
        }

        // The view update is dispatched through h_2.a with the async context.
        h_2.a(asyncContext, new AheadDistanceUpdater(this, fartherAway, distance, shouldUpdate));
    }

    public AheadDistanceCalculator(MapAlertViewAhead ahead,Location location, BaseReport report) {
        super(1);
        this.ahead = ahead;
        this.location = location;
        this.report = report;
    }
}
