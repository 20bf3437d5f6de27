package app.util;

import app.navigation.checker.NavigationPreferences;
import n.a.f.q.preferences.PreferenceStore;

/**
 * Preference stores that the launch migrations name.
 */
public final class PreferenceStores {
    /**
     * The alert switch the incident migration leaves as it is: lane closures come from C-ITS, not
     * from the incident signal.
     */
    public static final PreferenceStore<Boolean> excludedStore = NavigationPreferences.citsLaneClosedEnabled;

    /**
     * Not instantiable. excludedStore is the same object as
     * NavigationPreferences.citsLaneClosedEnabled, not a copy of it.
     */
    private PreferenceStores() {
    }
}
