package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After every edit, re-checks whether the form's action may be used.
 */
public final class ValidationWatcher implements TextWatcher {
    public final BaseFormFragment host;

    public ValidationWatcher(BaseFormFragment host) {
        this.host = host;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // Called after each edit, including text set from code; the other two callbacks are left
        // empty.
        host.applyEnabledState();
    }
}
