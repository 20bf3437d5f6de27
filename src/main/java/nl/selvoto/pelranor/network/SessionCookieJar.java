package nl.selvoto.pelranor.network;

import j.a.a.a.a_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import m.c.b.k_2;

import o.A;
import o.o_2;
import o.q_2;

public final class SessionCookieJar implements q_2 {
    public static final SessionCookieJar INSTANCE = new SessionCookieJar();
    /**
     * Cookies are keyed by the exact request URL, not by domain. They live in memory only and are
     * lost when the process ends.
     */
    public static final HashMap<A, ArrayList<o_2>> cookieStore = new HashMap<>();

    /**
     * Return true if the cookie has passed its expiration date.
     *
     * @return true if this should be evicted
     */
    final boolean isExpired(o_2 cookie) {
        return cookie.g < System.currentTimeMillis();
    }

    @Override
    public void saveFromResponse(A url, List<o_2> cookies) {
        if (url == null) {
            k_2.a("url");
            throw null;
        }

        if (cookies == null) {
            k_2.a("cookies");
            throw null;
        }

        // Each response replaces every cookie stored for that URL, including with an empty list.
        cookieStore.put(url, new ArrayList<>(cookies));
    }

    @Override
    public List<o_2> loadForRequest(A url) {
        if (url == null) {
            k_2.a("url");
            throw null;
        }

        // An unknown URL gets a fresh empty list and nothing is stored for it.
        ArrayList<o_2> cookies = cookieStore.get(url);
        if(cookies == null) {
            cookies = new ArrayList<>();
        }
        // Drop expired cookies
        a_2.a(cookies, SessionCookieJar$loadForRequest$1$1.INSTANCE);
        return cookies;
    }
}
