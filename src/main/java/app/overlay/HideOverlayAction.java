/*
 * Wraps a single window call in a no-argument Kotlin function: when invoked, it moves the overlay
 * view back to its last saved location and returns Unit.
 */
package app.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

public final class HideOverlayAction extends Lambda<Unit> implements Function0<Unit> {
   public final OverlayStandOutWindow window;

   public HideOverlayAction(OverlayStandOutWindow window) {
      super(0);
      this.window = window;
   }

   public final Unit invoke() {
      this.window.restoreViewToLastLocation();
      return Unit.INSTANCE;
   }
}
