package com.parse;

/** Stand-in for Parse SignUpCallback: answer of a sign-up. */
public interface SignUpCallback {
    void done(ParseException e);
}
