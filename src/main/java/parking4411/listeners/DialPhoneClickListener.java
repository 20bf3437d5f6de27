/*
 * Click listener that opens the phone dialer prefilled with a fixed 4411 number, rather than
 * placing the call, so the user still confirms it.
 */
package parking4411.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import nl.talririx.controllers.activities.parking.touring.Parking4411ActivityOld;

public final class DialPhoneClickListener implements View.OnClickListener {
    public final Parking4411ActivityOld activity;

    @Override
    public final void onClick(View view) {
        // FLAG_ACTIVITY_NEW_TASK lets the dialer start as its own task; the subject and title
        // extras both carry the text 4411.
        Intent dialIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:0032 78 05 4411")).putExtra("android.intent.extra.SUBJECT", "4411").putExtra("android.intent.extra.TITLE", "4411").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        this.activity.startActivity(dialIntent);
    }

    public DialPhoneClickListener(Parking4411ActivityOld parking4411ActivityOld) {
        this.activity = parking4411ActivityOld;
    }
}
