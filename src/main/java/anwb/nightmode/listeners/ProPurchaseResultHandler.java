/*
 * Reacts to the outcome of a pro purchase as a two-argument Kotlin function that takes a
 * TaskOutcome and an integer code. SUCCESS logs analytics, finishes the host activity and opens
 * AccountActivity. ERROR shows an alert and logs a failed purchase. The two cancel outcomes reach
 * the default branch and do nothing. When the fragment is no longer added nothing happens, though
 * Unit is still returned.
 */
package anwb.nightmode.listeners;

import androidx.appcompat.app.AlertDialog;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.reports.model.AnalyticsParam;
import app.config.contract.AppUtils;
import app.model.TaskOutcome;
import app.dialog.alert.StyledAlertDialog;
import com.google.firebase.analytics.FirebaseAnalytics;
import lu.rtl.newmedia.rtltrafic.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import nl.talririx.controllers.activities.account.AccountActivity;

public final class ProPurchaseResultHandler extends Lambda implements Function2 {
   /**
    * Activity used to build the error dialog; the success path uses the fragment's own activity
    * instead.
    */
   public final FragmentActivity activity;
   public final AccountFragment fragment;

   public ProPurchaseResultHandler(FragmentActivity activity, AccountFragment fragment) {
      super(2);
      this.activity = activity;
      this.fragment = fragment;
   }

   @Override
   public Object invoke(Object result, Object code) {
      ((Number)code).intValue();
      TaskOutcome outcome = (TaskOutcome)result;
      if(outcome != null) {
         TaskOutcome proPurchaseResult = outcome;
         if(this.fragment.isAdded()) {
            // Cases come from ProPurchaseResultMapping: SUCCESS maps to 1 and ERROR to 2, while
            // PROG_CANCELED and USER_CANCELED map to 3 and 4, which only match the default branch.
            switch(proPurchaseResult == null?null:ProPurchaseResultMapping.$SwitchMap$app$core$model$results$TaskOutcome[proPurchaseResult.ordinal()]) {
            case 1:
               AppUtils.Helpers.logEventWithParams("account - word pro", new AnalyticsParam[]{new AnalyticsParam("success", "true")});
               FirebaseAnalytics analytics = this.fragment.analytics;
               // The Firebase PRO_BOUGHT event is sent only when the fragment holds an analytics
               // instance; the generic event above is logged either way.
               if(analytics != null) {
                  Bundle bundle = new Bundle();
                  bundle.putString("content", "true");
                  analytics.logEvent("PRO_BOUGHT", bundle);
               }

               // Finishing the current activity before starting AccountActivity leaves only the
               // new account screen on the back stack.
               Activity hostActivity = this.fragment.getActivity();
               if(hostActivity != null) {
                  hostActivity.finish();
               }

               AccountFragment accountFragment = this.fragment;
               accountFragment.startActivity(new Intent(accountFragment.getActivity(), AccountActivity.class), null);
               break;
            case 2:
               AlertDialog.Builder builder = new StyledAlertDialog(this.activity);
               builder.setTitle(R.string.oops);
               // The message is formatted with the app name string as its argument.
               builder.setMessage(this.fragment.getString(R.string.error_no_play_store_connection, this.fragment.getString(com.garvevo.mobilesdk.R.string.app_name)));
               // The back button only cancels the dialog, using the shared
               // CancelDialogClickListener.
               builder.setPositiveButton(R.string.action_back, CancelDialogClickListener.instance);
               builder.show();
               AppUtils.Helpers.logEventWithParams("account - word pro", new AnalyticsParam[]{new AnalyticsParam("success", "false")});
               break;
            default:
               break;
            }
         }

         return Unit.INSTANCE;
      } else {
         // A null outcome fails the Kotlin parameter check and throws.
         Intrinsics.checkNotNullParameter(null, "proPurchaseResult");
         throw null;
      }
   }
}
