/*
 * Declares the settings PreferenceStore getter and three Context-based second counts: the hotspot
 * signal, the AlraRex signal and the traffic jam.
 */
package app.config.contract;

import android.content.Context;

import n.a.f.q.preferences.PreferenceStore;

public interface ServiceProvider {
    PreferenceStore getSettingsStore();

    int getSignalHotspotSeconds(Context context);

    int getSignalAlraRexSeconds(Context context);

    int getTrafficJamSeconds(Context context);
}
