/*
 * Opens one app-private SharedPreferences file from the given context and exposes it through a
 * public field.
 */
package app.settings2;

import android.content.Context;
import android.content.SharedPreferences;

public class TripSettings {
    public SharedPreferences preferences;

    public TripSettings(Context context) {
        this.preferences = context.getSharedPreferences("be.landeto.touring.TOURING_SETTINGS", Context.MODE_PRIVATE);
    }
}
