/*
 * Predicate that SessionCookieJar.loadForRequest passes to removeAll: for each cookie it returns
 * SessionCookieJar.isExpired, so expired cookies are the ones removed.
 */
package nl.selvoto.pelranor.network;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import okhttp3.Cookie;

public final class SessionCookieJar$loadForRequest$1$1 extends Lambda implements Function1 {
	public static final SessionCookieJar$loadForRequest$1$1 INSTANCE
			= new SessionCookieJar$loadForRequest$1$1();

	public SessionCookieJar$loadForRequest$1$1() {
		super(1);
	}

	@Override
	public Object invoke(Object it) {
		// Casts to Cookie, so any other argument type throws ClassCastException.
		return invoke((Cookie) it);
	}

	public final boolean invoke(Cookie it) {
		if (it == null) {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		} else {
			return SessionCookieJar.INSTANCE.isExpired(it);
		}
	}
}
