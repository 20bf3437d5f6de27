/*
 * Maps enum ordinals to small fixed case numbers, so a switch keeps working if an enum's constants
 * are reordered; ButtonClickAction switches on the second table to pick a window operation.
 */
package app.overlay;

import app.dialog.overlay.OverlayMenuDialog;
import app.welrenix.alert.SpeedAlertManager;

// Ordinal lookup tables for switches over these enums.
public final class ActionSwitchMaps {
   public static final int[] $EnumSwitchMapping$0 = new int[SpeedAlertManager.SpeedType.values().length];
   public static final int[] $EnumSwitchMapping$1;

   static {
      $EnumSwitchMapping$0[SpeedAlertManager.SpeedType.CURRENT_SPEED.ordinal()] = 1;
      $EnumSwitchMapping$0[SpeedAlertManager.SpeedType.MAX_SPEED.ordinal()] = 2;
      $EnumSwitchMapping$1 = new int[OverlayMenuDialog.MenuAction.values().length];
      $EnumSwitchMapping$1[OverlayMenuDialog.MenuAction.OPEN_APP_BUTTON.ordinal()] = 1;
      $EnumSwitchMapping$1[OverlayMenuDialog.MenuAction.REPORT_BUTTON.ordinal()] = 2;
      $EnumSwitchMapping$1[OverlayMenuDialog.MenuAction.ROTATE.ordinal()] = 3;
      $EnumSwitchMapping$1[OverlayMenuDialog.MenuAction.CLOSE_BUTTON.ordinal()] = 4;
   }
}
