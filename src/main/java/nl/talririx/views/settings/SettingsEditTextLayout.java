/*
 * Settings row that shows a label and a value with its unit, and edits the value in place. Tapping
 * the row shows an overlay with an input field and the soft keyboard. The save button runs the
 * optional Validator and, when it accepts, closes the overlay and writes the typed text into the
 * value view; losing focus closes the overlay without saving. Both closing paths re-arm the row's
 * click listener and clear the view recorded in KeyboardFocusHelper.focusedView.
 */
package nl.talririx.views.settings;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import lu.rtl.newmedia.rtltrafic.R;

import app.core.Styleables;
import app.misc.KeyboardFocusHelper;
import app.ui.settings2.SettingsEditorActionListener;

import app.util.LocalizedText;

public class SettingsEditTextLayout extends SettingsLayout {
    /**
     * Number shown in the row; a value of zero or less shows only the unit and leaves the input
     * field empty when editing opens.
     */
    public int value;
    public String unit;
    public String label;
    public String hint;
    public EditText inputField;
    public TextView valueView;
    public Validator validator;

    public SettingsEditTextLayout(Context context) {
        super(context);
        initViews();
    }

    public SettingsEditTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read before initViews because it copies label, hint and unit into the
        // views; index 1 is read but discarded. The one-argument constructor leaves these three
        // fields null.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.SETTINGS_EDIT_TEXT_LAYOUT);
        label = typedArray.getString(2);
        hint = typedArray.getString(0);
        unit = typedArray.getString(3);
        typedArray.getString(1);
        typedArray.recycle();
        initViews();
    }

    public void setValidator(Validator validator){
        this.validator = validator;
    }
    public void setValue(int value){
        this.value = value;
        // valueView exists only after initViews, so this works only on a constructed view; a value
        // of 5 with unit "km" shows "5 km".
        valueView.setText(value > 0 ? String.format("%s %s", value, unit) : LocalizedText.builder("").append(unit).toString());
    }

    public final void initViews() {
        View view = RelativeLayout.inflate(getContext(), R.layout.view_custom_edit_text, this);

        View main = view.findViewById(R.id.main);

        TextView lbl = (TextView) view.findViewById(R.id.txtLbl);
        valueView = (TextView) view.findViewById(R.id.txt);

        View overlay = view.findViewById(R.id.overlay);
        inputField = (EditText) main.findViewById(R.id.txtEdit);
        Button btnSave = (Button) main.findViewById(R.id.btnSave);

        lbl.setText(label);
        valueView.setText(value>0?String.format("%s %s", value, unit):
                LocalizedText.builder("")
                .append(unit).toString());
        inputField.setHint(hint);

        View.OnClickListener getClickListener = v -> {
            // Removing the row listener keeps repeat taps from reloading the field while the
            // overlay is open; both closing paths set it back.
            main.setOnClickListener(null);
            overlay.setVisibility(View.VISIBLE);
            // The field starts with the current number, or empty when the number is zero or less,
            // and the cursor goes after the last character.
            inputField.setText( value>0?LocalizedText.builder("").append(value).toString():"");
            inputField.setSelection(inputField.getText().length());
            KeyboardFocusHelper.instance.showKeyboardFor(inputField);
        };

        main.setOnClickListener(getClickListener);

        inputField.setOnFocusChangeListener((v, hasFocus) -> {
            // Only a loss of focus acts here: the overlay closes, and anything typed is not saved.
            if (!hasFocus) {
                main.setOnClickListener(getClickListener);
                overlay.setVisibility(View.GONE);
                // Clear the focused view and hide the soft keyboard
                WeakReference<View> focusRef = KeyboardFocusHelper.focusedView;
                if (focusRef != null) {
                    View focused = focusRef.get();
                    if (focused != null) {
                        focused.clearFocus();
                        Context context = focused.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            LocalizedText.hideKeyboard(focused, "this", manager, 0);
                        }
                        // Cleared so that a later close does not act on the same view again.
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
            }
        });
        btnSave.setOnClickListener(view1 -> {
            // A null validator accepts any text; rejected text leaves the overlay open and changes
            // nothing.
            if(validator == null || validator.validate(inputField.getText().toString())){
                main.setOnClickListener(getClickListener);
                overlay.setVisibility(View.GONE);
                // Only the displayed text changes. The value field keeps its earlier number, and
                // that number also decides whether the typed text or only the unit is shown.
                valueView.setText(value > 0 ? String.format("%s %s", inputField.getText().toString(), unit) : LocalizedText.builder("").append(unit).toString());

                // Clear the focused view and hide the soft keyboard
                WeakReference<View> focusRef = KeyboardFocusHelper.focusedView;
                if (focusRef != null) {
                    View focused = focusRef.get();
                    if (focused != null) {
                        focused.clearFocus();
                        Context context = focused.getContext();
                        Object systemService;
                        if (context != null) {
                            systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        } else {
                            systemService = null;
                        }
                        InputMethodManager manager = (InputMethodManager) (!(systemService instanceof InputMethodManager)
                                ? null : systemService);
                        if (manager != null) {
                            LocalizedText.hideKeyboard(focused, "this", manager, 0);
                        }
                        KeyboardFocusHelper.focusedView = null;
                    }
                }
            }
        });
        inputField.setOnEditorActionListener(new SettingsEditorActionListener(btnSave));
    }

    /**
     * Triggers the save button's click handler, so validation and closing run exactly as they
     * would after a tap; returns false.
     */
    public static boolean onEditorAction(Button btnSave, TextView textView, int actionId, KeyEvent keyEvent) {
        btnSave.callOnClick();
        return false;
    }

    /**
     * Returns true to accept the typed text, which lets the save button close the overlay.
     */
    public interface Validator{
        boolean validate(String text);
    }
}
