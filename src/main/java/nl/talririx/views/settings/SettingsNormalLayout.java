/*
 * Builds one row of the settings screen from the view_settings_normal layout, either in code from
 * a primary text and a type string or from XML attributes. Each constructor inflates the layout
 * and resolves child views through findCachedViewById. refreshLayout then shows or hides the
 * arrow, switch, secondary text, primary description and volume block according to the type.
 * setDescription puts the app name in place of "%s", toggles the description block and schedules
 * SettingsNormalLayoutUpdater for the next global layout. Click listeners go to the inner main
 * layout, not to the row itself.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.navigation.checker.DimensionUtils;
import app.report.util.ViewAnimUtils;
import app.core.Styleables;
import app.ui.settings2.SettingsNormalLayoutUpdater;

import java.util.HashMap;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeRelativeLayout;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class SettingsNormalLayout extends SettingsLayout {

	private ViewGroup container;
	private ViewGroup layoutMain;

	/**
	 * Maps a view id to its child view; findCachedViewById fills it and creates it on the first
	 * lookup.
	 */
	private HashMap<Integer, View> viewCache;

	private SwitchCompat switchView;

	private String primaryText;
	private String primaryDescription;
	private String secondaryText;
	private String description;
	private String type;

	private boolean locked;
	private boolean showIcon;

	/**
	 * Stays -1 until setPosition is called; only getPosition reads it.
	 */
	private int position = -1;

	public int getPosition() {
		return position;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	/**
	 * Hands the listener to the inner mainLayout without calling super, so the outer view itself
	 * keeps no click listener.
	 */
	@Override
	public void setOnClickListener(OnClickListener l) {
		((NightmodeRelativeLayout) findCachedViewById(R.id.mainLayout)).setOnClickListener(l);
	}

	/**
	 * Sets primaryText again, then applies the type-specific visibility. With a null type only the
	 * text is set, and a type that matches no case changes nothing more. The cases only turn views
	 * on or off and nothing resets them, so a later call with another type keeps the earlier
	 * type's changes.
	 */
	public void refreshLayout() {
		((NightmodeTextView) findCachedViewById(R.id.txtPrimary)).setText(primaryText);

		if (type == null)
			return;

		switch (type) {
			case "textWithDescription":
				findCachedViewById(R.id.txtSecondary).setVisibility(VISIBLE);
				((TextView) findCachedViewById(R.id.txtSecondary)).setText(secondaryText);

				break;

			case "textWithSwitch":
				findCachedViewById(R.id.arrow).setVisibility(GONE);
				findCachedViewById(R.id.switchOnOff).setVisibility(VISIBLE);
				break;

			case "textWithCheck":
				findCachedViewById(R.id.arrow).setVisibility(GONE);
				break;

			case "textWithSwitchAndDescription":
				// Changes the existing layout params in place, making the row 80 dp tall after
				// conversion to pixels; the new height takes effect on the next layout pass.
				findCachedViewById(R.id.mainLayout).getLayoutParams().height = DimensionUtils.dpToPx(80);
				findCachedViewById(R.id.arrow).setVisibility(GONE);
				findCachedViewById(R.id.switchOnOff).setVisibility(VISIBLE);
				findCachedViewById(R.id.txtPrimaryDescription).setVisibility(VISIBLE);
				break;

			case "textWithClickableSwitch":
				findCachedViewById(R.id.arrow).setVisibility(GONE);
				findCachedViewById(R.id.switchOnOff).setVisibility(VISIBLE);
				// Only this type makes the switch clickable; every constructor sets it to
				// non-clickable.
				findCachedViewById(R.id.switchOnOff).setClickable(true);
				break;

			case "textWithVolume":
				findCachedViewById(R.id.arrow).setVisibility(GONE);
				findCachedViewById(R.id.txtSecondary).setVisibility(VISIBLE);
				((TextView) findCachedViewById(R.id.txtSecondary)).setText(secondaryText);
				findCachedViewById(R.id.layoutVolume).setVisibility(VISIBLE);
				break;


		}
	}

	/**
	 * Changes only the view, not primaryText, so a later refreshLayout puts the stored text back.
	 */
	@SuppressWarnings("unused")
	public void setPrimaryText(@NonNull String s) {
		((NightmodeTextView) findCachedViewById(R.id.txtPrimary)).setText(s);
	}

	@SuppressWarnings("unused")
	public void setSecondaryText(@NonNull String s) {
		((NightmodeTextView) findCachedViewById(R.id.txtSecondary)).setText(s);
	}

	@SuppressWarnings("unused")
	public void setDescription(String s) {

		// Every "%s" is replaced with the app name string. A null description skips this step.
		if (s != null && s.contains("%s")) {
			Resources res = getResources();
			String appName = res.getString(com.garvevo.mobilesdk.R.string.app_name);
			s = s.replace("%s", appName);
		}

		description = s;

		// A null or empty description hides the whole description block. Otherwise the text with
		// the name filled in is both stored and shown.
		if (!TextUtils.isEmpty(s)) {
			findCachedViewById(R.id.layoutDescription).setVisibility(VISIBLE);
			((TextView) findCachedViewById(R.id.txtDescription)).setText(s);
		} else {
			findCachedViewById(R.id.layoutDescription).setVisibility(GONE);
		}

		// Runs after the visibility change, so SettingsNormalLayoutUpdater gets this view on the
		// next global layout.
		ViewAnimUtils.runOnGlobalLayout(this, new SettingsNormalLayoutUpdater(this));
	}

	public ViewGroup getLayoutMain() {
		return layoutMain;
	}

	public ViewGroup getContainer() {
		return container;
	}

	public void setLayoutMain(ViewGroup layoutMain) {
		this.layoutMain = layoutMain;
	}

	/**
	 * The same view as switchOnOff, captured in the constructor.
	 */
	@SuppressWarnings("unused")
	public SwitchCompat getSwitch() {
		return switchView;
	}

	public void showCheckmark() {
		findCachedViewById(R.id.checked).setVisibility(VISIBLE);
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Row built in code: after the shared setup it stores the text and type, and refreshLayout
	 * applies them. No description, icon or lock is set here.
	 */
	public SettingsNormalLayout(Context context, @NonNull String primaryText, @NonNull String type) {
		super(context);

		View.inflate(getContext(), R.layout.view_settings_normal, this);

		switchView = (SwitchCompat) findCachedViewById(R.id.switchOnOff);

		// looked up once so that the views end up in the cache
		findCachedViewById(R.id.audioStreamTv);
		findCachedViewById(R.id.audioStreamBluetoothTv);

		((SwitchCompat) findCachedViewById(R.id.switchOnOff)).setClickable(false);
		((NightmodeTextView) findCachedViewById(R.id.txtPrimary)).setVisibility(View.VISIBLE); // primary text is standard visible

		this.primaryText = primaryText;
		this.type = type;

		refreshLayout();
	}

	/**
	 * Leaves primaryText and type unset and never calls refreshLayout, so the row shows the
	 * inflated layout as it is.
	 */
	public SettingsNormalLayout(Context context) {
		super(context);

		View.inflate(getContext(), R.layout.view_settings_normal, this);

		switchView = (SwitchCompat) findCachedViewById(R.id.switchOnOff);

		// looked up once so that the views end up in the cache
		findCachedViewById(R.id.audioStreamTv);
		findCachedViewById(R.id.audioStreamBluetoothTv);

		((SwitchCompat) findCachedViewById(R.id.switchOnOff)).setClickable(false);
		((NightmodeTextView) findCachedViewById(R.id.txtPrimary)).setVisibility(View.VISIBLE); // primary text is standard visible
	}

	public SettingsNormalLayout(Context context, AttributeSet attrs) {
		super(context, attrs);

		View.inflate(getContext(), R.layout.view_settings_normal, this);

		switchView = (SwitchCompat) findCachedViewById(R.id.switchOnOff);

		// looked up once so that the views end up in the cache
		findCachedViewById(R.id.audioStreamTv);
		findCachedViewById(R.id.audioStreamBluetoothTv);

		((SwitchCompat) findCachedViewById(R.id.switchOnOff)).setClickable(false);
		((NightmodeTextView) findCachedViewById(R.id.txtPrimary)).setVisibility(View.VISIBLE); // primary text is standard visible

		// Reads the row's attributes from Styleables.settingsNormalLayout. The two booleans
		// default to false when absent, and the finally block recycles the array even if a read
		// throws.
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, Styleables.settingsNormalLayout, 0, 0);

		try {
			primaryText = a.getString(1);
			primaryDescription = a.getString(2);
			secondaryText = a.getString(4);
			description = a.getString(0);
			type = a.getString(6);
			showIcon = a.getBoolean(5, false);
			locked = a.getBoolean(3, false);
		} finally {
			a.recycle();
		}

		// The XML title gets the same "%s" substitution that setDescription applies.
		if (primaryText != null && primaryText.contains("%s")) {
			Resources res = getResources();
			String appName = res.getString(com.garvevo.mobilesdk.R.string.app_name);
			primaryText = primaryText.replace("%s", appName);

		}

		NightmodeTextView txtPrimary = (NightmodeTextView) findCachedViewById(R.id.txtPrimary);
		if (txtPrimary != null) {
			txtPrimary.setText(primaryText);
		}
		((NightmodeTextView) findCachedViewById(R.id.txtPrimaryDescription)).setText(primaryDescription);

		// Going through setDescription gives the XML description the same substitution, visibility
		// handling and layout callback as a call from code.
		setDescription(description);

		if (showIcon) {
			findCachedViewById(com.facebook.R.id.icon).setVisibility(VISIBLE);
		}


		// Only the arrow's image changes. Types that hide the arrow hide the lock too, because
		// refreshLayout runs after this.
		if (locked)
			((NightmodeImageView) findCachedViewById(R.id.arrow)).setImageDrawable(ContextCompat.getDrawable(context, R.drawable.settings_locked));

		// Runs last, so the type-driven visibility is applied after every attribute has been read.
		refreshLayout();
	}

	/** Looks up a child view by id and caches the result. */
	public View findCachedViewById(int id) {
		// A null result is stored as well, but get then returns null again, so a missing id is
		// looked up afresh on every call.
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
