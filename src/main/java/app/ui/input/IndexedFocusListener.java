/*
 * Per-field focus handler for multi-field forms that looks up the field, layout, icon and saved
 * hints at index on every change. Gaining focus shows the clear icon, blanks the edit hint,
 * restores the layout label from layoutHints and asks KeyboardFocusHelper for the keyboard. Losing
 * focus restores the edit hint and hides the icon, and keeps the layout label only when the field
 * holds text.
 */
package app.ui.input;

import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.misc.KeyboardFocusHelper;
import com.google.android.material.textfield.TextInputLayout;

public final class IndexedFocusListener implements View.OnFocusChangeListener {
    public final int index;
    public final BaseAccountFragment host;

    @Override
    public final void onFocusChange(View view, boolean hasFocusChanged) {
        if (hasFocusChanged) {
            // The three arrays and both hint lists must have at least index+1 entries, or these
            // lookups throw.
            ImageView clearIcon = (ImageView) host.getClearIcons()[index];
            if (clearIcon != null) {
                clearIcon.setVisibility(View.VISIBLE);
                clearIcon.setClickable(hasFocusChanged);
            }
        }

        if (hasFocusChanged) {
            EditText editHint = host.getEditTexts()[index];
            if (editHint != null) {
                editHint.setHint("");
            }
        } else {
            EditText editHint = host.getEditTexts()[index];
            if (editHint != null) {
                editHint.setHint(host.getEditHints().get(this.index));
            }
        }

        if (hasFocusChanged) {
            TextInputLayout layoutHint = (TextInputLayout) host.getInputLayouts()[index];
            if (layoutHint != null) {
                layoutHint.setHint(host.getLayoutHints().get(this.index));
            }

            EditText editLayout = host.getEditTexts()[index];
            if (editLayout != null) {
                KeyboardFocusHelper.instance.showKeyboardFor(editLayout);
            }
        } else {
            // textNonNull is true when the field is empty. A null field or null text counts as not
            // empty and keeps the label.
            boolean textNonNull;
            EditText editText = host.getEditTexts()[index];
            if (editText != null) {
                Editable text = editText.getText();
                if (text != null) {
                    textNonNull = text.length() == 0;
                } else {
                    textNonNull = false;
                }
            } else {
                textNonNull = false;
            }

            // Leaving an empty field blanks its label, so only the edit hint shows. Leaving a
            // field that holds text keeps the label above the text.
            if (textNonNull) {
                TextInputLayout layoutPositive = (TextInputLayout) host.getInputLayouts()[index];
                if (layoutPositive != null) {
                    layoutPositive.setHint("");
                }
            } else {
                TextInputLayout layoutNegative = (TextInputLayout) host.getInputLayouts()[index];
                if (layoutNegative != null) {
                    layoutNegative.setHint(host.getLayoutHints().get(this.index));
                }
            }
        }

        if (!hasFocusChanged) {
            ImageView clearIcon = (ImageView) host.getClearIcons()[index];
            if (clearIcon != null) {
                clearIcon.setVisibility(View.INVISIBLE);
                clearIcon.setClickable(hasFocusChanged);
            }
        }
    }

    public IndexedFocusListener(int index, BaseAccountFragment host) {
        super();
        this.index = index;
        this.host = host;
    }

}
