/*
 * Opens an information dialog that explains the account score when its view is clicked.
 */
package anwb.nightmode.listeners;

import android.content.Context;
import android.view.View;

import app.dialog.listeners.InformationDialog;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.jvm.internal.Intrinsics;

public final class ScoreInfoClickListener implements View.OnClickListener {
   public final AccountFragment fragment;

   public ScoreInfoClickListener(AccountFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View it) {
      // A detached fragment has no context, and the click is then ignored.
      Context context = this.fragment.getContext();
      if(context != null) {
         Intrinsics.checkNotNullExpressionValue(context, "it");
         // The dialog is built from an empty string, the score explanation text and the close
         // label resource.
         InformationDialog infoDialog = new InformationDialog(context, "", this.fragment.getString(R.string.account_score_info_text), Integer.valueOf(R.string.action_close), null, 16);
         infoDialog.show();
      }

   }
}
