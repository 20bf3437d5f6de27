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
 * the current activity is UNKNOWN (confidence 100); only a test's own call
 * ({@link #setTestActivity}) tells it another activity.
 */
public class SnapshotClient {
    private static int testType = DetectedActivity.UNKNOWN;
    private static int testConfidence = 100;

    SnapshotClient(Context context) {
    }

    /** For tests only: the activity (a DetectedActivity type) and confidence that snapshots report. */
    public static synchronized void setTestActivity(int type, int confidence) {
        testType = type;
        testConfidence = confidence;
    }

    public Task<DetectedActivityResponse> getDetectedActivity() {
        int type;
        int confidence;
        synchronized (SnapshotClient.class) {
            type = testType;
            confidence = testConfidence;
        }
        ActivityRecognitionResult result = new ActivityRecognitionResult(
                Collections.singletonList(new DetectedActivity(type, confidence)),
                System.currentTimeMillis(), SystemClock.elapsedRealtime());
        return Tasks.forResult(new DetectedActivityResponse(result));
    }
}
