/*
 * Turns a numeric status code into a localized message from string resources: several codes share
 * one text, one code has the app name inserted, and any code not listed gets the default text.
 */
package app.misc;

import android.content.Context;

import lu.rtl.newmedia.rtltrafic.R;

public final class MessageResolver {

    public static String getStatusText(int status, Context context) {
        switch (status) {
            case 0:
            case 1:
            case 23:
            case 12:
            case 13:
                return context.getString(R.string.getBeNeLuxFrText);
            case 9:
            case 33:
                return context.getString(R.string.swDeText);
            case 34:
                return context.getString(R.string.swText);
            case 37:
                return context.getString(R.string.unknownText, context.getString(com.garvevo.mobilesdk.R.string.app_name));
            default:
                return context.getString(R.string.defaultText);
        }
    }
}
