/*
 * Runs as the background step of an Anko async block. It measures the distance from the given
 * location to the report, rounds it, and updates two values on the ahead view: the last rounded
 * distance, stored as accuracy, and the smallest distance seen so far. The result then goes to
 * AheadDistanceUpdater on the UI thread. The updater's hide flag receives fartherAway, so a
 * distance that grew since the previous run hides the distance text.
 */
package app.alert.ui;

import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.views.alerts.v2.map.MapAlertViewAhead;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import kotlin.jvm.internal.Ref;

public final class AheadDistanceCalculator extends Lambda implements Function1 {

    public final MapAlertViewAhead ahead;

    public final Location location;

    public final BaseReport report;

    @Override
    public Object invoke( Object o) {
        this.invoke((AnkoAsyncContext)o);
        return Unit.INSTANCE;
    }

    public final void invoke(AnkoAsyncContext asyncContext) {

        if (asyncContext == null) {
            // A null receiver makes this check throw a NullPointerException before the throw null
            // line runs.
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }

        Ref.FloatRef distance = new Ref.FloatRef();
        distance.element = this.location.distanceTo(this.report.getLocation());
        // rounded to steps of 25 metres
        distance.element = (float) Math.round(distance.element / (float)25) * 25;
        // The accuracy holds the rounded distance stored by the previous run, so this is true only
        // when the distance grew since then.
        boolean fartherAway = distance.element > MapAlertViewAhead.getAccuracy(this.ahead);
        // True only when moving away after having once come within 50 m, judged by the smallest
        // distance recorded so far.
        boolean shouldUpdate = fartherAway && MapAlertViewAhead.getDistance(this.ahead) <= 50;
        MapAlertViewAhead.setAccuracy(this.ahead, distance.element);
        // Here the distance is only ever lowered, so it keeps the closest rounded distance
        // reached.
        if (distance.element < MapAlertViewAhead.getDistance(this.ahead)) {
            MapAlertViewAhead.setDistance(this.ahead, distance.element);
        }

        // The view update is dispatched through AsyncKt.uiThread with the async context.
        AsyncKt.uiThread(asyncContext, new AheadDistanceUpdater(this, fartherAway, distance, shouldUpdate));
    }

    public AheadDistanceCalculator(MapAlertViewAhead ahead,Location location, BaseReport report) {
        super(1);
        this.ahead = ahead;
        this.location = location;
        this.report = report;
    }
}
