package com.google.android.gms.ads.identifier;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;

import java.io.IOException;

/** Stand-in for Play services AdvertisingIdClient: gives no id; as on a device without Play services it throws GooglePlayServicesNotAvailableException. */
public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    public static Info getAdvertisingIdInfo(Context context)
            throws IOException, GooglePlayServicesNotAvailableException, GooglePlayServicesRepairableException {
        // The real client throws IllegalStateException on the main thread; this never does.
        throw new GooglePlayServicesNotAvailableException(1);
    }

    public static final class Info {
        private final String id;

        public Info(String advertisingId, boolean limitAdTrackingEnabled) {
            id = advertisingId;
        }

        public String getId() {
            return id;
        }
    }
}
