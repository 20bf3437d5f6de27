/*
 * Passes each editor action from a text field, together with the button, to
 * SettingsEditTextLayout.onEditorAction. It returns false, so Android does not treat the action as
 * consumed and default handling still runs.
 */
package app.ui.settings2;

import android.view.KeyEvent;
import android.widget.Button;
import android.widget.TextView;

import nl.talririx.views.settings.SettingsEditTextLayout;

public final class SettingsEditorActionListener implements TextView.OnEditorActionListener {
  private final Button button;

  public SettingsEditorActionListener(Button button) {
    this.button = button;
  }

  @Override
  public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
    SettingsEditTextLayout.onEditorAction(button, view, actionId, event);
    return false;
  }
}
