/*
 * Holds a lookup table from each AppFlavor ordinal to a case number from 1 to 4, as used by switch
 * statements over that enum.
 */
package app.vri.progress;

import app.config.flavor.AppFlavor;

public final class ProviderSwitchMap {

    /**
     * Sized to the flavor count; any flavor not assigned below keeps 0, which matches no case.
     */
    public static final int[] $SwitchMap$app$config$brand$AppBrand = new int[AppFlavor.values().length];

    static {
        $SwitchMap$app$config$brand$AppBrand[AppFlavor.TALRIRIX.ordinal()] = 1;
        $SwitchMap$app$config$brand$AppBrand[AppFlavor.RTL.ordinal()] = 2;
        $SwitchMap$app$config$brand$AppBrand[AppFlavor.TOURING.ordinal()] = 3;
        $SwitchMap$app$config$brand$AppBrand[AppFlavor.FLUX.ordinal()] = 4;
    }
}
