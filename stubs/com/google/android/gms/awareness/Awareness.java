package com.google.android.gms.awareness;

import android.content.Context;

/** Stand-in for Play services Awareness: hands out the snapshot client. */
public final class Awareness {
    private Awareness() {
    }

    public static SnapshotClient getSnapshotClient(Context context) {
        return new SnapshotClient(context);
    }
}
