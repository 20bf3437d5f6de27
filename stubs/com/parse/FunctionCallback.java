package com.parse;

/** Stand-in for Parse FunctionCallback: answer of a cloud function call. */
public interface FunctionCallback<T> {
    void done(T object, ParseException e);

    /** The (Object, Throwable) form that the SDK's generic callback type also has. */
    default void done(T object, Throwable e) {
        done(object, (ParseException) e);
    }
}
