/*
 * Turns sound-delay slider steps into a delay of quarter units. The formatted value goes into the
 * slider's primary text and a scaled copy is saved to the audio-delay preference. Touch start and
 * stop do nothing.
 */
package app.ui.settings2;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Arrays;

import app.misc.Prefs;
import kotlin.jvm.internal.Intrinsics;
import lu.rtl.newmedia.rtltrafic.R;
import nl.talririx.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsSoundDelaySlider;

public final class SoundDelaySeekListener implements SeekBar.OnSeekBarChangeListener {
  public final SettingsSoundDelaySlider slider;

  @Override
  public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    if (seekBar == null) {
      Intrinsics.checkNotNullParameter(null, "seekBar");
      throw null;
    }

    // Each step is a quarter; progress 6 gives 1.5.
    float delay = (float) progress / 4.0F;

    TextView txtPrimary = (NightmodeTextView) slider.findCachedViewById(R.id.txtPrimary);
    Intrinsics.checkExpressionValueIsNotNull(txtPrimary, "txtPrimary");

    String format = slider.getResources().getString(R.string.delay_amount);
    Intrinsics.checkExpressionValueIsNotNull(format, "resources.getString(R.string.delay_amount)");
    Object[] args = new Object[]{delay};
    // The delay_amount string receives the float as its single argument.
    format = String.format(format, Arrays.copyOf(args, args.length));
    Intrinsics.checkExpressionValueIsNotNull(format, "java.lang.String.format(format, *args)");
    txtPrimary.setText(format);

    // Stored as the shown delay times 1000, so 1.5 becomes 1500.0.
    Prefs.setFloatPrefFromContext(slider.getContext(), Prefs.audioDelay, Float.valueOf(delay * 1000));
  }

  @Override
  public void onStartTrackingTouch(SeekBar seekBar) {
  }

  @Override
  public void onStopTrackingTouch(SeekBar seekBar) {
  }

  public SoundDelaySeekListener(SettingsSoundDelaySlider slider) {
    this.slider = slider;
  }
}
