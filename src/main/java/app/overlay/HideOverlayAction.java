package app.overlay;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

public final class HideOverlayAction extends Lambda implements Function0 {
   public final OverlayStandOutWindow $window;

   public HideOverlayAction(OverlayStandOutWindow window) {
      super(0);
      this.$window = window;
   }

   /**
    * Restores the window's location and returns Unit.
    */
   public final Object invoke() {
      OverlayStandOutWindow.restoreLocationOf(this.$window);
      return Unit.INSTANCE;
   }
}
