package app.listeners.report;

import android.location.Address;
import android.widget.TextView;

import java.util.List;

import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.controllers.activities.report.ReportInAreaActivity;

/**
 * On the UI thread, takes the first street name among the looked-up addresses as the road and
 * shows it.
 */
public final class AddressesUpdater implements Runnable {
    public final CurrentRoadLookup lookup;
    public final List<Address> addresses;

    public AddressesUpdater(CurrentRoadLookup lookup, List<Address> addresses) {
        this.lookup = lookup;
        this.addresses = addresses;
    }

    /**
     * Posted to the UI thread because it writes views; the road goes both onto the activity and
     * into its content text view.
     */
    @Override
    public void run() {
        ReportInAreaActivity activity = lookup.activity;
        String road = activity.findThoroughfare(addresses);
        activity.setRoadName(road);
        ((TextView) activity.findViewById(R.id.content)).setText(road);
    }
}
