package com.facebook;

/** Stand-in for Facebook AccessToken: the current token is null unless a test sets one. */
public final class AccessToken {
    private static AccessToken currentAccessToken;

    private final String token;
    private final String applicationId;
    private final String userId;

    public AccessToken(String token, String applicationId, String userId) {
        this.token = token;
        this.applicationId = applicationId;
        this.userId = userId;
    }

    public static synchronized AccessToken getCurrentAccessToken() {
        return currentAccessToken;
    }

    public static synchronized void setCurrentAccessToken(AccessToken accessToken) {
        // Memory only here; the SDK also saves it.
        currentAccessToken = accessToken;
    }

    public String getUserId() {
        return userId;
    }
}
