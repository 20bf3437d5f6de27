/*
 * UI-thread callback posted at the end of SubscriptionCheck that cancels its FmProLaunchTask.
 */
package app.launch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SubscriptionCheckDoneHandler extends Lambda implements Function1 {

   public final SubscriptionCheck task;


   @Override
   public Object invoke(Object argument) {
      FmProLaunchTask it = (FmProLaunchTask)argument;
      if(it == null) {
         Intrinsics.checkNotNullParameter(null, "it");
         throw new NullPointerException();
      } else {
         // The argument is only null-checked; the task cancelled is the one held by the
         // SubscriptionCheck.
         this.task.task.cancel(true);
         return Unit.INSTANCE;
      }
   }

   public SubscriptionCheckDoneHandler(SubscriptionCheck task) {
      super(1);
      this.task = task;
   }
}
