/*
 * On a dialog button press, saves the session's user name as the remembered login, then
 * re-registers the fragment's profile listener with the context captured at construction.
 */
package anwb.nightmode.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.util.Patterns;

import app.profile.ProfileSource;
import app.misc.PrefKeys;
import kotlin.jvm.internal.Intrinsics;

public final class EmailDialogClickListener implements android.content.DialogInterface.OnClickListener {
   public final AccountFragment fragment;
   public final Context context;

   public EmailDialogClickListener(AccountFragment fragment, Context context) {
      this.fragment = fragment;
      this.context = context;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      ProfileSource userSession = this.fragment.userSession;
      // With no session nothing is saved or registered.
      if(userSession != null) {
         String it = userSession.getUserName();
         Intrinsics.checkNotNullExpressionValue(it, "AMIUser.userName");
         PrefKeys.accountSavedLogin.putString(this.context, !this.fragment.active || !Patterns.EMAIL_ADDRESS.matcher((CharSequence)it).matches()?"":it);
         this.fragment.registerProfileListener(this.context);
      }

   }
}
