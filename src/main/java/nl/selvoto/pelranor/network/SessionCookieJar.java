/*
 * Keeps cookies in one static map keyed by the full request URL, shared through INSTANCE. Each
 * response replaces the cookie list stored for its URL. Each request prunes expired cookies from
 * that stored list and returns a copy of what remains. Every map access locks on the map itself.
 */
package nl.selvoto.pelranor.network;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.HttpUrl;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import kotlin.collections.CollectionsKt;

public final class SessionCookieJar implements CookieJar {
    public static final SessionCookieJar INSTANCE = new SessionCookieJar();
    public static final HashMap<HttpUrl, ArrayList<Cookie>> cookieStore = new HashMap<>();

    /**
     * Return true if the cookie has passed its expiration date.
     *
     * @return true if this should be evicted
     */
    final boolean isExpired(Cookie cookie) {
        // A cookie whose expiresAt equals the current millisecond is still kept.
        return cookie.expiresAt() < System.currentTimeMillis();
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }

        if (cookies == null) {
            Intrinsics.checkNotNullParameter(null, "cookies");
            throw null;
        }

        synchronized (cookieStore) {
            // Replaces rather than merges, so an empty cookie list leaves that URL with no
            // cookies.
            cookieStore.put(url, new ArrayList<>(cookies));
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        if (url == null) {
            Intrinsics.checkNotNullParameter(null, "url");
            throw null;
        }

        ArrayList<Cookie> cookies;
        synchronized (cookieStore) {
            cookies = cookieStore.get(url);
            if(cookies == null) {
                cookies = new ArrayList<>();
            }
            // Drop expired cookies
            CollectionsKt.removeAll(cookies, SessionCookieJar$loadForRequest$1$1.INSTANCE);
            // removeAll changed the stored list in place; this copy lets callers use the result
            // outside the lock.
            cookies = new ArrayList<>(cookies);
        }
        return cookies;
    }
}
