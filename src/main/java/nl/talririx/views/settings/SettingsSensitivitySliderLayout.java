/*
 * Shows a seek bar for the auto-start sensitivity preference along with its number. setupSlider
 * inflates the slider layout, attaches SensitivitySeekListener to the bar and loads the stored
 * value. refreshProgress reads the preference again whenever the window regains focus, so changes
 * made elsewhere show up on return.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.PrefKeys;
import app.ui.settings2.SensitivitySeekListener;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class SettingsSensitivitySliderLayout extends SettingsLayout {

	private HashMap<Integer, View> viewCache;

	@SuppressWarnings("unused")
	public SettingsSensitivitySliderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupSlider();
	}

	public SettingsSensitivitySliderLayout(Context context) {
		super(context);
		setupSlider();
	}

	public final void setupSlider() {
		// Inflation has to come first, because the seek bar lookups below need these children.
		View.inflate(getContext(), R.layout.view_settings_slider, this);
		((AppCompatSeekBar) findCachedViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SensitivitySeekListener(this));
		refreshProgress();
	}

	public final void refreshProgress() {
		AppCompatSeekBar seekBar = (AppCompatSeekBar) findCachedViewById(R.id.seekBar);
		// The label shows the bar's progress after setProgress, which the seek bar clamps to its
		// range, not the raw stored int.
		seekBar.setProgress(PrefKeys.sensitivityAutoStart.getInt(getContext()));
		((NightmodeTextView) findCachedViewById(R.id.seekBarText)).setText(String.valueOf(seekBar.getProgress()));

	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (hasWindowFocus) {
			refreshProgress();
		}
	}

	/** Looks up a child view by id and caches the result. */
	public View findCachedViewById(int id) {
		if (viewCache == null) {
			viewCache = new HashMap<>();
		}
		View view = viewCache.get(id);
		if (view == null) {
			view = findViewById(id);
			viewCache.put(id, view);
		}
		return view;
	}
}
