package app.bus;

import j.a.a.a.a_2;
import m.Lazy;
import m.c.b.Reflection;
import m.c.b.o_2;
import m.e.KProperty;
import unnamed.UrlEventSupplier;

/**
 * Holds the lazily created buses for privacy and terms link clicks.
 */
public final class UrlClickBusHolder {

    /**
     * Both buses come from UrlEventSupplier and are built only on first access.
     */
    public static final Lazy urlPrivacyClickedDelegate = a_2.a(UrlEventSupplier.PRIVACY_EVENT);
    public static final Lazy urlTermsClickedDelegate = a_2.a(UrlEventSupplier.TERMS_EVENT);

    public static final KProperty[] PROPERTIES;

    static {
        // Two slots: index 0 for privacy clicks, index 1 for terms clicks.
        KProperty[] properties = new KProperty[2];
        o_2 urlPrivacyClickedProperty = new o_2(Reflection.a(UrlClickBusHolder.class, "app_prodRTLTraficRelease"), "urlPrivacyClickedBus", "getUrlPrivacyClickedBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(urlPrivacyClickedProperty);
        properties[0] = urlPrivacyClickedProperty;
        // Index 1 must stay the terms entry to keep index-based lookups aligned.
        o_2 urlTermsClickedProperty = new o_2(Reflection.a(UrlClickBusHolder.class, "app_prodRTLTraficRelease"), "urlTermsClickedBus", "getUrlTermsClickedBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.a.a(urlTermsClickedProperty);
        properties[1] = urlTermsClickedProperty;
        PROPERTIES = properties;
    }
}
