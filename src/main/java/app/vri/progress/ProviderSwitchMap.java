package app.vri.progress;

import app.config.brand.AppBrand;

/**
 * Maps each brand's ordinal to a 1-based case number for a switch over brands; brands not listed
 * keep 0.
 */
public final class ProviderSwitchMap {

    public static final int[] $SwitchMap$app$config$brand$AppBrand = new int[AppBrand.values().length];

    static {
        $SwitchMap$app$config$brand$AppBrand[AppBrand.TALRIRIX.ordinal()] = 1;
        $SwitchMap$app$config$brand$AppBrand[AppBrand.RTL.ordinal()] = 2;
        $SwitchMap$app$config$brand$AppBrand[AppBrand.TOURING.ordinal()] = 3;
        $SwitchMap$app$config$brand$AppBrand[AppBrand.FLUX.ordinal()] = 4;
    }
}
