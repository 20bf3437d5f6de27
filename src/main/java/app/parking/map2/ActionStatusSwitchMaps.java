/*
 * Builds three int arrays, each indexed by an enum constant's ordinal and holding a small case
 * number, so code elsewhere can branch on SelectionState and ActionResult values through these
 * arrays.
 */
package app.parking.map2;

import app.model.ActionResult;
import app.model.SelectionState;

// Ordinal lookup tables for switches over SelectionState and ActionResult.
public final class ActionStatusSwitchMaps {
    /**
     * Sized from values(), so every ordinal is a valid index; constants not assigned below keep
     * the default 0.
     */
    public static final int[] $SwitchMap$app$core$model$status$SelectionState = new int[SelectionState.values().length];
    public static final int[] $SwitchMap$app$core$model$status$ActionStatus;
    public static final int[] $SwitchMap$app$core$model$status$ActionStatus$;

    static {
        $SwitchMap$app$core$model$status$SelectionState[SelectionState.NONE_AVAILABLE.ordinal()] = 1;
        $SwitchMap$app$core$model$status$SelectionState[SelectionState.MULTIPLE_AVAILABLE.ordinal()] = 2;
        $SwitchMap$app$core$model$status$SelectionState[SelectionState.SELECTED.ordinal()] = 3;
        $SwitchMap$app$core$model$status$ActionStatus = new int[ActionResult.values().length];
        $SwitchMap$app$core$model$status$ActionStatus[ActionResult.ACTION_SUCCESS.ordinal()] = 1;
        $SwitchMap$app$core$model$status$ActionStatus[ActionResult.ACTION_FAILED_FIRST_TRY.ordinal()] = 2;
        $SwitchMap$app$core$model$status$ActionStatus[ActionResult.ACTION_FAILED.ordinal()] = 3;
        // Only two ActionResult constants are set in this second table. ACTION_FAILED and any
        // other constant read 0 here, whereas ACTION_FAILED reads 3 in the table above.
        $SwitchMap$app$core$model$status$ActionStatus$ = new int[ActionResult.values().length];
        $SwitchMap$app$core$model$status$ActionStatus$[ActionResult.ACTION_SUCCESS.ordinal()] = 1;
        $SwitchMap$app$core$model$status$ActionStatus$[ActionResult.ACTION_FAILED_FIRST_TRY.ordinal()] = 2;
    }
}
