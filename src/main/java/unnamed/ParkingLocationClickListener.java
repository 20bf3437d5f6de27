/*
 * Handles the buttons of a DestinationReachedDialog. Branch 0 cancels the dialog, and branch 1
 * starts Parking4411Activity with an intent that names the parking location fragment. Other values
 * throw a NullPointerException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.dialog.parking.DestinationReachedDialog;
import nl.talririx.controllers.activities.parking.Parking4411Activity;

public final class ParkingLocationClickListener implements View.OnClickListener {
    public final int branch;
    public final Object target;

    @Override
    public final void onClick(View view) {
        Object obj = this.target;
        if (this.branch != 0) {
            if (this.branch != 1) {
                throw null;
            }
            Context context = ((DestinationReachedDialog) obj).getContext();
            Intent intent = new Intent(((DestinationReachedDialog) this.target).getContext(), Parking4411Activity.class);
            // The same marker string goes into both the intent action and the ParkingIntentAction
            // extra. This branch starts the activity but does not cancel the dialog.
            intent.setAction("OpenParkingLocationFragment");
            intent.putExtra("ParkingIntentAction", "OpenParkingLocationFragment");
            context.startActivity(intent);
        } else {
            ((DestinationReachedDialog) obj).cancel();
        }
    }

    public ParkingLocationClickListener(int branch, Object target) {
        this.branch = branch;
        this.target = target;
    }
}
