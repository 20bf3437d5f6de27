/*
 * Routes CITS SDK log lines to the Android log and to the app's CITS log category. Only levels 4
 * and 6 produce output. Level 6 goes to both Log.e and the category logger, and level 4 goes only
 * to the category logger.
 */
package app.cits.service;

import android.util.Log;

import landeto.cits.sdk.core.interfaces.CITSLogger;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.config.flavor.LogCategory;
import eltemex.LoggerProvider;

import kotlin.jvm.internal.Intrinsics;

import org.slf4j.Logger;

public final class CitsLogger implements CITSLogger {
    @Override
    public void log(int logLevel, String tag, String message) {
        // tag is checked before message, so when both are null the exception names tag.
        if (tag == null) {
            Intrinsics.checkNotNullParameter(null, "tag");
            throw null;
        } else if (message != null) {
            // Level 3 falls through with no output, as do 5 and any other level except 4 and 6.
            // For example, level 6 with tag Net and message down writes down under tag Net to
            // Logcat and [CITS] [ERROR] [Net] down to the category logger.
            if (logLevel != 3) {
                if (logLevel != 4) {
                    if (logLevel == 6) {
                        Log.e(tag, message);
                        AppUtils loggerProviderCtx = ConfigAccess.getLoggerProvider();
                        LogCategory logCategoryCtx = LogCategory.CITS;
                        Logger logger = ((LoggerProvider) loggerProviderCtx).getLogger(logCategoryCtx);
                        // A null category logger skips only the formatted line; the Log.e call
                        // above has already run.
                        if (logger != null) {
                            logger.error("[CITS] [ERROR] [" + tag + "] " + message);
                        }
                    }
                } else {
                    AppUtils loggerProviderCtx2 = ConfigAccess.getLoggerProvider();
                    LogCategory logCategoryCtx2 = LogCategory.CITS;
                    Logger logger2 = ((LoggerProvider) loggerProviderCtx2).getLogger(logCategoryCtx2);
                    if (logger2 != null) {
                        logger2.info("[CITS] [INFO] [" + tag + "] " + message);
                    }
                }
            }
        } else {
            Intrinsics.checkNotNullParameter(null, "message");
            throw null;
        }
    }
}
