package com.garvevo.mobilesdk.publisher.bridge.js;

import org.json.JSONObject;

/** Stand-in for the Garvevo ad SDK's JavaScriptLibrary: JavaScript snippets sent to an ad's page. */
public class JavaScriptLibrary {
    /** The MRAID error event for the ad: mraid.fireErrorEvent(message, action). */
    public static String getFireErrorEventJS(String message, String action) {
        return "mraid.fireErrorEvent(" + JSONObject.quote(message) + ", " + JSONObject.quote(action) + ");";
    }
}
