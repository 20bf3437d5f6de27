/*
 * Defines the guidance settings (supported locales, current locale, output mode and distance
 * units) together with a proxy class that forwards every getter and setter to a native object
 * identified by a long handle. The proxy keeps that handle for its lifetime and releases the
 * native side at most once, either through an explicit destroy call or during finalization.
 */
package com.valsaren.sdk.routenavigation;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
  * Settings used by guidance.
  */
public interface GuidanceSettings {
    /** Supported guidance locales. */
    ArrayList<String> getSupportedLocales();
    String getLocale();
    void setLocale(String locale);
    /** Guidance output method. */
    GuidanceOutput getGuidanceOutput();
    void setGuidanceOutput(GuidanceOutput guidanceOutput);
    /** Units used in guidance. */
    GuidanceDistanceUnits getDistanceUnits();
    void setDistanceUnits(GuidanceDistanceUnits units);

    /**
     * Holds no settings itself: each method passes nativeRef to a matching native method, so the
     * values live on the native side.
     */
    final class CppProxy implements GuidanceSettings
    {
        /**
         * Only the first getAndSet(true) returns false, so even with concurrent calls or a later
         * finalize, only one caller releases the native object.
         */
        public final AtomicBoolean destroyed = new AtomicBoolean(false);
        public final long nativeRef;

        public CppProxy(long nativeRef)
        {
            // Rejecting a zero handle at construction means every later native call receives a
            // non-zero reference.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void _djinni_private_destroy()
        {
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Releases the native object when the proxy is garbage-collected; if it was already
         * destroyed explicitly, the flag makes this call do nothing.
         */
        @Override
        public void finalize() throws java.lang.Throwable
        {
            _djinni_private_destroy();
            super.finalize();
        }

        @Override
        public GuidanceDistanceUnits getDistanceUnits()
        {
            return native_getDistanceUnits(this.nativeRef);
        }
        private native GuidanceDistanceUnits native_getDistanceUnits(long _nativeRef);

        @Override
        public GuidanceOutput getGuidanceOutput()
        {
            return native_getGuidanceOutput(this.nativeRef);
        }
        private native GuidanceOutput native_getGuidanceOutput(long _nativeRef);

        @Override
        public String getLocale()
        {
            return native_getLocale(this.nativeRef);
        }
        private native String native_getLocale(long _nativeRef);

        @Override
        public ArrayList<String> getSupportedLocales()
        {
            return native_getSupportedLocales(this.nativeRef);
        }
        private native ArrayList<String> native_getSupportedLocales(long _nativeRef);

        @Override
        public void setDistanceUnits(GuidanceDistanceUnits units)
        {
            native_setDistanceUnits(this.nativeRef, units);
        }
        private native void native_setDistanceUnits(long _nativeRef, GuidanceDistanceUnits units);

        @Override
        public void setGuidanceOutput(GuidanceOutput guidanceOutput)
        {
            native_setGuidanceOutput(this.nativeRef, guidanceOutput);
        }
        private native void native_setGuidanceOutput(long _nativeRef, GuidanceOutput guidanceOutput);

        @Override
        public void setLocale(String locale)
        {
            native_setLocale(this.nativeRef, locale);
        }
        private native void native_setLocale(long _nativeRef, String locale);

        /**
         * Called only from _djinni_private_destroy, behind the destroyed flag.
         */
        private native void nativeDestroy(long nativeRef);
    }
}
