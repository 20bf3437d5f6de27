package com.valsaren.sdk.map;

import com.valsaren.sdk.common.MapCoordinates;

/**
 * Model representing the position of the camera
 */
public final class CameraPosition {

    /**
     * Constant for camera's bearing to keep value, declared at camera's animation creation moment unchanged during the animation.
     * For internal using.
     */
    public static final float KEEP_HEADING_UNCHANGED = Float.MAX_VALUE;
    /**
     * Constant for camera's tilt to keep value, declared at camera's animation creation moment unchanged during the animation.
     * For internal using.
     */
    public static final float KEEP_TILT_UNCHANGED = Float.MAX_VALUE;
    /**
     * Constant for camera's zoom to keep value, declared at camera's animation creation moment unchanged during the animation.
     * For internal using.
     */
    public static final float KEEP_ZOOM_UNCHANGED = Float.MAX_VALUE;
    /**
     * Constant for camera's target location to keep value, declared at camera's animation creation moment unchanged during the animation.
     * For internal using.
     */
    public static final MapCoordinates KEEP_TARGET_LOCATION_UNCHANGED = new MapCoordinates(Double.MAX_VALUE, Double.MAX_VALUE);

    /**
     * A field holding one of the KEEP_* sentinels means the animation leaves that property as it
     * was when the animation was created.
     */
    public final MapCoordinates targetLocation;
    public final float heading;
    public final float tilt;
    public final float zoom;

    /**
     * Camera's builder
     */
    public static final class Builder {
        public MapCoordinates targetLocation;
        public float heading;
        public float tilt;
        public float zoom;

        public Builder() {
            // Every property starts as its KEEP_* sentinel, so a builder with only setZoom called
            // changes zoom alone and keeps target, heading and tilt.
            targetLocation = KEEP_TARGET_LOCATION_UNCHANGED;
            heading = KEEP_HEADING_UNCHANGED;
            tilt = KEEP_TILT_UNCHANGED;
            zoom = KEEP_ZOOM_UNCHANGED;
        }

        /**
         * Build the camera
         *
         * @return instance of the camera position
         */
        public CameraPosition build() {
            return new CameraPosition(this);
        }

        /**
         * Set heading for the camera  (for more information see in {@link CameraPosition})
         *
         * @param heading the camera's heading
         * @return this builder instance
         */
        public Builder setHeading(float heading) {
            this.heading = heading;
            return this;
        }

        /**
         * Set target location coordinates for the camera (for more information see in {@link CameraPosition})
         *
         * @param targetLocation targetLocation coordinates
         * @return this builder instance
         */
        public Builder setTargetLocation(MapCoordinates targetLocation) {
            this.targetLocation = targetLocation;
            return this;
        }

        /**
         * Set tilt for the camera  (for more information see in {@link CameraPosition})
         *
         * @param tilt value
         * @return this builder instance
         */
        public Builder setTilt(float tilt) {
            this.tilt = tilt;
            return this;
        }

        /**
         * Set zoom for the camera (for more information see in {@link CameraPosition})
         *
         * @param zoom value
         * @return this builder instance
         */
        public Builder setZoom(float zoom) {
            this.zoom = zoom;
            return this;
        }

        /**
         * Create a builder initialized with the values of the given camera position
         */
        public Builder(CameraPosition position) {
            // Copies the sentinels too, so a position built from a partial builder still carries
            // its "keep unchanged" markers.
            targetLocation = position.getTargetLocation();
            heading = position.getHeading();
            tilt = position.getTilt();
            zoom = position.getZoom();
        }
    }

    /**
     * Create a camera position from the given values
     */
    public CameraPosition(MapCoordinates targetLocation, float heading, float tilt, float zoom) {
        this.targetLocation = targetLocation;
        this.heading = heading;
        this.tilt = tilt;
        this.zoom = zoom;
    }

    private CameraPosition(final Builder builder) {
        this.targetLocation = builder.targetLocation;
        this.heading = builder.heading;
        this.tilt = builder.tilt;
        this.zoom = builder.zoom;
    }

    /**
     * Get heading of the camera position
     *
     * @return heading float value
     */
    public float getHeading() {

        return heading;
    }

    /**
     * Get target location coordinates of the camera position
     *
     * @return object with coordinates
     */
    public MapCoordinates getTargetLocation() {

        return targetLocation;
    }

    /**
     * Get tilt of the camera position
     *
     * @return float tilt value
     */
    public float getTilt() {

        return tilt;
    }

    /**
     * Get zoom of the camera position
     *
     * @return float zoom value
     */
    public float getZoom() {

        return zoom;
    }
}
