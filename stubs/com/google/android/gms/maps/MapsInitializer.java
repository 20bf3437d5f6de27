package com.google.android.gms.maps;

import android.content.Context;

/** Stand-in for Google Maps MapsInitializer: there is nothing to load, so it reports success (ConnectionResult.SUCCESS, 0). */
public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static int initialize(Context context) {
        return 0;
    }
}
