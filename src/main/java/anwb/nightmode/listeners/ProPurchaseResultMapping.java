/*
 * Maps each TaskOutcome ordinal to a small case number for ProPurchaseResultHandler's switch.
 */
package anwb.nightmode.listeners;

import app.model.TaskOutcome;

// Case numbers used when switching on a TaskOutcome.
public final class ProPurchaseResultMapping {
   /**
    * The array is sized to every enum value, so any constant not assigned below stays 0 and
    * matches no case, falling to default.
    */
   public static final int[] $SwitchMap$app$core$model$results$TaskOutcome = new int[TaskOutcome.values().length];

   static {
      $SwitchMap$app$core$model$results$TaskOutcome[TaskOutcome.SUCCESS.ordinal()] = 1;
      $SwitchMap$app$core$model$results$TaskOutcome[TaskOutcome.ERROR.ordinal()] = 2;
      $SwitchMap$app$core$model$results$TaskOutcome[TaskOutcome.PROG_CANCELED.ordinal()] = 3;
      $SwitchMap$app$core$model$results$TaskOutcome[TaskOutcome.USER_CANCELED.ordinal()] = 4;
   }
}
