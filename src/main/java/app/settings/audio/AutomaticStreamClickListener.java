/*
 * Handles a tap on the automatic option of the forced audio stream screen. It clears both the
 * media and the alarm flag, which is the only state the fragment shows as automatic. It then
 * redraws the checkmarks and logs the choice.
 */
package app.settings.audio;

import android.content.Context;
import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AutomaticStreamClickListener implements View.OnClickListener {
   public final SettingsNormalLayout layout;
   public final ForceAudioStreamFragment fragment;

   public AutomaticStreamClickListener(SettingsNormalLayout layout, ForceAudioStreamFragment fragment, Boolean forceAlarmStream, Boolean forceMediaStream) {
      this.layout = layout;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Context context = this.layout.getContext();
      KeyedValue<Boolean> key = Prefs.forceMediaStream;
      Prefs.setBooleanPref(context, key, false);
      Prefs.setBooleanPref(this.layout.getContext(), Prefs.forceAlarmStream, false);
      // This runs after both writes, so bindStreamOptions reads false and false and shows only the
      // automatic checkmark.
      ForceAudioStreamFragment.refreshViews(this.fragment);
      AnalyticsParam param = new AnalyticsParam("value", "automatic");
      AppUtils.Helpers.logEventWithParams("settings - audio - action - toggle force stream", new AnalyticsParam[]{param});
   }
}
