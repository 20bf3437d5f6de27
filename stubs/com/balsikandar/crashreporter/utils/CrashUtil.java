/** Stand-in for CrashReporter's CrashUtil (crash reporting): the default folder of crash reports, where this stand-in writes none. */
package com.balsikandar.crashreporter.utils;

import android.os.Environment;

import java.io.File;

public class CrashUtil {
    public static String getDefaultPath() {
        return new File(Environment.getExternalStorageDirectory(), "crashReports").getAbsolutePath();
    }
}
