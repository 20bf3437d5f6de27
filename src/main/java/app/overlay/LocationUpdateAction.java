/*
 * Receives each new Location from an Rx stream, stores it on the window as the user's current
 * location, and then asks the window to update the report it is currently showing.
 */
package app.overlay;

import android.location.Location;

import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class LocationUpdateAction implements Action1<Location> {
   public final OverlayStandOutWindow window;

   public LocationUpdateAction(OverlayStandOutWindow window) {
      this.window = window;
   }

   public void call(Location location) {
      this.window.setUserCurrentLocation(location);
      OverlayStandOutWindow window = this.window;
      window.updateCurrentlyShownReport(window.getCurrentReport());
   }
}
