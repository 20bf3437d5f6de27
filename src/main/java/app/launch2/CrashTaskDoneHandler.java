/*
 * UI-thread callback, posted once CrashFileUploader has worked through the whole crash-file list,
 * that cancels the owning WriteCrashesLaunchTask.
 */
package app.launch2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CrashTaskDoneHandler extends Lambda implements Function1 {

   public final CrashFileUploader uploader;


   @Override
   public Object invoke(Object argument) {
      // The argument is only null-checked; the cancel goes through the uploader's task reference.
      WriteCrashesLaunchTask it = (WriteCrashesLaunchTask)argument;
      if(it == null) {
         Intrinsics.checkNotNullParameter(null, "it");
         throw new NullPointerException();
      } else {
         this.uploader.task.cancel(true);
         return Unit.INSTANCE;
      }
   }

   public CrashTaskDoneHandler(CrashFileUploader uploader) {
      super(1);
      this.uploader = uploader;
   }
}
