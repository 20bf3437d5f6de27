package com.google.android.gms.location;

import java.util.List;

/** Stand-in for Play services ActivityRecognitionResult: the likely activities, most likely first (no recognition happens here). */
public class ActivityRecognitionResult {
    private final List<DetectedActivity> probableActivities;

    public ActivityRecognitionResult(List<DetectedActivity> probableActivities, long time, long elapsedRealtimeMillis) {
        this.probableActivities = probableActivities;
    }

    public List<DetectedActivity> getProbableActivities() {
        return probableActivities;
    }
}
