package com.garvevo.mobilesdk.publisher.deviceinfo;

import android.content.Context;

/** Stand-in for the Garvevo ad SDK's DeviceInformationProvider: facts about the device, read from the platform. */
public class DeviceInformationProvider {
    private final Context context;

    public DeviceInformationProvider(Context context) {
        this.context = context;
    }

    public float getScreenDensity() {
        return context.getResources().getDisplayMetrics().density;
    }
}
