package nl.selvoto.pelranor.network;

import m.c.a.b_2;
import m.c.b.k_2;
import m.c.b.l_2;

import o.o_2;

/**
 * Predicate for the removal pass in loadForRequest. It returns true when a cookie has expired and
 * should be dropped.
 */
public final class SessionCookieJar$loadForRequest$1$1 extends l_2 implements b_2 {
	public static final SessionCookieJar$loadForRequest$1$1 INSTANCE
			= new SessionCookieJar$loadForRequest$1$1();

	public SessionCookieJar$loadForRequest$1$1() {
		super(1);
	}

	@Override
	public Object invoke(Object it) {
		// The generic entry point casts its argument, so a non-cookie argument throws
		// ClassCastException.
		return invoke((o_2) it);
	}

	public final boolean invoke(o_2 it) {
		if (it == null) {
			k_2.a("it");
			throw null;
		} else {
			return SessionCookieJar.INSTANCE.isExpired(it);
		}
	}
}
