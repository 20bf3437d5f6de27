/*
 * Handles a tap on the media option of the forced audio stream screen. It sets the media flag and
 * clears the alarm flag, so at most one is true. It then redraws the fragment's checkmarks and
 * logs the choice.
 */
package app.settings.audio;

import android.view.View;

import app.config.contract.AppUtils;
import app.reports.model.AnalyticsParam;
import app.misc.Prefs;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class MediaStreamClickListener implements View.OnClickListener {
   public final SettingsNormalLayout layout;
   public final ForceAudioStreamFragment fragment;

   public MediaStreamClickListener(SettingsNormalLayout layout, ForceAudioStreamFragment fragment, Boolean forceMediaStream) {
      this.layout = layout;
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Prefs.setBooleanPref(this.layout.getContext(), Prefs.forceMediaStream, true);
      Prefs.setBooleanPref(this.layout.getContext(), Prefs.forceAlarmStream, false);
      // The refresh comes after both writes, so only the media row shows its checkmark.
      ForceAudioStreamFragment.refreshViews(this.fragment);
      AnalyticsParam param = new AnalyticsParam("value", "media");
      AppUtils.Helpers.logEventWithParams("settings - audio - action - toggle force stream", new AnalyticsParam[]{param});
   }
}
