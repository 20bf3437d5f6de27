package com.valsaren.sdk.routenavigation;

/**
  * Information about current position on route
  */
public final class PositionOnRoute {
    
    /** Distance to destination in meters. */
    public final int distanceToDestinationInMeters;
    
    /** Time to destination in seconds. */
    public final int timeToDestinationInSeconds;
    
    /** Passed distance in meters. */
    public final int passedDistanceInMeters;
    
    /**
     * Values are stored unchecked. For example, a route of 5000 m with 1200 m passed could give
     * 3800 m to the destination, but nothing here enforces that the distances add up to the route
     * length.
     */
    public PositionOnRoute(
            int distanceToDestinationInMeters,
            int timeToDestinationInSeconds,
            int passedDistanceInMeters) {
        // All fields are final, so a snapshot of the position never changes after it is handed to
        // listeners.
        this.distanceToDestinationInMeters = distanceToDestinationInMeters;
        this.timeToDestinationInSeconds = timeToDestinationInSeconds;
        this.passedDistanceInMeters = passedDistanceInMeters;
    }
    
    /** Distance to destination in meters. */
    public int getDistanceToDestinationInMeters() {
        return distanceToDestinationInMeters;
    }
    
    /** Passed distance in meters. */
    public int getPassedDistanceInMeters() {
        return passedDistanceInMeters;
    }
    
    /** Time to destination in seconds. */
    public int getTimeToDestinationInSeconds() {
        return timeToDestinationInSeconds;
    }
    
    @Override
    public String toString() {
        // Debug text listing the three values in declaration order.
        return "PositionOnRoute{" +
                "distanceToDestinationInMeters=" + distanceToDestinationInMeters +
                "," + "timeToDestinationInSeconds=" + timeToDestinationInSeconds +
                "," + "passedDistanceInMeters=" + passedDistanceInMeters +
                "}";
    }
}
