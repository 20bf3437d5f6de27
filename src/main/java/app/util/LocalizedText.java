package app.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import app.config.contract.AppUtils;
import app.config2.LoggingKt;
import app.misc.Prefs;
import app.model.keyed.KeyedValue;
import kotlin.jvm.internal.Intrinsics;
import nl.talririx.fmcore.data.model.reports.BaseReport;
import nl.talririx.fmcore.data.model.reports.Incident;
import nl.talririx.views.RoadView;

/**
 * Small shared helpers the callers reach through one name: string building, formatting, error
 * logging, inflating, hiding the keyboard, boolean preferences and labels.
 */
public final class LocalizedText {

    /**
     * newBuilder, builder, a, start, of and text all do the same thing: they return a new builder
     * that starts with the text.
     */
    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder a(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder start(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder of(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder text(String text) {
        return new StringBuilder(text);
    }

    /** A builder holding the text followed by the separator. */
    public static StringBuilder join(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /**
     * Same as join.
     */
    public static StringBuilder joinedBuilder(String text, String separator) {
        return new StringBuilder(text).append(separator);
    }

    /**
     * Appends in place, so the caller's builder also holds the result afterwards.
     */
    public static String finish(StringBuilder builder, Object value, String suffix) {
        return builder.append(value).append(suffix).toString();
    }

    /** The text, a space and the suffix, e.g. "Reports" and "(%s)" give "Reports (%s)". */
    public static String combine(String text, String suffix) {
        return text + " " + suffix;
    }

    public static String concat(String text, Object value) {
        // A null value is added as "null".
        return text + value;
    }

    public static String format(Object[] args, int count, String format, String expression) {
        // Only the first count arguments are used: with args of length 3 and count 2, the third is
        // dropped.
        String text = String.format(format, Arrays.copyOf(args, count));
        // A null result throws, with expression named in the message.
        Intrinsics.checkNotNullExpressionValue(text, expression);
        return text;
    }

    public static <T> Set<T> newSet() {
        return new HashSet<>();
    }

    public static <T> Set<T> createSet() {
        return new HashSet<>();
    }

    /** Logs the text with the error (its stack trace when it is a Throwable) on the default logger. */
    public static void logError(String text, Object error) {
        if (error instanceof Throwable) {
            LoggingKt.logError(text, (Throwable) error);
        } else {
            // When the error is not a Throwable, its text is appended and no throwable is logged.
            LoggingKt.logError(text + error, null);
        }
    }

    /** Logs the text and value under the owner's class name. */
    public static void logError(String text, Object value, Object owner) {
        AppUtils.Helpers.logError(owner, text + value);
    }

    /**
     * logException, log, b and format(String, Throwable) all pass straight to logError(text,
     * error).
     */
    public static void logException(String text, Throwable error) {
        logError(text, error);
    }

    public static void logException(String text, Throwable error, Object owner) {
        logError(text, error, owner);
    }

    public static void log(String text, Throwable error) {
        logError(text, error);
    }

    public static void b(String text, Throwable error) {
        logError(text, error);
    }

    public static void format(String text, Throwable error) {
        logError(text, error);
    }

    public static View inflate(ViewGroup parent, int layout, ViewGroup root, boolean attachToRoot) {
        // Inflates with the parent's context but attaches to root, which may be a different group.
        return LayoutInflater.from(parent.getContext()).inflate(layout, root, attachToRoot);
    }

    /**
     * Throws when view is null, before the keyboard call.
     */
    public static void hideSoftInput(View view, String expression, InputMethodManager manager, int flags) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }

    public static void hideKeyboard(View view, String expression, InputMethodManager manager, int flags) {
        hideSoftInput(view, expression, manager, flags);
    }

    public static boolean getCheckedBoolean(Context context, KeyedValue<Boolean> key, String expression) {
        Boolean value = Prefs.getBooleanPref(context, key);
        // A missing preference value throws here instead of failing on unboxing.
        Intrinsics.checkNotNullExpressionValue(value, expression);
        return value;
    }

    public static boolean getBoolean(Context context, KeyedValue<Boolean> key, String expression) {
        return getCheckedBoolean(context, key, expression);
    }

    public static boolean getBooleanChecked(Context context, KeyedValue<Boolean> key, String expression) {
        return getCheckedBoolean(context, key, expression);
    }

    /** Colors the road badge for the report's country. */
    public static void applyTo(BaseReport report, RoadView roadView) {
        // The theme index is the report's id.
        roadView.setThemeIndex(report.getReportId());
    }

    public static void setTrafficSign(BaseReport report, RoadView roadView) {
        applyTo(report, roadView);
    }

    /** The label text, the separator and the incident's road, e.g. "Accident A2". */
    public static String buildLabel(Context context, int label, StringBuilder builder, String separator, Incident incident) {
        // Appends to the given builder, which keeps the label afterwards.
        return builder.append(context.getString(label)).append(separator).append(incident.getRoad()).toString();
    }

    public static void setLocalizedText(TextView view, String expression, Fragment fragment, int text) {
        Intrinsics.checkNotNullExpressionValue(view, expression);
        // fragment.getString throws while the fragment is not attached.
        view.setText(fragment.getString(text));
    }

    public static void setTextResource(TextView view, String expression, Fragment fragment, int text) {
        setLocalizedText(view, expression, fragment, text);
    }
}
