package com.parse;

/** Stand-in for Parse GetCallback: answer of a fetch. */
public interface GetCallback<T extends ParseObject> {
    void done(T object, ParseException e);
}
