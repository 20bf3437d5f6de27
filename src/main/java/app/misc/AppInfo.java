package app.misc;

import lu.rtl.newmedia.rtltrafic.R;

/**
 * Identity of this app towards the backends: its application id.
 */
public final class AppInfo {
    /**
     * Taken from R's package at class-load time, not from a Context.
     */
    public static final String appId = R.class.getPackage().getName();
}
