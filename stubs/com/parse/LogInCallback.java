package com.parse;

/** Stand-in for Parse LogInCallback: answer of a log-in. */
public interface LogInCallback {
    void done(ParseUser user, ParseException e);
}
