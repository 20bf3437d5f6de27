/*
 * Binds the timing page to its layout. onCreate reads the screen number from the arguments,
 * onCreateView inflates the layout, onViewCreated triggers onViewChanged to look up the scroll
 * view and the seconds list, and onDestroyView clears them again. The base onResume relies on
 * seconds being bound by then.
 */
package app.settings.signal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import lu.rtl.newmedia.rtltrafic.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class WhenSettingsScreen extends WhenSettingsFragment implements HasViews, OnViewChangedListener {
  public View contentView$;

  public final OnViewChangedNotifier injector$ = new OnViewChangedNotifier();

  public static WhenSettingsScreenBuilder newBuilder() {
    return new WhenSettingsScreenBuilder();
  }

  @Override
  @SuppressWarnings("unchecked")
  public <T extends View> T internalFindViewById(int id) {
    return contentView$ == null ? null : (T) contentView$.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Makes injector$ current only while this fragment registers, then restores the previous
    // notifier.
    OnViewChangedNotifier previousInjector$ = OnViewChangedNotifier.replaceNotifier(injector$);
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    Bundle bundle$ = getArguments();
    // The builder has no setter for this key, so the value arrives only when the caller's
    // arguments contain it; otherwise the field stays 0, which matches no case in onResume.
    if (bundle$ != null && bundle$.containsKey("mSettingScreen")) {
      mSettingScreen = bundle$.getInt("mSettingScreen");
    }
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousInjector$);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // The field is cleared first, so each view creation inflates a fresh layout.
    contentView$ = null;
    if (contentView$ == null) {
      contentView$ = inflater.inflate(R.layout.fragment_settings_when, container, false);
    }
    return contentView$;
  }

  @Override
  public void onDestroyView() {
    // Drops references to the destroyed layout; onViewChanged binds new views when the page is
    // shown again.
    super.onDestroyView();
    contentView$ = null;
    scrollView4 = null;
    seconds = null;
  }

  @Override
  public void onViewCreated(final View $view$, Bundle savedInstanceState) {
    injector$.notifyViewChanged(this);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    scrollView4 = hasViews.internalFindViewById(com.facebook.R.id.scrollView);
    seconds = hasViews.internalFindViewById(R.id.seconds);
    // Passes the scroll view to the base class through its setter, where the signal page assigns
    // the field directly.
    setScrollView(scrollView4);
  }

  public static class WhenSettingsScreenBuilder extends FragmentBuilder<WhenSettingsScreenBuilder, WhenSettingsFragment> {
    @Override
    public WhenSettingsFragment build() {
      // Returns this subclass, so the view binding above takes effect for the built fragment.
      WhenSettingsScreen _fragment_ = new WhenSettingsScreen();
      _fragment_.setArguments(args);
      return _fragment_;
    }
  }
}
