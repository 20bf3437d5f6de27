/*
 * Lets the keyboard's Done key act like the continue button on the code-entry screen. When the
 * fragment allows the action, it clears focus from the view stored in KeyboardFocusHelper and
 * hides the soft keyboard. It then drops that stored reference and clicks the continue button.
 */
package app.register.flow;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.misc.KeyboardFocusHelper;

import java.lang.ref.WeakReference;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.fragments.register.RegisterCodeFragment;
import nl.talririx.views.nightmode.NightmodeTextView;

public final class RegisterCodeEditorActionListener implements TextView.OnEditorActionListener {
   public final RegisterCodeFragment fragment;

   public RegisterCodeEditorActionListener(RegisterCodeFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
      // Any other action id, or Done while the action is disabled, returns false, so the TextView
      // applies its default handling.
      if (actionId == EditorInfo.IME_ACTION_DONE && this.fragment.isActionEnabled()) {
         // The helper holds a WeakReference, and both the reference and its target may be null. In
         // either case focus clearing and keyboard hiding are skipped, but the continue click
         // still happens.
         WeakReference<View> focusedRef = KeyboardFocusHelper.focusedView;
         if (focusedRef != null) {
            View focused = focusedRef.get();
            if (focused != null) {
               focused.clearFocus();
               Context context = focused.getContext();
               Object systemService;
               if (context != null) {
                  systemService = context.getSystemService(Context.INPUT_METHOD_SERVICE);
               } else {
                  systemService = null;
               }
               // The instanceof test also gives null when the context was null, so a missing input
               // service only skips the hide.
               InputMethodManager manager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
               if (manager != null) {
                  manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
               }
               // The static reference is reset after the keyboard is hidden, so the helper no
               // longer points at this view.
               KeyboardFocusHelper.focusedView = null;
            }
         }
         ((NightmodeTextView)this.fragment.getCachedView(R.id.fragmentRegisterCodeContinueButton)).performClick();
         // Returning true consumes the Done action.
         return true;
      } else {
         return false;
      }
   }
}
