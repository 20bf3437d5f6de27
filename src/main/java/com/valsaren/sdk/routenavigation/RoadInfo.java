package com.valsaren.sdk.routenavigation;

/**
  * Information about road.
  */
public final class RoadInfo {
    
    /** Name of this road. */
    public final String name;
    
    /** Number of this road. */
    public final String routeNumber;
    
    /**
     * Road class; UNDEFINED when the class is not specified.
     */
    public final RoadClass roadClass;
    
    /** Specifies if associated road is common, ramp, roundabout or ferry. */
    public final RoadUsage usage;
    
    /**
     * Name and route number are stored unchecked and either may be null or empty for unnamed
     * roads.
     */
    public RoadInfo(
            String name,
            String routeNumber,
            RoadClass roadClass,
            RoadUsage usage) {
        this.name = name;
        this.routeNumber = routeNumber;
        this.roadClass = roadClass;
        this.usage = usage;
    }
    
    /** Name of this road. */
    public String getName() {
        return name;
    }
    
    public RoadClass getRoadClass() {
        return roadClass;
    }
    
    /** Number of this road. */
    public String getRouteNumber() {
        return routeNumber;
    }
    
    /** Specifies if associated road is common, ramp, roundabout or ferry. */
    public RoadUsage getUsage() {
        return usage;
    }
    
    @Override
    public String toString() {
        // Debug text; null name or route number print as "null".
        return "RoadInfo{" +
                "name=" + name +
                "," + "routeNumber=" + routeNumber +
                "," + "roadClass=" + roadClass +
                "," + "usage=" + usage +
                "}";
    }
}
