/*
 * Converts legacy signal-radius and forced-audio-stream preferences into their newer forms. Each
 * conversion is guarded by a validation flag in PrefKeys and sets that flag when done, so it is
 * skipped on later runs. execute hands the work to a PreferenceMigrationTask on the worker's
 * executor, which calls migrateSignalRadii and then migrateLegacyFlags off the main thread.
 * storeScaledPreference does the per-key arithmetic. The context field must be set before execute,
 * because every step reads and writes preferences through it.
 */
package app.launch2;

import android.content.Context;
import android.preference.PreferenceManager;

import app.misc.PrefKeys;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import app.presenter.BaseWorker;

public class AppPreferenceLaunchTask extends BaseWorker {

   /**
    * Must be assigned before execute; every preference read and write here and in
    * PreferenceMigrationTask goes through it.
    */
   public Context context;


   /**
    * Migrates the signal preferences from a radius in meters to a time range in seconds.
    */
   public void migrateSignalRadii() {
      // The flag is written only after all six conversions. If the process stops earlier, the
      // conversions repeat on the next launch and read the same legacy strings again.
      if(!PrefKeys.validatedSignalSettings.get(this.context)) {
         // The third argument is the speed in km/h: the first three signals use 130 and the last
         // three use 100.
         this.storeScaledPreference(Prefs.signalTrafficJamSeconds, "pref_signal_file_radius", 130);

         this.storeScaledPreference(Prefs.signalGalbeZoSeconds, "pref_signal_radius", 130);

         this.storeScaledPreference(Prefs.signalSectionControlSeconds, "pref_signal_traject_radius", 130);

         this.storeScaledPreference(Prefs.signalWelreNixSeconds, "pref_signal_paal_radius", 100);

         this.storeScaledPreference(Prefs.signalHotspotsSeconds, "pref_signal_hotspot_radius", 100);

         this.storeScaledPreference(Prefs.signalAlraRexSeconds, "pref_signal_road_works_radius", 100);

         PrefKeys.validatedSignalSettings.set(this.context, true);
      }

   }

   /**
    * Maps the forced audio stream settings onto the alarm and media stream options.
    */
   public void migrateLegacyFlags() {
      // Only two combinations are mapped: both legacy values 4 selects the alarm stream, and both
      // 3 selects the media stream. Any other mix leaves both booleans untouched but still marks
      // the migration done.
      if(!PrefKeys.validatedAudiostreamSettings.get(this.context)) {
         Context forceAudioStream = this.context;
         Integer forceAudioStreamForHeadPhonesValue = Prefs.getIntPrefFromContext(forceAudioStream, Prefs.forceAudioStream);
         forceAudioStream = this.context;
         Integer forceAudioStreamForBluetoothValue = Prefs.getIntPrefFromContext(forceAudioStream, Prefs.forceAudioStreamBluetooth);
         if(forceAudioStreamForHeadPhonesValue == 4 && forceAudioStreamForBluetoothValue == 4) {
             Context setForceAlarmStream = this.context;
             Prefs.setBooleanPref(setForceAlarmStream, Prefs.forceAlarmStream, true);
             Context setForceMediaStream = this.context;
             Prefs.setBooleanPref(setForceMediaStream, Prefs.forceMediaStream,false);
         } else if(forceAudioStreamForHeadPhonesValue==3 && forceAudioStreamForBluetoothValue==3) {
             Context setForceAlarmStream = this.context;
             Prefs.setBooleanPref(setForceAlarmStream, Prefs.forceAlarmStream, false);
             Context setForceMediaStream = this.context;
             Prefs.setBooleanPref(setForceMediaStream, Prefs.forceMediaStream,true);
         }

         PrefKeys.validatedAudiostreamSettings.set(this.context, true);
      }
   }

   @Override
   public void execute() {
      // The migration runs on this worker's executor, and PreferenceMigrationTask cancels this
      // worker from onPostExecute when it finishes.
      new PreferenceMigrationTask(this).executeOnExecutor(this.getExecutor(), new Void[0]);
   }

   /**
    * Converts a stored radius preference into seconds at the given speed in km/h.
    */
   public final void storeScaledPreference(KeyedValue<Integer> target, String preferenceKey, int speed) {
      Context it = this.context;
      String currentPreferenceValue = PreferenceManager.getDefaultSharedPreferences(it).getString(preferenceKey, (String)null);
     // A missing key leaves the target untouched. The empty catch does the same for non-numeric
     // text, so the target keeps its previous value in both cases.
     if(currentPreferenceValue!=null) {
         try{
         // Divides the stored meters by the speed in m/s. At 130 km/h that is 130/3.6 ≈ 36.11, so
         // a stored "500" becomes (int)(500/36.11) = 13 seconds; the cast truncates, so any radius
         // below about 36 m gives 0.
         int newPreferenceValue = (int) ((float)((Integer.parseInt(currentPreferenceValue)))/((float) speed / 3.6F));
         Prefs.setIntPref(this.context, target, newPreferenceValue);}
         catch (NumberFormatException e)
         {

         }
      }
   }

	@Override
	public String getTag() {
		return "AppPreferenceLaunchTask";
	}
}
