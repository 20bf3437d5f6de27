/*
 * Provides one shared LocationMonitor. getInstance builds it once from the application context,
 * gives it a ContextFcdLocationSender as locator, sets its context, registers it for preference
 * changes and loads its settings. The steps run in that order because the listener and
 * reloadSettings both read preferences through context.
 */
package app.monitor;

import android.content.Context;
import android.preference.PreferenceManager;

import app.location.ContextFcdLocationSender;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DefaultLocationMonitor extends LocationMonitor {

  public static DefaultLocationMonitor instance;
  /**
   * Static instance getter.
   *
   * @param[context] The context whose application context is used
   */
  public static DefaultLocationMonitor getInstance(Context context) {
    if (instance == null) {
      // The current view-change notifier is set aside while the monitor is built and is restored
      // afterwards.
      OnViewChangedNotifier saved = OnViewChangedNotifier.replaceNotifier(null);
      instance = new DefaultLocationMonitor(context.getApplicationContext());
      instance.locator = new ContextFcdLocationSender(instance.appContext);
      instance.context = instance.appContext;
      PreferenceManager.getDefaultSharedPreferences(instance.context).registerOnSharedPreferenceChangeListener(instance);
      instance.reloadSettings();
      OnViewChangedNotifier.replaceNotifier(saved);
    }

    return instance;
  }

  public Context appContext;

  public DefaultLocationMonitor(Context appContext) {
    this.appContext = appContext;
  }
}
