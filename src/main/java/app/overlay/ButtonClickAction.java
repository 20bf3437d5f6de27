/*
 * Turns a chosen overlay menu action into one call on the OverlayStandOutWindow it was built with,
 * and returns Unit so it can serve as a Kotlin one-argument function.
 */
package app.overlay;

import app.dialog.overlay.OverlayMenuDialog;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.services.standoutwindows.OverlayStandOutWindow;

public final class ButtonClickAction extends Lambda implements Function1 {
   public final OverlayStandOutWindow window;

   public ButtonClickAction(OverlayStandOutWindow window) {
      super(1);
      this.window = window;
   }

   public final Object invoke(Object value) {
      OverlayMenuDialog.MenuAction action = (OverlayMenuDialog.MenuAction)value;
      if (action != null) {
         // The case number comes from ActionSwitchMaps: for example, ROTATE maps to 3 and toggles
         // the orientation. A constant with no entry reads 0, so nothing is called, but Unit is
         // still returned.
         switch(ActionSwitchMaps.$EnumSwitchMapping$1[action.ordinal()]) {
         case 1:
            this.window.openMainDrawer();
            break;
         case 2:
            this.window.openReportActivity();
            break;
         case 3:
            this.window.toggleOverlayOrientation();
            break;
         case 4:
            this.window.closeAll();
         }

         return Unit.INSTANCE;
      } else {
         // A null action fails the Kotlin parameter check named it.
         Intrinsics.checkNotNullParameter(null, "it");
         throw null;
      }
   }
}
