/*
 * Maps each LogCategory ordinal to a case number from 1 to 7 for switching over LogCategory.
 */
package eltemex;

import app.config.flavor.LogCategory;

public final class LogTypeMap {
    /**
     * The array is sized to LogCategory.values().length, so any category not set in the static
     * block keeps the value 0.
     */
    public static final int[] $SwitchMap$app$config$flavor$LogCategory = new int[LogCategory.values().length];

    static {
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.DEFAULT.ordinal()] = 1;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.NAVIGATION.ordinal()] = 2;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.CITS.ordinal()] = 3;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.DATA_USAGE.ordinal()] = 4;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.TRUCKMEISTER.ordinal()] = 5;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.TRUCKMEISTER_TEST_REPORTS.ordinal()] = 6;
        $SwitchMap$app$config$flavor$LogCategory[LogCategory.INTERCOR.ordinal()] = 7;
    }
}
