/*
 * Listener for parking events, told of each added event and of a clear.
 */
package landeto.cits.sdk.core.interfaces;

import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent;

public interface CITSParkingEventListener {

   void onParkingEventAdded(BaseParkingEvent event);

   void onDeleteAllParkingEvents();

}
