/*
 * Single-field version of the account form: a subclass supplies one input layout, one edit text
 * and one clear icon. onViewCreated saves both hints into layoutHint and editHint and blanks the
 * layout hint. It then attaches ErrorClearingWatcher, FocusHintListener, ClearTextClickListener
 * and ValidationWatcher, which read those saved hints back. onPause clears focus and hides the
 * keyboard tracked by KeyboardFocusHelper.
 */
package app.ui.input;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import app.misc.KeyboardFocusHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.WeakReference;

public abstract class BaseFormFragment extends ClickableTextFragment {

    /**
     * Both start empty and stay empty when the matching view or its hint is null.
     */
    public String editHint = "";
    public String layoutHint = "";

    public abstract TextInputLayout getInputLayout();

    public abstract EditText getEditText();

    public abstract ImageView getClearIcon();

    public final String getEditHint() {
        return this.editHint;
    }

    public final String getLayoutHint() {
        return this.layoutHint;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only runs when the weak reference still holds a view, and resets
        // KeyboardFocusHelper.focusedView afterwards.
        WeakReference<View> focused = KeyboardFocusHelper.focusedView;
        if (focused != null) {
            View v = focused.get();
            if (v != null) {
                // Hide the soft keyboard of the focused view
                v.clearFocus();
                Context context = v.getContext();
                Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
                InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        CharSequence it;
        super.onViewCreated(view, savedInstanceState);
        TextInputLayout textInputLayout = this.getInputLayout();
        String first;
        // The hint is read before setHint("") below erases it; a missing layout or hint stores an
        // empty string.
        if (textInputLayout != null && (it = textInputLayout.getHint()) != null
                && (first = it.toString()) != null) { } else { first = "";}
        this.layoutHint = first;
        EditText editText = this.getEditText();
        if (editText != null && (it = editText.getHint()) != null && (first = it.toString()) != null) { } else { first = ""; }
        this.editHint = first;
        TextInputLayout textField = this.getInputLayout();
        if (textField != null) {
            textField.setHint("");
        }

        EditText textInput = this.getEditText();
        if (textInput != null) {
            // The clear listener is only attached when the edit text exists, so without a field
            // the icon does nothing.
            textInput.addTextChangedListener((TextWatcher)(new ErrorClearingWatcher(this)));
            textInput.setOnFocusChangeListener(new FocusHintListener(this));
            ImageView clearIcon = this.getClearIcon();
            if (clearIcon != null) {
                clearIcon.setOnClickListener(new ClearTextClickListener(this));
            }
        }

        textInput = this.getEditText();
        if (textInput != null) {
            // ValidationWatcher is attached in a second step, after the hint handlers.
            textInput.addTextChangedListener((TextWatcher)(new ValidationWatcher(this)));
        }

        this.applyEnabledState();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }


}
