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

    public final boolean isIntercor() {
        return this == INTERCOR;
    }

    public final boolean isRtl() {
        return this == RTL;
    }

    public final boolean isTouring() {
        return this == TOURING;
    }
}
