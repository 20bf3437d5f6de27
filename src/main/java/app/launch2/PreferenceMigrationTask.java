/*
 * Runs both of AppPreferenceLaunchTask's migrations, radius first and audio flags second. It then
 * applies two defaults and cancels the owning task from onPostExecute on the main thread. All
 * preference access goes through the owning task's context.
 */
package app.launch2;

import android.content.Context;
import android.os.AsyncTask;

import java.util.Map;

import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.util.PreferenceStores;
import n.a.f.q.preferences.PreferenceStore;

/**
 * Runs the preference migrations in the background.
 */
public class PreferenceMigrationTask extends AsyncTask<Void, Void, Boolean> {

   public final AppPreferenceLaunchTask task;


   @Override
   public Boolean doInBackground(Void ... params) {
      this.task.migrateSignalRadii();
      this.task.migrateLegacyFlags();
      AppPreferenceLaunchTask migration = this.task;
      Context signalIncidentEnabled = migration.context;
      boolean trafficSignalIncidentPreference = Prefs.getBooleanPref(signalIncidentEnabled, Prefs.signalIncidentEnabled);
      // While signalIncidentEnabled is false, every label store returned for 15 except
      // excludedStore is disabled. The flag is then set to true, so this block does not repeat on
      // later runs.
      if(!trafficSignalIncidentPreference) {
         Map<Integer, PreferenceStore<Boolean>> labels = AppUtils.Helpers.getAlertLabels(15);
         if(labels != null) {
            for(PreferenceStore store : labels.values()) {
               if(store != PreferenceStores.excludedStore) {
                  store.setEnabled(migration.context, false);
               }
            }
         }

         Context trafficSectionControlEnabled = migration.context;
         Prefs.setBooleanPref(trafficSectionControlEnabled, Prefs.signalIncidentEnabled, Boolean.valueOf(true));
      }

      Integer trafficSectionControlPreference = Prefs.getIntPrefFromContext(task.context, Prefs.signalSectionControlSeconds);
      // Any stored zero, including one produced by truncation in storeScaledPreference for a
      // radius below about 36 m at 130 km/h, is replaced by 10.
      if(trafficSectionControlPreference.intValue() == 0) {
         Context sectionControlContext = task.context;
         Prefs.setIntPref(sectionControlContext, Prefs.signalSectionControlSeconds, Integer.valueOf(10));
      }

      return Boolean.valueOf(true);
   }

   @Override
   public void onPostExecute(Boolean result) {
      // doInBackground always returns true, so the owning task is cancelled with true.
      this.task.cancel(result);
   }

   public PreferenceMigrationTask(AppPreferenceLaunchTask task) {
      super();
      this.task = task;
   }
}
