/*
 * Turns an inline edit field back into a read-only display when it loses focus on the profile
 * editing screen. The trimmed field text is copied into the companion text view, which is shown
 * while the edit field and its icon are hidden. Then any view recorded in
 * KeyboardFocusHelper.focusedView loses focus and is passed to hideSoftInput with the input method
 * manager. Finally onFocusLost runs, but only while the owning fragment is resumed; gaining focus
 * does nothing.
 */
package anwb.nightmode.listeners;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import app.misc.KeyboardFocusHelper;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;
import nl.talririx.views.nightmode.NightmodeEditText;
import nl.talririx.views.nightmode.NightmodeImageView;
import nl.talririx.views.nightmode.NightmodeTextView;
import com.android.tools.r8.GeneratedOutlineSupport;

public final class EditTextFocusListener implements View.OnFocusChangeListener {
   /**
    * Fragment whose resumed state decides whether onFocusLost is invoked.
    */
   public final EditProfileFragment state;
   public final NightmodeEditText editText;
   public final NightmodeTextView textView;
   public final NightmodeImageView iconView;
   /**
    * Callback run after the field is collapsed and the keyboard step is done.
    */
   public final Function0 onFocusLost;

   public EditTextFocusListener(EditProfileFragment state, String label, NightmodeEditText editText, NightmodeTextView textView, NightmodeImageView iconView, Function0 onFocusLost) {
      this.state = state;
      this.editText = editText;
      this.textView = textView;
      this.iconView = iconView;
      this.onFocusLost = onFocusLost;
   }

   @Override
   public final void onFocusChange(View view, boolean hasFocus) {
      if(!hasFocus) {
         NightmodeEditText editText = this.editText;
         editText.clearFocus();
         TextView textView = this.textView;
         Editable text = editText.getText();
         // A null Editable would show as the text "null", since String.valueOf renders a null
         // reference that way.
         textView.setText(String.valueOf(text != null?StringsKt.trim(text):null));
         this.textView.setVisibility(View.VISIBLE);
         editText.setVisibility(View.GONE);
         this.iconView.setVisibility(View.GONE);

         // focusedView is a weak reference, so a view already collected yields null and the
         // keyboard step is skipped.
         WeakReference<View> focusedRef = KeyboardFocusHelper.focusedView;
         if(focusedRef != null) {
            View focused = focusedRef.get();
            if(focused != null) {
               focused.clearFocus();
               Object service;
               Context context = focused.getContext();
               if(context != null) {
                  service = context.getSystemService(Context.INPUT_METHOD_SERVICE);
               } else {
                  service = null;
               }

               InputMethodManager manager;
               if(service instanceof InputMethodManager) {
                  manager = (InputMethodManager)service;
               } else {
                  manager = null;
               }

               // When the system service is absent or of another type, only focus is cleared and
               // the keyboard step is skipped.
               if(manager != null) {
                  GeneratedOutlineSupport.hideSoftInput(focused, "this", manager, 0);
               }

               // Reset only after a live view was handled, so a later focus loss does not act on
               // the same view again.
               KeyboardFocusHelper.focusedView = null;
            }
         }

         // The field still collapses when the fragment is not resumed, but the callback is then
         // not run.
         if(this.state.getResumed()) {
            this.onFocusLost.invoke();
         }
      }

   }
}
