/*
 * Session listener that shows the transaction summary for a session. It calls the current activity
 * directly when that activity is a MainDrawerActivity, and otherwise starts MainDrawerActivity
 * with the session attached as an extra. The no-session callback does nothing.
 */
package parking.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import nl.talririx.TalririxApplication;
import nl.talririx.controllers.activities.main.MainDrawerActivity;
import nl.talririx.controllers.fragments.parking.ParkingZoneLicensePlateFragment;
import nl.talririx.services.parking.model.common.Parking4411Session;

public final class ParkingSummaryNavigator implements ParkingZoneLicensePlateFragment.SessionListener {

    public final Context context;

    public ParkingSummaryNavigator(Context context) {
        this.context = context;
    }

    public void onNoSession() {
    }

    public void onSession(Parking4411Session session) {
        Activity activity = TalririxApplication.Companion.getCurrentActivity();
        // Any other current activity, or none, yields null here and takes the intent path below.
        MainDrawerActivity mainActivity = (MainDrawerActivity) (activity instanceof MainDrawerActivity ? activity : null);
        if (mainActivity != null) {
            mainActivity.showParking4411TransactionSummary(session);
        } else {
            Intent intent = new Intent(this.context, MainDrawerActivity.class);
            // The receiving activity must read the session under this same
            // Parking4411TransactionSummary key.
            intent.putExtra("Parking4411TransactionSummary", session);
            this.context.startActivity(intent);
        }

    }


}
