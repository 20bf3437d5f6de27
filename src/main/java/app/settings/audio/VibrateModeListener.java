/*
 * Reacts to the vibration radio group of SettingsFragment. It stops any running vibration and
 * stores the choice as two flags: signalVibrate for short, signalVibrateLong for long, and both
 * false for off. It then logs the choice and plays a preview for short or long.
 */
package app.settings.audio;

import android.os.Vibrator;
import android.widget.CompoundButton;
import android.widget.RadioGroup;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.Prefs;
import lu.rtl.newmedia.rtltrafic.R;

public final class VibrateModeListener implements RadioGroup.OnCheckedChangeListener {
   public final SettingsFragment owner;

   public VibrateModeListener(SettingsFragment owner) {
      this.owner = owner;
   }

   @Override
   public final void onCheckedChanged(RadioGroup group, int checkedId) {
      // Ignores ids with no matching button, such as -1 sent when the group is cleared.
      if (group.findViewById(checkedId) != null && group.findViewById(checkedId) instanceof CompoundButton) {
         // Cancelling first keeps an earlier preview from running on under the new choice.
         Vibrator vibrator = SettingsFragment.getVibrator(this.owner);
         if (vibrator != null) {
            vibrator.cancel();
         }

         // Every branch writes both flags, so at most one is true; any id other than the two
         // vibrate buttons counts as off.
         if (checkedId != R.id.settingVibrateLong) {
            if (checkedId != R.id.settingVibrateShort) {
               Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrate, false);
               Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrateLong, false);
               AppUtils.Helpers.logEventWithParams("settings - audio - action - vibrate", new AnalyticsParam[]{new AnalyticsParam("value", "off")});
            } else {
               Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrate, true);
               Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrateLong, false);
               AppUtils.Helpers.logEventWithParams("settings - audio - action - vibrate", new AnalyticsParam[]{new AnalyticsParam("value", "short")});
               // The preview length is 500L, a tenth of the long option's 5000L.
               this.owner.vibrate(500L);
            }
         } else {
            Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrateLong, true);
            Prefs.setBooleanPref(this.owner.getActivity(), Prefs.signalVibrate, false);
            AppUtils.Helpers.logEventWithParams("settings - audio - action - vibrate", new AnalyticsParam[]{new AnalyticsParam("value", "long")});
            this.owner.vibrate(5000L);
         }
      }

   }
}
