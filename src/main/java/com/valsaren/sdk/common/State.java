/*
 * State wraps a native region record with a code and a name, both read and written through native
 * calls; the string constructors get a new pointer from create(code, name).
 */
package com.valsaren.sdk.common;

import mivono.android.navigationsystem.internal.NativePointerHolder;

import java.util.Locale;

public final class State extends NativePointerHolder {
    public State(long ptr) {
        super(ptr);
    }

    public State(long ptr, boolean own) {
        super(ptr, own);
    }

    public State(String code) {
        // The code-only form passes an empty name.
        this(code, "");
    }

    public State(String code, String name) {
        super(create(code, name));
    }

    public String toString() {
        return String.format(Locale.US, "[(State) Code: %s; name: %s]", getCode(), getName());
    }

    public static native long create(String code, String name);

    public native void destroy(long nativePointer);

    public native String getCode();

    public native String getName();

    public native void setCode(String code);

    public native void setName(String name);
}
