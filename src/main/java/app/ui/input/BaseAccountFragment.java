/*
 * Base for forms with several text fields. Subclasses supply parallel arrays of input layouts,
 * edit texts and clear icons, where index i of each refers to the same field. onViewCreated copies
 * every layout and edit hint into layoutHints and editHints, blanks the layout hints, and gives
 * each field indexed listeners that show or hide hints, toggle its clear icon and clear its text.
 * onPause drops focus and the soft keyboard tracked by KeyboardFocusHelper. The listeners read the
 * arrays again on each event, so the getters must return the same fields every time.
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
import java.util.ArrayList;

public abstract class BaseAccountFragment extends ClickableTextFragment {

    /**
     * Filled in onViewCreated by position, so entry i is the hint field i had in its layout; a
     * missing view or hint gives an empty string.
     */
    public ArrayList<String> editHints = new ArrayList<>();
    public ArrayList<String> layoutHints = new ArrayList<>();

    public abstract TextInputLayout[] getInputLayouts();

    public abstract EditText[] getEditTexts();

    public abstract ImageView[] getClearIcons();

    public final ArrayList<String> getEditHints() {
        return this.editHints;
    }

    public final ArrayList<String> getLayoutHints() {
        return this.layoutHints;
    }

    @Override
    public void onPause() {
        super.onPause();
        // KeyboardFocusHelper holds the focused view weakly. A null holder or a cleared reference
        // means there is nothing to hide.
        WeakReference<View> focused = KeyboardFocusHelper.focusedView;
        if (focused != null) {
            View v = focused.get();
            if (v != null) {
                v.clearFocus();
                Context context = v.getContext();
                Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;
                InputMethodManager imm = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
                if (imm != null) {
                    // Hides the keyboard tied to the view's window; the helper's reference is
                    // reset only when a view was still alive.
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                KeyboardFocusHelper.focusedView = null;
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each clear icon is looked up by the same index as its edit text, so these two arrays
        // must match in length; the input layouts are not checked against them.
        if (this.getEditTexts().length != this.getClearIcons().length) {
            throw new IllegalArgumentException(
                    "The size of " + this.getEditTexts() + " should be the same as " + this.getClearIcons());
        } else {
            // Layout hints are captured before they are blanked below; otherwise the label text
            // would be lost.
            TextInputLayout[] textFieldArray = this.getInputLayouts();
            int execption = textFieldArray.length;

            TextInputLayout textLayout;
            int editArray;
            for(editArray = 0; editArray < execption; ++editArray) {
                textLayout = textFieldArray[editArray];
                ArrayList<String> layoutHintList = this.layoutHints;
                String Text = "";
                CharSequence textCS;
                if (textLayout != null && (textCS = textLayout.getHint()) != null) {
                    String hintText = textCS.toString();
                    if (hintText != null) {
                        Text = hintText;
                    }
                }
                layoutHintList.add(Text);
            }

            EditText[] editTextArray = this.getEditTexts();
            execption = editTextArray.length;


            EditText editText;
            String hint;
            for(editArray = 0; editArray < execption; ++editArray) {
                editText = editTextArray[editArray];
                ArrayList<String> editHintList = this.editHints;
                CharSequence Text;
                String text;
                if (editText != null && (Text = editText.getHint()) != null && (text = Text.toString()) != null) { hint = text; } else { hint = ""; }

                editHintList.add(hint);
            }

            // With the layout hints blanked, only each edit text's own hint shows until focus or
            // typing restores the label.
            textFieldArray = this.getInputLayouts();
            execption = textFieldArray.length;


            for(editArray = 0; editArray < execption; ++editArray) {
                textLayout = textFieldArray[editArray];
                if (textLayout != null) {
                    textLayout.setHint("");
                }
            }

            for (EditText ignored : this.getEditTexts()) {
            }

            editTextArray = this.getEditTexts();
            // IndexedValue counts every array slot, null ones included, so position stays equal to
            // the index into all three arrays.
            int IndexedValue = 0;
            int position = 0;
            execption = editTextArray.length;

            EditText field;
            ImageView clearIcon;
            for(editArray = 0; editArray < execption; ++editArray) {
                field = editTextArray[editArray];
                position = IndexedValue++;
                if (field != null) {
                    // Each non-null field gets a watcher and a focus listener, plus a clear
                    // listener if its icon exists, all bound to its position.
                    field.addTextChangedListener((TextWatcher)(new IndexedTextWatcher(position, this)));
                    field.setOnFocusChangeListener(new IndexedFocusListener(position, this));
                    clearIcon = this.getClearIcons()[position];
                    if (clearIcon != null) {
                        clearIcon.setOnClickListener(new IndexedClearListener(position, this));
                    }
                }
            }

            editTextArray = this.getEditTexts();
            execption = editTextArray.length;
            for(editArray = 0; editArray < execption; ++editArray) {
                field = editTextArray[editArray];
                if (field != null) {
                    // A second pass adds one MultiErrorClearingWatcher per field, after the
                    // indexed watchers.
                    field.addTextChangedListener((TextWatcher)(new MultiErrorClearingWatcher(this)));
                }
            }

            // Sets the action text view's state once every listener is in place.
            this.applyEnabledState();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearCache();
    }

}
