/*
 * Address is a Java handle over a natively stored address record. Each constructor hands a native
 * pointer to NativePointerHolder, either one supplied by the caller or a fresh one from create().
 * Every getter and setter reads or writes the native side directly, so the Java object keeps no
 * copy of the fields.
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Locale;

public final class Address extends NativePointerHolder {
    public Address(long ptr) {
        super(ptr);
    }

    public Address(long ptr, boolean own) {
        super(ptr, own);
    }

    public Address() {
        super(create());
    }

    /**
     * Builds the text from eight live native reads; the city and state parts print through their
     * own toString, and the county is not included.
     */
    public String toString() {
        return String.format(Locale.US, "[(Address) Country: %s; postal code: %s state: %s; city: %s; street: %s; route number: %s; house number: %s; admin hierarchy: %s]", new Object[]{getCountry(), getPostalCode(), getState(), getCity(), getStreet(), getRouteNumber(), getHouseNumber(), getAdminHierarchy()});
    }

    public static native long create();

    public native void destroy(long nativePointer);

    public native String getAdminHierarchy();

    public native City getCity();

    public native Country getCountry();

    public native String getCounty();

    public native String getHouseNumber();

    public native String getPostalCode();

    public native String getRouteNumber();

    public native State getState();

    public native String getStreet();

    public native void setAdminHierarchy(String adminHierarchy);

    public native void setCity(City city);

    public native void setCountry(Country country);

    public native void setCounty(String county);

    public native void setHouseNumber(String houseNumber);

    public native void setPostalCode(String postalCode);

    public native void setRouteNumber(String routeNumber);

    public native void setState(State state);

    public native void setStreet(String street);
}
