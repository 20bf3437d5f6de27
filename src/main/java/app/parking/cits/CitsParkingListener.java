/*
 * Receives CITS SDK parking events and forwards nearby off-street parkings to the app's parking
 * bus. The SDK parkings are converted with CitsHelper while the owning service's lock is held.
 */
package app.parking.cits;

import android.content.Context;

import landeto.cits.sdk.core.interfaces.CITSParkingEventListener;
import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent;
import landeto.cits.sdk.core.model.response.parking.ParkingsNearEvent;

import java.util.List;

import app.config.contract.AppUtils;
import app.misc.CitsHelper;

import nl.talririx.fmcore.models.data.cits.CitsParking;

public final class CitsParkingListener implements CITSParkingEventListener {
    public final CitsParkingService service;
    public final Context context;

    public CitsParkingListener(CitsParkingService service, Context context) {
        this.service = service;
        this.context = context;
    }

    @Override
    public void onParkingEventAdded(BaseParkingEvent baseParkingEvent) {
        // Holding the service's lock serializes the conversion and the emission with any other
        // code synchronized on that object.
        synchronized (CitsParkingService.getLock(service)) {
            // Other event types are ignored.
            if (baseParkingEvent instanceof ParkingsNearEvent) {
                List<CitsParking> citsParkings = CitsHelper.toCitsParkings(context, ((ParkingsNearEvent) baseParkingEvent).parkings);
                AppUtils.Helpers.getOffStreetParkingBus().subject.onNext(citsParkings);
            }
        }
    }

    @Override
    public void onDeleteAllParkingEvents() {
    }
}
