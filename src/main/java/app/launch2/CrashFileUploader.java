/*
 * Background body of WriteCrashesLaunchTask. It reads every crash report listed by the task as
 * UTF-8 text, loading each whole file into memory. It writes each file's content to the error log
 * with an "[EXCEPTION] " prefix and then deletes the file. After the loop it posts
 * CrashTaskDoneHandler to the UI thread, which cancels the task. A throwable escaping the loop is
 * rethrown unchecked, and the UI-thread handler is then not posted.
 */
package app.launch2;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.List;

import app.logging.ReportLogger;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;
import kotlin.io.CloseableKt;

public final class CrashFileUploader extends Lambda implements Function1 {

   /**
    * Supplies the crash-file list and is the task cancelled when the work ends.
    */
   public final WriteCrashesLaunchTask task;


   @Override
   public Object invoke(Object argument) {
      try {
         AnkoAsyncContext asyncContext = (AnkoAsyncContext)argument;
         // Mirrors Kotlin's non-null receiver check: a null context throws NullPointerException
         // before any file is touched.
         if(asyncContext == null) {
            Intrinsics.checkNotNullParameter(null, "receiver$0");
            throw new NullPointerException();
         } else {
            List<File> crashFileList = this.task.listCrashReports();
            if(!crashFileList.isEmpty()) {

               for(File crashFile : crashFileList)
               {
                  Charset charset = Charsets.UTF_8;
                  if(crashFile == null) {
                     Intrinsics.checkNotNullParameter(null, "receiver$0");
                     throw new NullPointerException();
                  } else if(charset == null) {
                     Intrinsics.checkNotNullParameter(null, "charset");
                     throw new NullPointerException();
                  } else {
                     FileInputStream stream = new FileInputStream(crashFile);
                     Throwable closeCause = null;
                     byte[] result;

                     try {
                        long total = crashFile.length();
                        // A length above Integer.MAX_VALUE cannot fit in one byte array, so the
                        // file is rejected before allocating.
                        if(total > Integer.MAX_VALUE) {
                           throw new OutOfMemoryError("File " + crashFile + " is too big (" + total + " bytes) to fit in memory.");
                        }

                        int remaining = (int) total;
                        result = new byte[remaining];
                        int position = 0;

                        // read may return fewer bytes than requested, so the loop keeps filling
                        // from the current position until the expected count is reached or read
                        // returns -1 at end of stream.
                        while (remaining > 0) {
                           int count = stream.read(result, position, remaining);
                           if (count < 0) {
                              break;
                           }
                           remaining -= count;
                           position += count;
                        }

                        // If the file shrank while being read, the array is trimmed to the bytes
                        // actually read. For example, a length of 100 with end of stream after 60
                        // leaves remaining at 40 and keeps the first 60 bytes.
                        if (remaining != 0) {
                           result = Arrays.copyOf(result, position);
                           Intrinsics.checkExpressionValueIsNotNull(result, "java.util.Arrays.copyOf(this, newSize)");
                        }
                     }
                     catch (Throwable readError) {
                        // Recording the cause lets closeFinally attach a failure in close as
                        // suppressed to the original error instead of replacing it.
                        closeCause = readError;
                        throw readError;
                     }
                     finally {
                        CloseableKt.closeFinally(stream, closeCause);
                     }

                     String content = new String(result, charset);
                     ReportLogger.logger.error("[EXCEPTION] "+content);
                     String text = this.task.getTag();
                     String msg = "[EXCEPTION] "+ content;

                     // Deleting after logging keeps the same report from being logged again on a
                     // later run.
                     crashFile.delete();
                  }
               }
            }

            // Reached only after the whole list is processed; the handler cancels the task on the
            // UI thread.
            AsyncKt.uiThread(asyncContext, new CrashTaskDoneHandler(this));
            return Unit.INSTANCE;
         }
      } catch (Throwable thrown) {
         // Lets checked IOExceptions from the file reads leave invoke, which declares no throws
         // clause.
         throw rethrow(thrown);
      }
   }

   public CrashFileUploader(WriteCrashesLaunchTask task) {
      // Arity 1: the lambda receives the Anko async context as its only argument.
      super(1);
      this.task = task;
   }

   // Rethrows checked exceptions without declaring them
   private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
      // The unchecked cast to T makes the compiler treat any throwable as unchecked. The throw
      // always happens, so the declared RuntimeException is never actually returned.
      throw (T) thrown;
   }
}
