package com.valsaren.sdk.map;

/**
 * Reason of camera's movement.
 *
 */
public enum CameraMovementReason {

    /**
     * Camera position has changed by gesture: double-tap, pinch, pan, etc.
     */
    GESTURE,

    /**
     * Camera has been moved by application via API as a result of geo-object movement
     * or camera animation to some place.
     */
    SDK_ANIMATION,

    /**
     * Camera position has changed by application via API as a result of camera animation to some
     * place with some zoom level and tilt of map.
     */
    USER_ANIMATION;

    /**
     * Enum's values.
     */
    public static final CameraMovementReason[] values = values();

    /**
     * Get {@code CameraMovementReason} value for specific integer (to be able to use it with Native API).
     *
     * @param value for conversion
     * @return {@code CameraMovementReason} value
     */
    public static CameraMovementReason fromInt(int value) {
        // The index must be a valid ordinal; any value outside 0..2 throws
        // ArrayIndexOutOfBoundsException, so reordering the constants changes the mapping to the
        // native side.
        return values[value];
    }

    /**
     * Convert current value to Integer (to be able to use it with Native API)
     *
     * @return integer value
     */
    public int toInt() {
        // Relies on declaration order, so new constants must be appended at the end to keep
        // existing integer codes stable.
        return ordinal();
    }

}
