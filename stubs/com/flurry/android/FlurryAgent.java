package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/** Stand-in for Flurry FlurryAgent: nothing is sent anywhere; events only go to android.util.Log. */
public class FlurryAgent {
    private static final String TAG = "FlurryAgent";

    public static void logEvent(String event, Map<String, String> params) {
        Log.d(TAG, "event " + event + " " + params);
    }

    public static void logEvent(String event, Map<String, String> params, boolean timed) {
        Log.d(TAG, "event " + event + " " + params + (timed ? " (timed)" : ""));
    }

    public static void endTimedEvent(String event, Map<String, String> params) {
        Log.d(TAG, "end event " + event + " " + params);
    }

    public static void setReportLocation(boolean reportLocation) {
    }

    public static void onStartSession(Context context) {
    }

    public static void onEndSession(Context context) {
    }

    /** Stand-in for FlurryAgent.Builder: the settings have nothing to set up here. */
    public static class Builder {
        public Builder withCaptureUncaughtExceptions(boolean capture) {
            return this;
        }

        public Builder withLogEnabled(boolean enabled) {
            return this;
        }

        public Builder withLogLevel(int level) {
            return this;
        }

        /**
         * Does nothing; Flurry starts its agent with this key.
         */
        public void build(Context context, String apiKey) {
        }
    }
}
