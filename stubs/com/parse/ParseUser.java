package com.parse;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Parse ParseUser: users signed up during the run are kept in memory (none is built
 * in). Log-in needs the same username and password as the sign-up; a wrong one fails with
 * OBJECT_NOT_FOUND (101), a taken username with USERNAME_TAKEN (202), at sign-up as at a save.
 * Callbacks run on the main thread.
 */
public class ParseUser extends ParseObject {
    private static final List<ParseUser> users = new ArrayList<>();
    private static ParseUser currentUser;

    private String username;
    private String password;
    private String facebookId;

    public ParseUser() {
    }

    public static synchronized ParseUser getCurrentUser() {
        return currentUser;
    }

    public static synchronized void logOut() {
        currentUser = null;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getEmail() {
        return getString("email");
    }

    public void signUpInBackground(SignUpCallback callback) {
        ParseException error = null;
        synchronized (ParseUser.class) {
            if (username == null || username.isEmpty()) {
                error = new ParseException(ParseException.USERNAME_MISSING, "Username is missing.");
            } else if (password == null || password.isEmpty()) {
                error = new ParseException(ParseException.PASSWORD_MISSING, "Password is missing.");
            } else if (find(username) != null) {
                error = new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.");
            } else {
                assignObjectId();
                users.add(this);
                currentUser = this;
            }
        }
        final ParseException e = error;
        if (callback != null) post(() -> callback.done(e));
    }

    /** A save fails with USERNAME_TAKEN (202) when another user holds the username, as the service refuses it. */
    @Override
    public void saveInBackground(SaveCallback callback) {
        synchronized (ParseUser.class) {
            for (ParseUser user : users) {
                if (user != this && username != null && username.equals(user.username)) {
                    if (callback != null) post(() -> callback.done(new ParseException(ParseException.USERNAME_TAKEN, "Account already exists for this username.")));
                    return;
                }
            }
        }
        super.saveInBackground(callback);
    }

    /**
     * A null username or password gives OBJECT_NOT_FOUND here; Parse throws
     * IllegalArgumentException for either.
     */
    public static void logInInBackground(String username, String password, LogInCallback callback) {
        ParseUser user;
        synchronized (ParseUser.class) {
            user = find(username);
            if (user != null && (user.password == null || !user.password.equals(password))) user = null;
            if (user != null) currentUser = user;
        }
        final ParseUser found = user;
        final ParseException e = found == null
                ? new ParseException(ParseException.OBJECT_NOT_FOUND, "Invalid username/password.") : null;
        if (callback != null) post(() -> callback.done(found, e));
    }

    /** The user linked to a Facebook user id, made (with a random username) on first log-in. */
    static synchronized ParseUser logInWithFacebookId(String facebookId) {
        ParseUser found = null;
        for (ParseUser user : users) {
            if (facebookId.equals(user.facebookId)) found = user;
        }
        if (found == null) {
            found = new ParseUser();
            found.facebookId = facebookId;
            found.assignObjectId();
            found.username = "fb_" + found.getObjectId();
            users.add(found);
        }
        currentUser = found;
        return found;
    }

    /** Whether a user has the address as username or e-mail (case ignored, as the service does). */
    static synchronized boolean hasAddress(String address) {
        for (ParseUser user : users) {
            if (address.equalsIgnoreCase(user.username) || address.equalsIgnoreCase(user.getEmail())) return true;
        }
        return false;
    }

    private static ParseUser find(String username) {
        for (ParseUser user : users) {
            if (username != null && username.equals(user.username)) return user;
        }
        return null;
    }
}
