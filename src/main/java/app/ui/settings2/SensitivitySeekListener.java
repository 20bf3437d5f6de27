/*
 * Saves the sensitivity slider's progress to the auto-start sensitivity preference on every change
 * and shows the same number in the slider's text label. An analytics event with the final value is
 * logged once, when the user releases the slider. Each callback rejects a null seekBar by
 * throwing.
 */
package app.ui.settings2;

import android.content.Context;
import android.widget.SeekBar;
import android.widget.TextView;

import app.config.contract.AppUtils.Helpers;
import app.reports.model.AnalyticsParam;
import n.a.f.q.preferences.PreferenceStore;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsSensitivitySliderLayout;

public final class SensitivitySeekListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsSensitivitySliderLayout layout;

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (seekBar == null) {
      Intrinsics.checkNotNullParameter(null, "seekBar");
      throw null;
    }

    PreferenceStore preferenceStore = app.misc.PrefKeys.sensitivityAutoStart;
    Context context = layout.getContext();
    Intrinsics.checkExpressionValueIsNotNull(context, "context");
    // fromUser is not checked, so progress set from code is saved too.
    preferenceStore.set(context, progress);

    TextView seekBarText = (NightmodeTextView) layout.findCachedViewById(R.id.seekBarText);
    Intrinsics.checkExpressionValueIsNotNull(seekBarText, "seekBarText");

    // The label shows the raw progress, for example "7", with no unit.
    seekBarText.setText(String.valueOf(progress));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
    if (seekBar == null) {
      Intrinsics.checkNotNullParameter(null, "seekBar");
      throw null;
    }
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
    if (seekBar == null) {
      Intrinsics.checkNotNullParameter(null, "seekBar");
      throw null;
    }

    // Logging only on release gives one event per drag instead of one per step.
    Helpers.logEventWithParams("settings - auto start - sensitivity", new AnalyticsParam[]{new AnalyticsParam("value", String.valueOf(seekBar.getProgress()))});
  }

  public SensitivitySeekListener(SettingsSensitivitySliderLayout layout) {
    this.layout = layout;
  }
}
