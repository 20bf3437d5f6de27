/*
 * Builds a collector manager bound to an application context, registers it for preference changes,
 * then loads its trackers and reads the enabled flag.
 */
package app.monitor;

import android.content.Context;
import android.preference.PreferenceManager;

public final class DefaultFcdCollectorManager extends FcdCollectorManager {
  public DefaultFcdCollectorManager(Context appContext) {
    this.appContext = appContext;
    this.context = this.appContext;
    PreferenceManager.getDefaultSharedPreferences(this.context).registerOnSharedPreferenceChangeListener(this);
    this.loadCollectors();
    this.refreshEnabled();
  }

  public Context appContext;
}
