package com.google.android.gms.location;

/** Stand-in for Play services DetectedActivity: an activity type with the confidence (0-100) that the user is doing it. */
public class DetectedActivity {
    public static final int IN_VEHICLE = 0;
    public static final int UNKNOWN = 4;

    private final int type;
    private final int confidence;

    public DetectedActivity(int activityType, int confidence) {
        this.type = activityType;
        this.confidence = confidence;
    }

    public int getType() {
        return type;
    }

    public int getConfidence() {
        return confidence;
    }
}
