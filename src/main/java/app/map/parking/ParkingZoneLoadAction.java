/*
 * Background step of a zone load. It builds polygon options for every given zone and marker
 * options for every location in those zones. It then adds markers for any service location not yet
 * present and finally schedules ParkingRedrawAction on the UI thread.
 */
package app.map.parking;

import java.util.ArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import nl.talririx.services.parking.Parking4411Service;
import nl.talririx.services.parking.model.common.Parking4411Location;
import nl.talririx.services.parking.model.responses.ParkingZone;

import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

public final class ParkingZoneLoadAction extends Lambda implements Function1 {
    public final ArrayList zones;
    public final ParkingLocationLayer layer;

    public ParkingZoneLoadAction(ParkingLocationLayer parkingLocationLayer, ArrayList zones) {
        super(1);
        this.layer = parkingLocationLayer;
        this.zones = zones;
    }

    @Override
    public Object invoke(Object obj) {
        // The receiver is the Anko async context, which uiThread needs further down.
        AnkoAsyncContext receiver = (AnkoAsyncContext) obj;
        if (receiver == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw null;
        }
        Iterable<ParkingZone> iterable = this.zones;
        // If zones is null, only the service-wide locations below are added.
        if (iterable != null) {
            for (ParkingZone parkingZone : iterable) {
                this.layer.zonePolygons.put(parkingZone, this.layer.polygonOptions(parkingZone));
                for (Parking4411Location parking4411Location : parkingZone.getParking4411Locations()) {
                    // Keyed by location, so a location listed in two zones keeps a single entry.
                    this.layer.locationMarkers.put(parking4411Location, ParkingLocationLayer.markerOptionsFor(this.layer, parking4411Location));
                }
            }
        }
        // Every location known to the service gets a marker, not only those inside the loaded
        // zones. containsKey keeps the options already built above.
        for (Parking4411Location parking4411Location2 : Parking4411Service.Companion.getParkingLocations()) {
            if (!this.layer.locationMarkers.containsKey(parking4411Location2)) {
                this.layer.locationMarkers.put(parking4411Location2, ParkingLocationLayer.markerOptionsFor(this.layer, parking4411Location2));
            }
        }
        // Drawing on the map has to happen on the UI thread, so the redraw is posted there after
        // both maps are filled.
        AsyncKt.uiThread(receiver, new ParkingRedrawAction(this));
        return Unit.INSTANCE;
    }
}
