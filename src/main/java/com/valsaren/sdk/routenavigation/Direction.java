package com.valsaren.sdk.routenavigation;

/**
  * Information about the direction change.
  */
public final class Direction {
    
    /** Type of direction. */
    public final DirectionType type;
    
    /** Information about road, which we come from. */
    public final RoadInfo roadFrom;
    
    /** Information about road, which we connect to. */
    public final RoadInfo roadTo;
    
    /** Distance in meters from previous direction to current direction change. */
    public final float distanceFromPreviousDirection;
    
    /** Angle between movement direction and road exit in roundabout. */
    public final float roundaboutAngle;
    
    /** Roundabout exit number. */
    public final int roundaboutExitNumber;
    
    /** Number of exit from motorway. */
    public final String motorwayExitNumber;
    
    /**
     * Stores every argument as given with no checks, so null roads, a null exit number and
     * negative distances or angles pass through unchanged.
     */
    public Direction(
            DirectionType type,
            RoadInfo roadFrom,
            RoadInfo roadTo,
            float distanceFromPreviousDirection,
            float roundaboutAngle,
            int roundaboutExitNumber,
            String motorwayExitNumber) {
        // All fields are final and public, so a Direction cannot change after construction; the
        // getters return the same values as the fields.
        this.type = type;
        this.roadFrom = roadFrom;
        this.roadTo = roadTo;
        this.distanceFromPreviousDirection = distanceFromPreviousDirection;
        this.roundaboutAngle = roundaboutAngle;
        this.roundaboutExitNumber = roundaboutExitNumber;
        this.motorwayExitNumber = motorwayExitNumber;
    }
    
    /** Distance in meters from previous direction to current direction change. */
    public float getDistanceFromPreviousDirection() {
        return distanceFromPreviousDirection;
    }
    
    /** Number of exit from motorway. */
    public String getMotorwayExitNumber() {
        return motorwayExitNumber;
    }
    
    /** Information about road, which we come from. */
    public RoadInfo getRoadFrom() {
        return roadFrom;
    }
    
    /** Information about road, which we connect to. */
    public RoadInfo getRoadTo() {
        return roadTo;
    }
    
    /** Angle between movement direction and road exit in roundabout. */
    public float getRoundaboutAngle() {
        return roundaboutAngle;
    }
    
    /** Roundabout exit number. */
    public int getRoundaboutExitNumber() {
        return roundaboutExitNumber;
    }
    
    /** Type of direction. */
    public DirectionType getType() {
        return type;
    }
    
    @Override
    public String toString() {
        // Builds a single-line debug text from every field; null roads or a null exit number print
        // as "null" and do not throw.
        return "Direction{" +
                "type=" + type +
                "," + "roadFrom=" + roadFrom +
                "," + "roadTo=" + roadTo +
                "," + "distanceFromPreviousDirection=" + distanceFromPreviousDirection +
                "," + "roundaboutAngle=" + roundaboutAngle +
                "," + "roundaboutExitNumber=" + roundaboutExitNumber +
                "," + "motorwayExitNumber=" + motorwayExitNumber +
                "}";
    }
}
