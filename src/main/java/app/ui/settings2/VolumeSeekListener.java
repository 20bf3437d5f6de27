/*
 * Writes the volume slider's progress to the volume preference as a fraction on each change and
 * logs an analytics event when the user releases the slider.
 */
package app.ui.settings2;

import android.widget.SeekBar;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import app.navigation.checker.NavigationPreferences;
import nl.talririx.views.settings.SettingsSoundSliderLayout;

public class VolumeSeekListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsSoundSliderLayout layout;

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {

  }

  @Override
  public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
    // Progress 75 is stored as 0.75. Changes made from code are saved too, since the flag is
    // ignored.
    NavigationPreferences.volume.set(layout.getContext(), i / 100f);
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    Helpers.logEventWithParams("settings - audio - action - volume", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf((int)(seekBar.getProgress() / 100f)))});
  }

  public VolumeSeekListener(SettingsSoundSliderLayout layout) {
    this.layout = layout;
  }
}
