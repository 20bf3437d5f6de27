/*
 * Displays and edits the audio delay preference with a seek bar running from 0 to 16. setupSlider
 * inflates the layout, sets the maximum, attaches SoundDelaySeekListener and loads the stored
 * value. refreshDelay runs again each time the window regains focus.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import app.misc.Prefs;
import app.ui.settings2.SoundDelaySeekListener;

public final class SettingsSoundDelaySlider extends SettingsLayout {

	private HashMap<Integer, View> viewCache;
	
	public SettingsSoundDelaySlider(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupSlider();
	}

	public SettingsSoundDelaySlider(Context context) {
		super(context);
		setupSlider();
	}

	public final void setupSlider() {
		View.inflate(getContext(), R.layout.view_settings_sound_delay_slider, this);
		((AppCompatSeekBar) findCachedViewById(R.id.seekBar)).setMax(16);
		((AppCompatSeekBar) findCachedViewById(R.id.seekBar)).setOnSeekBarChangeListener(new SoundDelaySeekListener(this));
		refreshDelay();
	}

	/**
	 * Each step stands for 250 of the stored float, and the int cast truncates. A stored 1000
	 * gives progress 4 and passes 1.0 to the delay_amount format, while 600 gives progress 2.
	 * Values above 4000 are clamped by the bar to 16, but the label still shows the full stored
	 * value divided by 1000.
	 */
	public final void refreshDelay() {
		((AppCompatSeekBar) findCachedViewById(R.id.seekBar)).setProgress((int) (Prefs.getFloatPrefFromContext(getContext(), Prefs.audioDelay) / 250));
		((TextView) findCachedViewById(R.id.txtPrimary)).setText(String.format(getResources().getString(R.string.delay_amount), Prefs.getFloatPrefFromContext(getContext(), Prefs.audioDelay) / 1000));
	}

	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
		super.onWindowFocusChanged(hasWindowFocus);

		if (hasWindowFocus) {
			refreshDelay();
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
