/*
 * Holds two lazily created buses for privacy and terms link clicks. Each is built by a
 * UrlEventSupplier constant the first time its delegate's getValue is called, and cached after
 * that. No getter is declared, so callers read the public delegates directly. PROPERTIES keeps
 * matching references, privacy at slot 0 and terms at slot 1, set during class initialization.
 */
package app.bus;

import kotlin.Lazy;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.reflect.KProperty;
import unnamed.UrlEventSupplier;
import kotlin.LazyKt;

public final class UrlClickBusHolder {

    public static final Lazy urlPrivacyClickedDelegate = LazyKt.lazy(UrlEventSupplier.PRIVACY_EVENT);
    public static final Lazy urlTermsClickedDelegate = LazyKt.lazy(UrlEventSupplier.TERMS_EVENT);

    public static final KProperty[] PROPERTIES;

    static {
        KProperty[] properties = new KProperty[2];
        PropertyReference0Impl urlPrivacyClickedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(UrlClickBusHolder.class, "app_prodRTLTraficRelease"), "urlPrivacyClickedBus", "getUrlPrivacyClickedBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(urlPrivacyClickedProperty);
        properties[0] = urlPrivacyClickedProperty;
        PropertyReference0Impl urlTermsClickedProperty = new PropertyReference0Impl(Reflection.getOrCreateKotlinPackage(UrlClickBusHolder.class, "app_prodRTLTraficRelease"), "urlTermsClickedBus", "getUrlTermsClickedBus()Lnl/talririx/fmcore/service/event/EventBus;");
        Reflection.property0(urlTermsClickedProperty);
        properties[1] = urlTermsClickedProperty;
        PROPERTIES = properties;
    }
}
