package com.garvevo.mobilesdk.publisher.persistence;

import android.content.Context;

/** Stand-in for the Garvevo ad SDK's PersistenceClient: the SDK's storage, kept in memory for the run. */
public class PersistenceClient {
    public static final FlagRepository flagRepository = new FlagRepository();

    public static void connect(Context context) {
    }
}
