/*
 * City wraps a native city record holding a name, a transliterated name, a numeric class and a
 * capital flag; every accessor goes straight to native code, and the name constructor first gets a
 * new native pointer from create(name).
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Locale;

public final class City extends NativePointerHolder {
    public City(long ptr) {
        super(ptr);
    }

    public City(long ptr, boolean own) {
        super(ptr, own);
    }

    public City(String name) {
        super(create(name));
    }

    public String toString() {
        // The class is boxed to an Integer and the flag to a Boolean for the varargs format call.
        return String.format(Locale.US, "[(City) Name: %s (%s); class: %s; is capital: %s]", new Object[]{getName(), getTransliteratedName(), Integer.valueOf(getCityClass()), Boolean.valueOf(isCapital())});
    }

    public static native long create(String name);

    public native void destroy(long nativePointer);

    public native int getCityClass();

    public native String getName();

    public native String getTransliteratedName();

    public native boolean isCapital();

    public native void setCapital(boolean capital);

    public native void setCityClass(int cityClass);

    public native void setName(String name);

    public native void setTransliteratedName(String transliteratedName);
}
