package app.overlay;

import android.location.Location;

import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class LocationUpdateAction<T> implements Action1 {
   public final OverlayStandOutWindow $window;

   public LocationUpdateAction(OverlayStandOutWindow window) {
      this.$window = window;
   }

   /**
    * Stores the new user location before refreshing the current report, so the refresh sees the
    * new position.
    */
   public void call(Object value) {
      Location location = (Location)value;
      OverlayStandOutWindow.setUserLocationOf(this.$window, location);
      OverlayStandOutWindow window = this.$window;
      OverlayStandOutWindow.updateCurrentReportOf(window, OverlayStandOutWindow.currentReportOf(window));
   }
}
