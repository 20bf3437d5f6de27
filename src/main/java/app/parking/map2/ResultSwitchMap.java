package app.parking.map2;

import app.callbacks.map.MapDrawResult;

/**
 * Maps each MapDrawResult constant to a stable case number, so switches stay correct if the enum's
 * declaration order changes.
 */
public final class ResultSwitchMap {
    public static final int[] $SwitchMap$app$callbacks$map$MapDrawResult = new int[MapDrawResult.values().length];

    static {
        $SwitchMap$app$callbacks$map$MapDrawResult[MapDrawResult.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$callbacks$map$MapDrawResult[MapDrawResult.REDRAW.ordinal()] = 2;
        $SwitchMap$app$callbacks$map$MapDrawResult[MapDrawResult.NO_USER_LOCATION.ordinal()] = 3;
        $SwitchMap$app$callbacks$map$MapDrawResult[MapDrawResult.FAIL.ordinal()] = 4;
    }
}
