/*
 * Handles a tap on the alarm option of the forced audio stream screen. It sets the alarm flag and
 * clears the media flag, so at most one of the two is true. It then redraws the fragment's
 * checkmarks and logs the choice.
 */
package app.settings.audio;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.Prefs;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AlarmStreamClickListener implements View.OnClickListener {
   public final SettingsNormalLayout layout;
   public final ForceAudioStreamFragment fragment;

   public AlarmStreamClickListener(SettingsNormalLayout layout, ForceAudioStreamFragment fragment, Boolean forceAlarmStream) {
      this.layout = layout;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      // Both writes finish before the refresh, so bindStreamOptions reads the new pair of values.
      Prefs.setBooleanPref(this.layout.getContext(), Prefs.forceMediaStream, false);
      Prefs.setBooleanPref(this.layout.getContext(), Prefs.forceAlarmStream, true);
      ForceAudioStreamFragment.refreshViews(this.fragment);
      AppUtils.Helpers.logEventWithParams("settings - audio - action - toggle force stream", new AnalyticsParam[]{new AnalyticsParam("value", "alarm")});
   }
}
