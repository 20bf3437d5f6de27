/*
 * In-memory OkHttp cookie jar keyed by the exact request URL. Saving replaces the whole list
 * stored for that URL. Loading prunes expired cookies from the stored list and returns a copy of
 * it. Both methods synchronize on the jar.
 */
package cookies;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import kotlin.collections.CollectionsKt;

public final class MemoryCookieJar implements CookieJar {

    public final HashMap<HttpUrl, ArrayList<Cookie>> cookieStore = new HashMap<>();

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        Intrinsics.checkParameterIsNotNull(url, "url");

        // The lookup uses HttpUrl equality, so cookies come back only for an identical URL, not
        // for other paths or queries on the same host.
        List<Cookie> storedCookies = cookieStore.get(url);

        // For an unknown URL the empty list is not put in the store, so nothing is kept for it.
        if (storedCookies == null) storedCookies = new ArrayList<>();

        // Drops expired cookies from the stored list itself
        CollectionsKt.removeAll(storedCookies, cookie -> isExpired(cookie));
        return new ArrayList<>(storedCookies);
    }

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        Intrinsics.checkParameterIsNotNull(url, "url");
        Intrinsics.checkParameterIsNotNull(cookies, "cookies");
        // Copying the incoming list means later changes by the caller do not alter the stored
        // cookies.
        cookieStore.put(url, new ArrayList<>(cookies));
    }

    public final boolean isExpired(Cookie cookie) {
        // A cookie whose expiry equals the current millisecond is still kept.
        if (cookie.expiresAt() < System.currentTimeMillis()) {
            return true;
        }
        return false;
    }
}
