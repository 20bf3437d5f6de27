/*
 * Handles the keyboard's Done action on an edit field by clearing the field's focus and reporting
 * the action as handled.
 */
package anwb.nightmode.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class NightmodeEditorActionListener implements TextView.OnEditorActionListener{


    public final NightmodeEditText editText;

    public NightmodeEditorActionListener(EditProfileFragment owner, String key, NightmodeEditText editText, NightmodeTextView textView, NightmodeImageView imageView, Function0<Unit> callback) {

        this.editText = editText;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // Clearing focus is what ends editing; any focus listener on the field then reacts to the
        // focus loss.
        if (actionId == EditorInfo.IME_ACTION_DONE) {

            editText.clearFocus();
            return true;
        }

        // Returning false for any other action leaves it to the default editor handling.
        return false;
    }
}
