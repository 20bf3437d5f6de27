/*
 * Background task run through Anko's async context that reverse-geocodes LocationState's last fix
 * into at most three addresses. It then posts an AddressUpdateRunnable to the UI thread, passing
 * the result in an ObjectRef shared by both.
 */
package app.galbezo.map;

import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;

import app.state.LocationState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref.ObjectRef;
import org.jetbrains.anko.AnkoAsyncContext;
import com.android.tools.r8.GeneratedOutlineSupport;

/**
 * Updates address in UI
 */
public final class GeocodeLookup extends Lambda<Unit> implements Function1<AnkoAsyncContext<RoadFragment>, Unit> {


    public final RoadFragment owner;


    public GeocodeLookup(RoadFragment owner) {
        super(1);
        this.owner = owner;
    }

    @Override
    public Unit invoke(AnkoAsyncContext<RoadFragment> actionReceiver) {
        // A null receiver fails the parameter check and throws.
        if (actionReceiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        try {
            final Location loc = LocationState.lastLocation;
            // Without a last fix nothing is looked up and the UI is left unchanged.
            if (loc != null) {
                final ObjectRef addresses = new ObjectRef<>();

                final Geocoder geocoder = new Geocoder(owner.getContext());

                // getFromLocation blocks on I/O, which is why it runs here rather than on the UI
                // thread.
                addresses.element = geocoder.getFromLocation(loc.getLatitude(), loc.getLongitude(), 3);
                owner.getActivity().runOnUiThread(new AddressUpdateRunnable(this, addresses));
            }
        } catch (IOException ioe) {
            // A failed lookup is only logged, and no UI update is posted.
            GeneratedOutlineSupport.log("Exception getting current road: ", ioe, actionReceiver);
        }
        return Unit.INSTANCE;
    }

}
