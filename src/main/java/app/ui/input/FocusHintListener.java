/*
 * Swaps hints and the clear icon as the single form field gains or loses focus. With focus, the
 * edit hint is blanked, the layout shows the saved label, the clear icon appears and the keyboard
 * is requested. Without focus, the edit hint returns and the layout hint and clear icon are
 * hidden.
 */
package app.ui.input;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.misc.KeyboardFocusHelper;
import com.google.android.material.textfield.TextInputLayout;

public final class FocusHintListener implements View.OnFocusChangeListener {
    public final BaseFormFragment host;

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        if (hasFocus) {
            ImageView clearIcon = this.host.getClearIcon();
            if (clearIcon != null) {
                clearIcon.setVisibility(View.VISIBLE);
                // setClickable receives the focus flag, so the icon is clickable exactly while it
                // is visible.
                clearIcon.setClickable(hasFocus);
            }
        }

        if (hasFocus) {
            EditText editHint = this.host.getEditText();
            if (editHint != null) {
                editHint.setHint("");
            }
        } else {
            EditText editHint = this.host.getEditText();
            if (editHint != null) {
                editHint.setHint(this.host.getEditHint());
            }
        }

        if (hasFocus) {
            TextInputLayout layoutHint = this.host.getInputLayout();
            if (layoutHint != null) {
                layoutHint.setHint(this.host.getLayoutHint());
            }

            EditText editLayout = this.host.getEditText();
            // The instanceof test also acts as the null check.
            if (editLayout instanceof View) {
                KeyboardFocusHelper.instance.showKeyboardFor((View)editLayout);
            }
        } else {
            // Focus loss always blanks the layout hint here, even if the field still holds text.
            TextInputLayout it = this.host.getInputLayout();
            if (it != null) {
                it.setHint("");
            }
        }

        if (!hasFocus) {
            ImageView clearIcon = this.host.getClearIcon();
            if (clearIcon != null) {
                clearIcon.setVisibility(View.INVISIBLE);
                clearIcon.setClickable(hasFocus);
            }
        }
    }

    public FocusHintListener(BaseFormFragment host) {
        super();
        this.host = host;
    }

}
