/*
 * Turns an edit field back into a read-only label when it loses focus. The trimmed text is copied
 * into the label, the label is shown while the edit field and image are hidden, the soft keyboard
 * of the view last recorded in KeyboardFocusHelper is hidden, and the callback runs only if the
 * owner reports itself resumed. Gaining focus does nothing.
 */
package anwb.nightmode.listeners;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.misc.KeyboardFocusHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import kotlin.text.StringsKt;

public final class NightmodeFocusListener implements View.OnFocusChangeListener {

    public final EditProfileFragment owner;
    public final NightmodeEditText editText;
    public final NightmodeTextView textView;
    public final NightmodeImageView imageView;
    public final Function0<Unit> callback;

    public NightmodeFocusListener(EditProfileFragment owner, String key, NightmodeEditText editText, NightmodeTextView textView, NightmodeImageView imageView, Function0<Unit> callback) {

        this.owner = owner;
        this.editText = editText;
        this.textView = textView;
        this.imageView = imageView;
        this.callback = callback;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (!hasFocus) {

            editText.clearFocus();
            Editable text = editText.getText();
            // Whitespace is trimmed from both ends, so "  abc " is shown as "abc".
            textView.setText(String.valueOf(text != null ? StringsKt.trim(text) : null));
            textView.setVisibility(View.VISIBLE);
            editText.setVisibility(View.GONE);
            imageView.setVisibility(View.GONE);

            // Hide the soft keyboard of the view that last held the focus
            WeakReference<View> weakReference = KeyboardFocusHelper.focusedView;

            // The helper holds a weak reference, so either the reference or the view it points to
            // may already be gone; both cases skip the keyboard step.
            if (weakReference != null) {

                View focusedView = weakReference.get();

                if (focusedView != null) {

                    focusedView.clearFocus();
                    final Context context = focusedView.getContext();
                    // getSystemService can return null or an unexpected object, and the instanceof
                    // check keeps the cast from failing.
                    Object systemService = context != null ? context.getSystemService(Context.INPUT_METHOD_SERVICE) : null;

                    final InputMethodManager inputMethodManager = (InputMethodManager) (systemService instanceof InputMethodManager ? systemService : null);

                    if (inputMethodManager != null) {

                        // Flags 0 hides the keyboard whichever way it was shown.
                        inputMethodManager.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);
                    }

                    // The recorded view is cleared only when it still existed, after its keyboard
                    // was hidden.
                    KeyboardFocusHelper.focusedView = null;
                }
            }

            // The callback runs only while owner.getResumed() is true, so focus loss during pause
            // or teardown does not trigger it.
            if (owner.getResumed()) {
                callback.invoke();
            }
        }
    }
}
