package com.garvevo.mobilesdk.publisher.adprovider.net;

import com.garvevo.mobilesdk.publisher.deviceinfo.DeviceInformationProvider;
import com.garvevo.mobilesdk.publisher.monitors.LocationMonitor;
import com.garvevo.mobilesdk.publisher.vast.AdType;
import com.garvevo.mobilesdk.publisher.vast.BaseVideoConfiguration;

/** Stand-in for the Garvevo ad SDK's AdRequestURLFactory: there is no ad server here, so no request address can be made. */
public class AdRequestURLFactory {
    public String createLinearVideoAdURL(BaseVideoConfiguration configuration, DeviceInformationProvider deviceInfo, AdType adType,
                                         String appVersion, int adIntentFlags, LocationMonitor locationMonitor) {
        throw new IllegalStateException("No ad: there is no ad server.");
    }

    public String createNonLinearVideoAdURL(BaseVideoConfiguration configuration, DeviceInformationProvider deviceInfo,
                                            String appVersion, LocationMonitor locationMonitor) {
        throw new IllegalStateException("No ad: there is no ad server.");
    }
}
