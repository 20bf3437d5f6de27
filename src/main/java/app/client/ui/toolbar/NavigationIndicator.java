package app.client.ui.toolbar;

/**
 * The icon the toolbar shows for its navigation button; the account screen maps each to a drawable.
 */
public enum NavigationIndicator {
    /**
     * Each constant needs its own drawable in the account screen's mapping.
     */
    BACK,
    CLOSE,
    HOME,
    NIGHTMODE_BACK,
    NIGHTMODE_CLOSE,
    HAMBURGER_EASTER_EGG
}
