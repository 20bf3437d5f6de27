package app.config.flavor;

/**
 * Each flavor has a lookup key and a display name; ConfigAccess.getFlavor matches on key, so keys
 * must stay unique.
 */
public enum AppFlavor {
    /**
     * DEFAULT has an empty key and is the fallback when no key matches.
     */
    DEFAULT("", "BaseApp"),
    TALRIRIX("talririx", "Speedwatch"),
    TOURING("touring", "Road Assist"),
    RTL("RTL Trafic", "Drive Radio"),
    CITSINTERNAL("CITSINTERNAL", "CitsInternal"),
    CITRUSMEISTER("Truckmeister", "Citrus"),
    FLUX("flux", "FLUX"),
    INTERCOR("intercor", "FLUX / Intercor");

    public final String displayName;
    public final String key;

    private AppFlavor(String key, String displayName) {
        this.key = key;
        this.displayName = displayName;
    }

    public final boolean isCitrusmeister() {
        return this == CITRUSMEISTER;
    }

    public final boolean isCitsInternal() {
        return this == CITSINTERNAL;
    }

    /** Debug and internal builds: of the flavors, only the internal one. */
    public final boolean isDebugOrInternal() {
        return isCitsInternal();
    }

    public final boolean isIntercor() {
        return this == INTERCOR;
    }

    public final boolean isRtl() {
        return this == RTL;
    }

    public final boolean isTouring() {
        return this == TOURING;
    }

    /** The truck flavor (Truckmeister). */
    public final boolean isTruckFlavor() {
        return this == CITRUSMEISTER;
    }

    /** Flavors with the per-type incident steps; only the truck flavor has them. */
    public final boolean isSupported() {
        return isTruckFlavor();
    }

    /** The C-ITS flavors report traffic-sign speed advices as reports. */
    public final boolean getHasFeatureCitsReportSpeedAdvices() {
        return this == INTERCOR || this == CITSINTERNAL;
    }

    /** The C-ITS flavors follow the express lanes and keep C-ITS on across countries. */
    public final boolean isExpressLaneFlavor() {
        return this == INTERCOR || this == CITSINTERNAL;
    }

    /** The C-ITS flavors check the route for closures. */
    public final boolean isRouteCheckEnabled() {
        return this == INTERCOR || this == CITSINTERNAL;
    }

    /** Only the RTL flavor loads travel times. */
    public final boolean isTravelTimeEnabled() {
        return this == RTL;
    }

    /** The C-ITS flavors keep the navigation map at the zoom the user chose. */
    public final boolean isAutoZoomDisabled() {
        return this == INTERCOR || this == CITSINTERNAL;
    }
}
