/*
 * Text watcher for the single-field form that puts the saved layout hint back on the input layout
 * once the field holds text.
 */
package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class ErrorClearingWatcher implements TextWatcher {
    public final BaseFormFragment host;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)    {

    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            CharSequence text = editable.toString();
            // Only non-empty text restores the hint. Typing one letter shows the label, and
            // deleting it again leaves the label in place.
            if (text != null && (text.length() > 0)) {
                TextInputLayout it = this.host.getInputLayout();
                if (it != null) {
                    it.setHint(this.host.getLayoutHint());
                }
            }
        }
    }

    public ErrorClearingWatcher(BaseFormFragment host) {
        super();
        this.host = host;
    }

}
