/*
 * Binds a seek bar to the stored navigation volume. setupSlider inflates the slider layout, keeps
 * the seek bar in a public field, attaches VolumeSeekListener and loads the current value.
 * refreshProgress does the load again each time the window regains focus.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatSeekBar;

import lu.rtl.newmedia.rtltrafic.R;

import app.navigation.checker.NavigationPreferences;
import app.ui.settings2.VolumeSeekListener;

public class SettingsSoundSliderLayout extends SettingsLayout {

	public SettingsSoundSliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupSlider();
	}

	public SettingsSoundSliderLayout(Context context) {
		super(context);
		setupSlider();
	}

	public AppCompatSeekBar seekBar;

	public final void setupSlider() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		ViewGroup layout = (ViewGroup) inflater.inflate(R.layout.view_settings_slider, this);
		seekBar = layout.findViewById(R.id.seekBar);
		seekBar.setOnSeekBarChangeListener(new VolumeSeekListener(this));
		refreshProgress();
	}

	/**
	 * Needs seekBar, which setupSlider assigns. The stored float is multiplied by 100 and
	 * truncated, so both 0.75 and 0.755 become progress 75.
	 */
	public final void refreshProgress() {
		seekBar.setProgress((int) (NavigationPreferences.volume.getFloatOrDefault(getContext(), (Float) null) * 100));
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (hasWindowFocus) {
			refreshProgress();
		}
	}
}
