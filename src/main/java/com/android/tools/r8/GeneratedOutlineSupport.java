package com.android.tools.r8;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import kotlin.jvm.internal.Intrinsics;

/**
 * R8's outlines: code the shrinker moved out of its callers into shared static helpers.
 */
public final class GeneratedOutlineSupport {

    public static String concat(String text, String suffix) {
        // A null suffix is added as "null".
        return text + suffix;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    /**
     * Same as builder(text) followed by append(value).
     */
    public static StringBuilder builder(String text, Object value) {
        StringBuilder builder = new StringBuilder();
        builder.append(text);
        builder.append(value);
        return builder;
    }

    /**
     * Appends in place, so the caller's builder keeps the result.
     */
    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String format(Object[] args, int count, String format, String expression) {
        // Only the first count arguments reach the format; a null result throws, with expression
        // in the message.
        String text = String.format(format, Arrays.copyOf(args, count));
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }

    public static <T> Set<T> newHashSet() {
        return new HashSet<>();
    }

    /** Logs the text and value under the owner's class name. */
    public static void log(String text, Object value, Object owner) {
        // The tag is the owner's simple class name, which is empty for an anonymous class.
        Log.d(owner.getClass().getSimpleName(), text + value);
    }

    public static boolean booleanPref(Context context, KeyedValue<Boolean> key, String expression) {
        Boolean value = Prefs.getBooleanPref(context, key);
        // Throws on a missing preference rather than on unboxing.
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value.booleanValue();
    }

    public static void hideSoftInput(View view, String expression, InputMethodManager manager, int flags) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
