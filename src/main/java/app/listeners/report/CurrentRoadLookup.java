/*
 * Finds addresses near the last known location and hands them to the area report screen. invoke
 * reads the shared LocationState.lastLocation and asks a Geocoder for at most three addresses
 * there. It then posts an AddressesUpdater carrying this lambda and the list through the
 * activity's runOnUiThread.
 */
package app.listeners.report;

import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.state.LocationState;
import org.jetbrains.anko.AnkoAsyncContext;
import app.util.LocalizedText;
import nl.talririx.controllers.activities.report.ReportInAreaActivity;

public final class CurrentRoadLookup extends Lambda<Unit> implements Function1<AnkoAsyncContext<? extends ReportInAreaActivity>, Unit> {
    public final ReportInAreaActivity activity;

    public CurrentRoadLookup(ReportInAreaActivity reportInAreaActivity) {
        super(1);
        this.activity = reportInAreaActivity;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(AnkoAsyncContext<? extends ReportInAreaActivity> actionReceiver) {
        if (actionReceiver != null) {
            try {
                // This is read from shared state at call time. When no location has been recorded
                // yet, nothing is looked up or posted.
                Location location = LocationState.lastLocation;
                if (location != null) {
                    List<Address> fromLocation = new Geocoder(this.activity).getFromLocation(location.getLatitude(), location.getLongitude(), 3);
                    this.activity.runOnUiThread(new AddressesUpdater(this, fromLocation));
                }
            } catch (IOException e) {
                LocalizedText.logError("Exception getting current road: ", e, actionReceiver);
            }
            return Unit.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(null, "receiver$0");
        throw null;
    }
}
