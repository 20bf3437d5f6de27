/*
 * Click handler for the parking map button that opens the parking location screen in a new
 * activity and logs an analytics event describing the click.
 */
package parking.ui;

import android.content.Context;
import android.view.View;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils.Helpers;
import app.licenseplate.ParkingIntents;

import nl.talririx.views.parking.Parking4411MapButton;

public final class ParkingMapClickListener
        implements View.OnClickListener {

    public final Parking4411MapButton button;
    public final Context context;

    public ParkingMapClickListener(Parking4411MapButton button, Context context) {
        this.button = button;
        this.context = context;
    }

    public final void onClick(View it) {
        Context context = this.context;
        // The same action name is used both to build the intent and as the ParkingIntentAction
        // extra, so both must stay in step.
        context.startActivity(ParkingIntents.instance.createIntent(context, "OpenParkingLocationFragment")
                .putExtra("ParkingIntentAction", "OpenParkingLocationFragment"));
        // activeSession is the string true or false depending on whether the button holds a
        // session at click time; source is always map.
        Helpers.logEventWithParams("parking4411 - open", new AnalyticsParam[]
                {new AnalyticsParam("activeSession", Parking4411MapButton.getSession(this.button) != null ? "true" : "false"), new AnalyticsParam("source", "map")});
    }
}
