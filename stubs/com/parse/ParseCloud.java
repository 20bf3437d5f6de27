package com.parse;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Parse ParseCloud: there is no Parse server, so a cloud function answers on the main
 * thread with CONNECTION_FAILED (100), unless a test registered the function with
 * {@link #setTestFunction}. The sign-in service's own {@code resetPassword} answers as the service
 * does: for the address of a user kept by the ParseUser stand-in it succeeds (no mail is sent
 * here); for an unknown one it fails with SCRIPT_ERROR (141) and the service's message "9002".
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
        if (function == null && "resetPassword".equals(name)) function = ParseCloud::resetPassword;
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

    /** Finds the user by the address ({@code userEmail}), as username or e-mail field. */
    private static Object resetPassword(Map<String, ?> params) throws ParseException {
        Object email = params.get("userEmail");
        if (email == null || !ParseUser.hasAddress(email.toString())) {
            throw new ParseException(ParseException.SCRIPT_ERROR, "9002");
        }
        return null;
    }
}
