/*
 * Calls the window's closeAll when the global event stream reports that the service stopped or
 * that the app auto-closed; all other events are ignored.
 */
package app.overlay;

import app.core.common.navigation.event.GlobalEvent;
import app.event.bus.ServiceStopReason;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;
import rx.functions.Action1;

public final class ServiceStopAction implements Action1<GlobalEvent> {
   public final OverlayStandOutWindow window;

   public ServiceStopAction(OverlayStandOutWindow window) {
      this.window = window;
   }

   public final void call(GlobalEvent value) {
      GlobalEvent reason = value;
      // Events are compared by reference, so only these two ServiceStopReason constants match.
      if (reason == ServiceStopReason.SERVICE_STOPPED || reason == ServiceStopReason.APP_AUTO_CLOSED) {
         this.window.closeAll();
      }
   }
}
