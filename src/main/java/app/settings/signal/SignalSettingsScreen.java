/*
 * Binds the signal settings page to its inflated layout and wires up each row. onCreate reads the
 * screen number from the fragment arguments and registers for view binding, onCreateView inflates
 * the layout, and onViewCreated logs the screen and triggers onViewChanged. onViewChanged looks up
 * every view field, fills in the title and description, and attaches the click handlers from
 * SignalSettingsFragment, after which the base onResume can use the bound fields. onDestroyView
 * clears the fields again. Instances are made through the builder, which also carries the screen
 * number.
 */
package app.settings.signal;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import lu.rtl.newmedia.rtltrafic.R;

import app.config.contract.AppUtils.Helpers;
import app.config.contract.AppUtils;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import n.a.f.q.preferences.PreferenceStore;

import nl.talririx.views.settings.SettingsNormalLayout;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SignalSettingsScreen extends SignalSettingsFragment implements HasViews, OnViewChangedListener {
  /**
   * Root of the inflated layout; it is null before onCreateView and after onDestroyView, and view
   * lookups then return null.
   */
  public View contentView$;

  /**
   * A notifier owned by this fragment, so that onViewChanged is delivered to this instance alone.
   */
  public final OnViewChangedNotifier injector$ = new OnViewChangedNotifier();

  public static SignalSettingsScreenBuilder newBuilder() {
    return new SignalSettingsScreenBuilder();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return contentView$ == null ? null : (T) contentView$.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes injector$ the current notifier so that the registration below attaches this fragment
    // to it, then restores the previous one so that other instances are not affected.
    OnViewChangedNotifier previousInjector$ = OnViewChangedNotifier.replaceNotifier(injector$);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle bundle$ = getArguments();
    // The argument is read before super.onCreate so the base class already sees the final screen
    // number; without the key, the field keeps its default of 11.
    if (bundle$ != null && bundle$.containsKey("mSettingScreen")) {
      mSettingScreen = bundle$.getInt("mSettingScreen");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector$);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The field is cleared first, so a fresh layout is inflated every time the view is created.
    contentView$ = null;
    if (contentView$ == null) {
      contentView$ = inflater.inflate(R.layout.fragment_settings_signal, container, false);
    }
    return contentView$;
  }

  @Override
  public void onDestroyView() {
    // Clearing the fields keeps the fragment from holding views of a destroyed layout;
    // onViewChanged binds new ones when the view is created again.
    super.onDestroyView();
    contentView$ = null;
    scrollView3 = null;
    signalToggle = null;
    hideOnSignalContainer = null;
    when = null;
    soundEffectStart = null;
    soundEffectEnd = null;
    soundEffectTooFast = null;
    signalOnlyWhenTooFast = null;
    muteWelreNix = null;
    passedSpeedCams = null;
    muteWelreNixTypes = null;
    overviewMutedSpeedCams = null;
    muteTypesList = null;
  }

  @Override
  public void onViewCreated(final View $view$, Bundle savedInstanceState) {
    // Logs before binding; notifyViewChanged is what calls onViewChanged, so the view fields are
    // null until that line runs.
    if (AppUtils.Helpers.getScreenLabel(mSettingScreen) != null) Helpers.logEvent(AppUtils.Helpers.getScreenLabel(mSettingScreen));
    injector$.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    scrollView3 = hasViews.internalFindViewById(com.facebook.R.id.scrollView);
    signalToggle = hasViews.internalFindViewById(R.id.signalWhenNearing);
    hideOnSignalContainer = hasViews.internalFindViewById(R.id.hideOnSignalContainer);
    when = hasViews.internalFindViewById(R.id.when);
    soundEffectStart = hasViews.internalFindViewById(R.id.soundEffectStart);
    soundEffectEnd = hasViews.internalFindViewById(R.id.soundEffectEnd);
    soundEffectTooFast = hasViews.internalFindViewById(R.id.soundEffectTooFast);
    signalOnlyWhenTooFast = hasViews.internalFindViewById(R.id.signalOnlyWhenTooFast);
    muteWelreNix = hasViews.internalFindViewById(R.id.muteWelreNix);
    passedSpeedCams = hasViews.internalFindViewById(R.id.passedSpeedCams);
    muteWelreNixTypes = hasViews.internalFindViewById(R.id.muteWelreNixTypes);
    overviewMutedSpeedCams = hasViews.internalFindViewById(R.id.overviewMutedSpeedCams);
    muteTypesList = hasViews.internalFindViewById(R.id.muteTypesList);
    // Gives the base class its scroll view through the inherited field.
    scrollView = scrollView3;

    // the signal toggle is only shown for signals with an alert setting
    if (AppUtils.Helpers.getAlertType(mSettingScreen) == null) {
      signalToggle.setVisibility(View.GONE);
    } else {
      signalToggle.setVisibility(View.VISIBLE);
      signalToggle.setOnClickListener(this::toggleSignal);
    }

    // populate title based on type of signal
    String title = "";
    // Same mapping as getTitle; an unknown screen leaves the toggle text empty.
    switch (mSettingScreen) {
      case 11:
        title = getString(R.string.common_speed_traps);
        break;
      case 12:
        title = getString(R.string.common_speed_cams);
        break;
      case 13:
        title = getString(R.string.common_jalvavo);
        break;
      case 14:
        title = getString(R.string.common_traffic_jams);
        break;
      case 15:
        title = getString(R.string.common_incidents);
        break;
      case 16:
        title = getString(R.string.common_ambulances);
        break;
      case 17:
        title = getString(R.string.common_hotspots);
        break;
      case 29:
        title = getString(R.string.road_works);
        break;
      case 37:
        title = getString(R.string.railway_crossings);
        break;
      case 38:
        title = getString(R.string.bridge_openings);
        break;
      case 39:
        title = getString(R.string.slowing_down_traffic);
        break;
      case 40:
        title = getString(R.string.weefvak_rotterdam);
        break;
    }
    signalToggle.setPrimaryText(title);

    // add description for specific layouts
    Context context = getContext();
    String description = null;
    // Only screens 39 and 40 get a description; without a context none is set, and the layout's
    // own text remains.
    if (context != null) {
      switch (mSettingScreen) {
        case 39:
          description = context.getString(R.string.slowing_down_traffic_setting_description);
          break;
        case 40:
          description = context.getString(R.string.weefvak_rotterdam_signal_description);
          break;
      }
    }

    if (description != null) {
      signalToggle.setDescription(description);
    }

    // only speed cams have a 'signal only when too fast' setting
    KeyedValue<Boolean> settingPref = null;
    // Only screen 12 has a 'signal only when too fast' key. The copy into finalSettingPref gives
    // the lambda an effectively final variable.
    if (mSettingScreen == 12) {
      settingPref = Prefs.signalPaalWhenTooFast;
    }
    if (settingPref != null) {
      signalOnlyWhenTooFast.setVisibility(View.VISIBLE);
      signalOnlyWhenTooFast.getSwitch().setChecked(Prefs.getBooleanPref(getContext(), settingPref));
      KeyedValue<Boolean> finalSettingPref = settingPref;
      signalOnlyWhenTooFast.setOnClickListener(v -> toggleSettingPref(finalSettingPref, v));
    } else {
      signalOnlyWhenTooFast.setVisibility(View.GONE);
    }

    // Each method reference is bound to this instance, so a click calls the handler with the
    // clicked view.
    when.setOnClickListener(this::openWhenSettings);
    soundEffectStart.setOnClickListener(this::onSoundEffectStartClicked);
    soundEffectEnd.setOnClickListener(this::onSoundEffectEndClicked);
    soundEffectTooFast.setOnClickListener(this::onSoundEffectTooFastClicked);
    passedSpeedCams.setOnClickListener(this::openPassedSpeedCams);
    muteWelreNixTypes.setOnClickListener(this::openMuteWelreNixTypes);
    overviewMutedSpeedCams.setOnClickListener(this::openMutedOverview);

    // Each map entry becomes one switch row: the key is a string resource id used as the label,
    // and the value is the store behind the switch.
    Map<Integer, PreferenceStore<Boolean>> alertTypes = AppUtils.Helpers.getAlertLabels(mSettingScreen);
    if (alertTypes != null) {
      muteTypesList.setVisibility(View.VISIBLE);

      for (Map.Entry<Integer, PreferenceStore<Boolean>> entry : alertTypes.entrySet()) {
        // The switch is checked before its listener is attached, so filling in the stored state
        // neither writes the store nor logs an event.
        SettingsNormalLayout layout = new SettingsNormalLayout(getContext(), getString(entry.getKey()), "textWithSwitch");
        // set switch to enable state
        layout.getSwitch().setChecked(entry.getValue().isEnabled(getContext()));
        // handle clicks on the entire layout
        layout.setOnClickListener(v -> SignalSettingsFragment.toggleMutedWelreNix(entry, layout, v));
        // handle directly toggling the switch
        layout.getSwitch().setOnCheckedChangeListener((buttonView, isChecked) -> SignalSettingsFragment.onIncidentToggled(entry, buttonView, isChecked));

        // Rows are appended, but the layout is inflated afresh for each view, so the list does not
        // grow across view recreations.
        muteTypesList.addView(layout);
      }
    }
  }

  /**
   * Stores the screen number under "mSettingScreen", the key that onCreate reads. build returns
   * this subclass, so the binding code above runs for the fragment it creates.
   */
  public static class SignalSettingsScreenBuilder extends FragmentBuilder<SignalSettingsScreenBuilder, SignalSettingsFragment> {
    public SignalSettingsScreenBuilder setSettingScreen(int __value__) {
      args.putInt("mSettingScreen", __value__);
      return this;
    }

    @Override
    public SignalSettingsFragment build() {
      SignalSettingsScreen _fragment_ = new SignalSettingsScreen();
      _fragment_.setArguments(args);
      return _fragment_;
    }
  }
}
