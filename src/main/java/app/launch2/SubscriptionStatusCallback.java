/*
 * Handles the reply to the validation call started by FmProLaunchTask.fetchSubscriptionStatus.
 * When the call succeeded, it stores the trial flag and the expiry time from the result map
 * through the task's context.
 */
package app.launch2;

import android.content.Context;

import com.parse.FunctionCallback;
import com.parse.ParseException;

import java.util.Date;
import java.util.Map;

import app.misc.Prefs;
import app.misc.SubscriptionManager;

public final class SubscriptionStatusCallback<T> implements FunctionCallback {

   public final FmProLaunchTask task;


   @Override
   public void done(Object object, Throwable callException) {
     // Forwards to the ParseException overload; the cast succeeds only when the throwable is a
     // ParseException or null.
     done(object, (ParseException)callException);
   }


   @Override
   public void done(Object object, ParseException e) {
      Map result = (Map) object;
      ParseException callException = e;

      // On error nothing is written, so earlier stored values remain. Each key is written only
      // when the map contains it.
      if(callException == null) {
         Boolean trial = (Boolean)result.get("trial");
         Date expireDate = (Date)result.get("expireDate");
         if(trial != null) {
            Context host = this.task.context;
            boolean expires = trial.booleanValue();
            SubscriptionManager.setTrial(host, expires);
         }

         if(expireDate != null) {
            Context host1 = this.task.context;
            long expires1 = expireDate.getTime();
            // Stored as epoch milliseconds.
            Prefs.setLongPrefFromContext(host1, Prefs.fmProExpireDate, Long.valueOf(expires1));
         }
      }

   }

   public SubscriptionStatusCallback(FmProLaunchTask task) {
      this.task = task;
   }
}
