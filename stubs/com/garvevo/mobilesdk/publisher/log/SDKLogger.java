package com.garvevo.mobilesdk.publisher.log;

import android.util.Log;

/** Stand-in for the Garvevo ad SDK's SDKLogger: writes to android.util.Log unless the level is OFF. */
public class SDKLogger {
    private static SDKLogLevel logLevel;
    private final String tag;

    public SDKLogger(Class<?> owner) {
        this.tag = owner.getSimpleName();
    }

    public static void setLogLevel(SDKLogLevel level) {
        logLevel = level;
    }

    private static boolean on() {
        return logLevel != SDKLogLevel.OFF;
    }

    public void d(String message) {
        if (on()) Log.d(tag, message);
    }

    public void e(String message) {
        if (on()) Log.e(tag, message);
    }

    public void e(String message, Throwable throwable) {
        if (on()) Log.e(tag, message, throwable);
    }

    public void w(String message, Throwable throwable) {
        if (on()) Log.w(tag, message, throwable);
    }
}
