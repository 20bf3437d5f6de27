/*
 * Runnable that asks the shared OverlayController instance to start the overlay for the window it
 * holds, so the start happens whenever the runner executes it.
 */
package app.overlay;

import app.misc.OverlayController;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

public final class OverlayUpdateTask implements Runnable {
   public final OverlayStandOutWindow window;

   public OverlayUpdateTask(OverlayStandOutWindow window) {
      this.window = window;
   }

   public final void run() {
      OverlayController.instance.startOverlay(this.window);
   }
}
