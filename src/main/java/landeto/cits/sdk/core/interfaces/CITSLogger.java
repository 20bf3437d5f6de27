/*
 * Static logging entry point. An app installs one CITSLogger implementation, and SDK code then
 * sends debug, info and error lines through it. The interface's static methods forward to the
 * Companion, whose methods read a single static loggerInstance shared by every caller. With no
 * logger installed, each log call does nothing and returns null instead of Unit.INSTANCE, so any
 * line logged before setLoggerInstance is lost.
 */
package landeto.cits.sdk.core.interfaces;

import android.util.Log;

import kotlin.Unit;

public interface CITSLogger {

   Companion Companion = new Companion();

   /**
    * level takes android.util.Log priority constants; the Companion passes Log.DEBUG, Log.INFO or
    * Log.ERROR.
    */
   void log(int level, String tag, String message);

   /** The companion's calls in the form Kotlin callers use (CITSLogger.logInfo(...)). */
   static void setLoggerInstance(CITSLogger loggerInstance) { Companion.setLoggerInstance(loggerInstance); }

   static Unit logDebug(String tag, String message) { return Companion.logDebug(tag, message); }

   static Unit logInfo(String tag, String message) { return Companion.logInfo(tag, message); }

   static Unit logError(String tag, String message) { return Companion.logError(tag, message); }

   final class Companion {

      /**
       * Static, so it is shared even though setLoggerInstance is an instance method; setting null
       * turns logging off again.
       */
      public static CITSLogger loggerInstance = null;

      public final void setLoggerInstance(CITSLogger loggerInstance) {
         Companion.loggerInstance = loggerInstance;
      }

      public final CITSLogger getLoggerInstance() {
         return loggerInstance;
      }

      public final Unit logDebug(String tag, String message) {
         // Read once into a local so the null check and the call use the same logger.
         CITSLogger it = Companion.loggerInstance;
         if (it != null) {
            it.log(Log.DEBUG, tag, message);
            return Unit.INSTANCE;
         } else {
            return null;
         }
      }

      public final Unit logInfo(String tag, String message) {
         CITSLogger it = Companion.loggerInstance;
         if (it != null) {
            it.log(Log.INFO, tag, message);
            return Unit.INSTANCE;
         } else {
            return null;
         }
      }

      public final Unit logError(String tag, String message) {
         CITSLogger it = Companion.loggerInstance;
         if (it != null) {
            it.log(Log.ERROR, tag, message);
            return Unit.INSTANCE;
         } else {
            return null;
         }
      }
   }
}
