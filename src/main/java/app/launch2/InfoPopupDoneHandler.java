/*
 * UI-thread callback posted by WeatherWarningFetch that cancels the fetch's owning
 * InformationPopupLaunchTask.
 */
package app.launch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InfoPopupDoneHandler extends Lambda implements Function1 {

   public final WeatherWarningFetch task;


   @Override
   public Object invoke(Object argument) {
      InformationPopupLaunchTask it = (InformationPopupLaunchTask)argument;
      if(it == null) {
         Intrinsics.checkNotNullParameter(null, "it");
         throw new NullPointerException();
      } else {
         // The argument is only null-checked; the cancel goes through the fetch's owner field.
         this.task.owner.cancel(true);
         return Unit.INSTANCE;
      }
   }

   public InfoPopupDoneHandler(WeatherWarningFetch task) {
      super(1);
      this.task = task;
   }
}
