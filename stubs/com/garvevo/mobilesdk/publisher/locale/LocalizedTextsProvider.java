package com.garvevo.mobilesdk.publisher.locale;

import android.content.Context;

/** Stand-in for the Garvevo ad SDK's LocalizedTextsProvider: the SDK's own dialog texts (English only here). */
public class LocalizedTextsProvider {
    public enum TextResources {
        TXT_CREATE_CALENDAR_EVENT_ALERT("This ad wants to add an event to your calendar."),
        TXT_DONT_ALLOW("Don't allow"),
        TXT_CONFIRM("OK");

        final String text;

        TextResources(String text) {
            this.text = text;
        }
    }

    public String getText(Context context, TextResources resource) {
        return resource.text;
    }
}
