/*
 * Click handler for the single-field form's clear icon. It empties the host's edit text, which
 * fires that field's text watchers.
 */
package app.ui.input;

import android.view.View;
import android.widget.EditText;

public final class ClearTextClickListener implements View.OnClickListener {
    public final BaseFormFragment host;

    @Override
    public final void onClick(View view) {
        EditText editText = this.host.getEditText();
        if (editText != null) {
            editText.setText("");
        }
    }

    public ClearTextClickListener(BaseFormFragment host) {
        super();
        this.host = host;
    }

}
