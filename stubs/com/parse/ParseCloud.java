package com.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Parse ParseCloud: there is no Parse server, so a cloud function answers on the main
 * thread with CONNECTION_FAILED (100), unless a test registered the function with
 * {@link #setTestFunction}.
 */
public class ParseCloud {
    /** A cloud function as a test supplies it: params in, result out (or a ParseException). */
    public interface TestFunction {
        Object call(Map<String, ?> params) throws ParseException;
    }

    private static final Map<String, TestFunction> testFunctions = new HashMap<>();

    /** For tests only: answers calls of {@code name} with {@code function} (null removes it). */
    public static synchronized void setTestFunction(String name, TestFunction function) {
        if (function == null) testFunctions.remove(name); else testFunctions.put(name, function);
    }

    @SuppressWarnings("unchecked")
    public static <T> void callFunctionInBackground(String name, Map<String, ?> params, FunctionCallback<T> callback) {
        TestFunction function;
        synchronized (ParseCloud.class) {
            function = testFunctions.get(name);
        }
        Object result = null;
        ParseException error = null;
        if (function == null) {
            error = new ParseException(ParseException.CONNECTION_FAILED, "No connection to a Parse server.");
        } else {
            try {
                result = function.call(params);
            } catch (ParseException e) {
                error = e;
            }
        }
        final T answer = (T) result;
        final ParseException e = error;
        if (callback != null) ParseObject.post(() -> callback.done(answer, e));
    }
}
