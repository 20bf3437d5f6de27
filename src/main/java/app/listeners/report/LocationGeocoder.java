/*
 * Resolves the street name for the location report. invoke builds a Geocoder on the activity and
 * looks up the street at the activity's location with AppUtilsKt.getStreetName. It stores the
 * result as the road name, then posts a RoadNameUpdater built from this lambda through
 * runOnUiThread.
 */
package app.listeners.report;

import android.location.Geocoder;
import android.location.Location;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.core.AppUtilsKt;
import org.jetbrains.anko.AnkoAsyncContext;
import nl.talririx.controllers.activities.report.ReportByLocationActivity;

public final class LocationGeocoder extends Lambda<Unit> implements Function1<AnkoAsyncContext<? extends ReportByLocationActivity>, Unit> {
    public final ReportByLocationActivity activity;

    public LocationGeocoder(ReportByLocationActivity reportByLocationActivity) {
        super(1);
        this.activity = reportByLocationActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnkoAsyncContext<? extends ReportByLocationActivity> actionReceiver) {
        if (actionReceiver != null) {
            ReportByLocationActivity reportByLocationActivity = this.activity;
            Geocoder geocoder = new Geocoder(reportByLocationActivity);
            // The location is read twice, once for latitude and once for longitude. A null at
            // either read throws, so it must be set before this lambda starts; in that case
            // nothing is stored or posted.
            Location location = this.activity.getLocation();
            if (location != null) {
                double latitude = location.getLatitude();
                Location location2 = this.activity.getLocation();
                if (location2 != null) {
                    reportByLocationActivity.setRoadName(AppUtilsKt.getStreetName(geocoder, latitude, location2.getLongitude()));
                    this.activity.runOnUiThread(new RoadNameUpdater(this));
                    return Unit.INSTANCE;
                }
                Intrinsics.throwNpe();
                throw null;
            }
            Intrinsics.throwNpe();
            throw null;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
