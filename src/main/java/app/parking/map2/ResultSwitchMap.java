/*
 * Lookup table from each ResultCode ordinal to a small case number (SUCCESS 1, REDRAW 2,
 * NO_USER_LOCATION 3, FAIL 4), used for switching on result codes by position.
 */
package app.parking.map2;

import app.callbacks.status.ResultCode;

public final class ResultSwitchMap {
    /**
     * The array is sized by the enum's value count; codes not listed below keep 0.
     */
    public static final int[] $SwitchMap$app$callbacks$map$MapDrawResult = new int[ResultCode.values().length];

    static {
        $SwitchMap$app$callbacks$map$MapDrawResult[ResultCode.SUCCESS.ordinal()] = 1;
        $SwitchMap$app$callbacks$map$MapDrawResult[ResultCode.REDRAW.ordinal()] = 2;
        $SwitchMap$app$callbacks$map$MapDrawResult[ResultCode.NO_USER_LOCATION.ordinal()] = 3;
        $SwitchMap$app$callbacks$map$MapDrawResult[ResultCode.FAIL.ordinal()] = 4;
    }
}
