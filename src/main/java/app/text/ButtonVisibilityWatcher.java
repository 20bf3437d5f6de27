/*
 * Shows the other-input fragment's continue button only while its text field is non-empty and
 * hides it with GONE otherwise. Only onTextChanged acts, so the button follows every edit as it
 * happens.
 */
package app.text;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;

public final class ButtonVisibilityWatcher implements TextWatcher {

    public final ReportOtherInputFragment owner;


    public ButtonVisibilityWatcher(ReportOtherInputFragment owner) {
        this.owner = owner;
    }


    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final ReportOtherInputFragment host = owner;
        // A null sequence counts as empty, so the button is hidden.
        final boolean notEmpty = (s != null ? s.length() : 0) > 0;
        final Button button = host.getContinueButton();
        if (button != null) {
            button.setVisibility(notEmpty ? View.VISIBLE : View.GONE);
        }
    }
}
