/*
 * Runs on the UI thread after a geocoder lookup and hands the address list from the shared
 * ObjectRef to RoadFragment, which picks a road name and stores it. The road text view is updated
 * only when a name was found.
 */
package app.galbezo.map;

import android.widget.TextView;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class AddressUpdateRunnable implements Runnable {

    public final GeocodeLookup owner;
    public final ObjectRef addresses;


    public AddressUpdateRunnable(GeocodeLookup owner, ObjectRef addresses) {
        this.owner = owner;
        this.addresses = addresses;
    }

    @Override
    public final void run() {
        RoadFragment fragment = owner.owner;
        // The ref was filled on the background thread before this runnable was posted, so the list
        // is read from it here.
        List addresses = (List) this.addresses.element;
        Intrinsics.checkNotNullExpressionValue(addresses, "addresses");
        fragment.setRoad(fragment.findRoadName(addresses));
        CharSequence charSequence = owner.owner.getRoad();
        // A null or empty road name leaves the text view showing its previous text.
        if (charSequence == null || charSequence.length() == 0) {
            return;
        }
        RoadFragment fragment2 = owner.owner;
        TextView textView = fragment2.getRoadTextView();
        if (textView != null) {
            textView.setText(String.valueOf(fragment2.getRoad()));
        }
    }
}
