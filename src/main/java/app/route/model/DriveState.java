/*
 * Four drive states with helper checks. isMoving is true for both DRIVING and IDLE_WHILE_DRIVING,
 * while isIdle is true only for IDLE.
 */
package app.route.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum DriveState {
    UNKNOWN,
    IDLE,
    IDLE_WHILE_DRIVING,
    DRIVING;

    public static final Companion Companion = new Companion(null);

    public final boolean isDriving() {
        return this == DRIVING;
    }

    public final boolean isMoving() {
        return (this == DRIVING) || (this == IDLE_WHILE_DRIVING);
    }

    public final boolean isIdle() {
        return this == IDLE;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        /**
         * The default is IDLE, not UNKNOWN.
         */
        public final DriveState getDefaultState() {
            return DriveState.IDLE;
        }
    }
}
