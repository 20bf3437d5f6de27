package com.parse;

/** Stand-in for Parse SaveCallback: answer of a save. */
public interface SaveCallback {
    void done(ParseException e);
}
