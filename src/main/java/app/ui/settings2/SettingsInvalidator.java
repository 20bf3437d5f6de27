/*
 * An Rx action that ignores each emitted value and invalidates the settings layout so it redraws.
 */
package app.ui.settings2;

import nl.talririx.views.settings.SettingsLayout;

import rx.functions.Action1;

public final class SettingsInvalidator<T> implements Action1 {
  public final SettingsLayout layout;

  @Override
  public void call(Object o) {
    layout.invalidate();
  }

  public SettingsInvalidator(SettingsLayout layout) {
    this.layout = layout;
  }
}
