/*
 * Restores the saved layout hint at index as soon as the matching field holds text, so the label
 * appears when typing starts.
 */
package app.ui.input;

import android.text.Editable;
import android.text.TextWatcher;

import com.google.android.material.textfield.TextInputLayout;

public final class IndexedTextWatcher implements TextWatcher {
    public final int index;
    public final BaseAccountFragment host;

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (editable != null) {
            CharSequence it = editable.toString();
            // Empty text leaves the layout hint unchanged; IndexedFocusListener hides the label
            // when the field loses focus while empty.
            if (it != null && (it.length() > 0)) {
                TextInputLayout layout = (TextInputLayout) host.getInputLayouts()[index];
                if (layout != null) {
                    layout.setHint(host.getLayoutHints().get(index));
                }
            }
        }
    }

    public IndexedTextWatcher(int index, BaseAccountFragment host) {
        super();
        this.index = index;
        this.host = host;
    }

}
