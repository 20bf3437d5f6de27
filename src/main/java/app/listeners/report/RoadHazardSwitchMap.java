/*
 * A table from ItemSource ordinal to case number: slippery road 1, bumpy road 2 and ghost driver
 * 3. Every other source is 0. It is sized by values().length, so every ordinal is a valid index.
 */
package app.listeners.report;

import app.model.ItemSource;

public final class RoadHazardSwitchMap {
    public static final int[] $SwitchMap$app$model$ItemSource = new int[ItemSource.values().length];

    static {
        $SwitchMap$app$model$ItemSource[ItemSource.SLIPPERY_ROAD.ordinal()] = 1;
        $SwitchMap$app$model$ItemSource[ItemSource.BUMPY_ROAD.ordinal()] = 2;
        $SwitchMap$app$model$ItemSource[ItemSource.GHOST_DRIVER.ordinal()] = 3;
    }
}
