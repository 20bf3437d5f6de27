/*
 * Dialog button listener that confirms logout: it dismisses the dialog, then asks the shared
 * Parking4411Service, obtained with the stored context, to log the current user out.
 * LogoutResultHandler finishes the activity once that call reports back.
 */
package parking4411.listeners;

import android.content.Context;
import android.content.DialogInterface;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;
import nl.talririx.services.parking.Parking4411Service;

public final class LogoutClickListener implements DialogInterface.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.cancel();

        ((Parking4411Service) Parking4411Service.Companion.getInstance(this.context)).logoutCurrentUser(new LogoutResultHandler(this));
    }

    public final Context context;

    public LogoutClickListener(Parking4411ActivityOld parking4411ActivityOld, Context context) {
        this.activity = parking4411ActivityOld;
        this.context = context;
    }
}
