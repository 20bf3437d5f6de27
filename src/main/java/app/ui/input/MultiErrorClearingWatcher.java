package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * After every edit, re-checks whether the account form's action may be used.
 */
public final class MultiErrorClearingWatcher implements TextWatcher {
    public final BaseAccountFragment host;

    public MultiErrorClearingWatcher(BaseAccountFragment host) {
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
        // Runs after every change to the text, whether typed or set in code, so the enabled state
        // follows the fields.
        host.applyEnabledState();
    }
}
