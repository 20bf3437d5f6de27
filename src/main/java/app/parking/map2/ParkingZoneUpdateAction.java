/*
 * Reacts to a parking service update. It stops the subscription held in the shared reference, then
 * selects the marker of the zone location nearest to the user. When no zone is reported, or that
 * location has no marker, it shows the manual input tooltip instead.
 */
package app.parking.map2;

import com.google.android.gms.maps.model.Marker;

import app.core.AppUtilsKt;
import kotlin.jvm.internal.Ref.ObjectRef;
import nl.talririx.services.parking.Parking4411Update;
import nl.talririx.services.parking.model.responses.ParkingZone;
import rx.Subscription;
import rx.functions.Action1;

public final class ParkingZoneUpdateAction implements Action1<Parking4411Update> {
    public final ParkingMapFragment fragment;
    public final ObjectRef locationRef;

    public ParkingZoneUpdateAction(ParkingMapFragment fragment, ObjectRef locationRef) {
        this.fragment = fragment;
        this.locationRef = locationRef;
    }

    @Override
    public void call(Parking4411Update it) {
        Subscription subscription = (Subscription)this.locationRef.element;
        if (subscription != null) {
            this.fragment.unsubscribe(subscription);
        }

        ParkingZone zone = it.getCurrentParkingZone();
        if (zone != null) {
            // The nearest location is the key into the fragment's marker map; a location without a
            // drawn marker has no entry and gives null.
            Marker result = this.fragment.getLocationMarkers().get(AppUtilsKt.findNearest(zone.getParking4411Locations(), this.fragment.getUserLocation()));
            if (result != null) {
                this.fragment.selectMarker(result);
                // Returning early means the tooltip appears only when no marker could be selected.
                return;
            }
        }

        this.fragment.updateManualInputTooltip();
    }
}
