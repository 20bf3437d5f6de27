package com.garvevo.mobilesdk.publisher.compatibility;

import android.content.pm.PackageManager;

/** Stand-in for the Garvevo ad SDK's DeviceCompatibilities: what the device can play, asked of the package manager. */
public class DeviceCompatibilities {
    /** The installed Flash Player's version name, or null when there is none. */
    public static String getFlashPlayerVersion(PackageManager packageManager) {
        try {
            return packageManager.getPackageInfo("com.adobe.flashplayer", 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
