/** Stand-in for CrashReporter (crash reporting): no custom report folder is set, so its path is null. */
package com.balsikandar.crashreporter;

public class CrashReporter {
    private static String crashReportPath;

    public static String getCrashReportPath() {
        return crashReportPath;
    }
}
