package com.google.android.gms.awareness;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.awareness.snapshot.DetectedActivityResponse;
import com.google.android.gms.location.ActivityRecognitionResult;
import com.google.android.gms.location.DetectedActivity;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;

/**
 * Stand-in for Play services SnapshotClient: there is no activity recognition on the platform, so
 * the current activity is always UNKNOWN (confidence 100).
 */
public class SnapshotClient {
    SnapshotClient(Context context) {
    }

    public Task<DetectedActivityResponse> getDetectedActivity() {
        ActivityRecognitionResult result = new ActivityRecognitionResult(
                Collections.singletonList(new DetectedActivity(DetectedActivity.UNKNOWN, 100)),
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
        return Tasks.forResult(new DetectedActivityResponse(result));
    }
}
