/*
 * Looks up a street name for the animal-on-road report. invoke reads the activity's location, asks
 * a new Geocoder for the street there through AppUtilsKt.getStreetName, and stores the result as
 * the activity's extra text.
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
import nl.talririx.controllers.activities.report.ReportAnimalOnRoadActivity;

public final class AnimalRoadGeocoder extends Lambda<Unit> implements Function1<AnkoAsyncContext<? extends ReportAnimalOnRoadActivity>, Unit> {
    public final ReportAnimalOnRoadActivity activity;

    public AnimalRoadGeocoder(ReportAnimalOnRoadActivity reportAnimalOnRoadActivity) {
        super(1);
        this.activity = reportAnimalOnRoadActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnkoAsyncContext<? extends ReportAnimalOnRoadActivity> actionReceiver) {
        // A null receiver ends in Kotlin's null-parameter exception. With a receiver the lookup
        // runs and Unit is returned.
        if (actionReceiver != null) {
            Location location = ReportAnimalOnRoadActivity.getLocation(this.activity);
            // Without a location the extra text is left as it was, and nothing else happens.
            if (location != null) {
                ReportAnimalOnRoadActivity.setExtraText(this.activity, AppUtilsKt.getStreetName(new Geocoder(this.activity), location.getLatitude(), location.getLongitude()));
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
