package com.garvevo.mobilesdk.publisher.threading;

import android.util.Log;

/** Stand-in for the Garvevo ad SDK's SafeRunnable: a Runnable whose failure is logged instead of thrown. */
public abstract class SafeRunnable implements Runnable {
    public abstract void safeRun();

    @Override
    public final void run() {
        try {
            safeRun();
        } catch (RuntimeException e) {
            Log.e("SafeRunnable", "Task failed", e);
        }
    }
}
