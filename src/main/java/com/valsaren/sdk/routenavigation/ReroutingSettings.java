package com.valsaren.sdk.routenavigation;

/**
  * Information for finding better Route for user.
  */
public final class ReroutingSettings {
    
    /** Distance from origin point of Route after which the selected Route is forgotten. */
    public final int distanceFromOriginToForgetAboutSelectedRoute;
    
    /** Number of reroutings after which the selected Route is forgotten. */
    public final int reroutingCountToForgetAboutSelectedRoute;
    
    /** Maximal Route length up to which the selected Route is ignored. */
    public final int maximalRouteLengthToIgnoreSelectedRoute;
    
    /**
     * The three thresholds are stored as given, with no range checks; zero or negative values are
     * passed through to whatever uses them.
     */
    public ReroutingSettings(
            int distanceFromOriginToForgetAboutSelectedRoute,
            int reroutingCountToForgetAboutSelectedRoute,
            int maximalRouteLengthToIgnoreSelectedRoute) {
        // Forgetting happens when either the distance or the rerouting count threshold is reached,
        // since each is described as its own trigger.
        this.distanceFromOriginToForgetAboutSelectedRoute = distanceFromOriginToForgetAboutSelectedRoute;
        this.reroutingCountToForgetAboutSelectedRoute = reroutingCountToForgetAboutSelectedRoute;
        // Routes shorter than or equal to this length ignore the selected route entirely, before
        // any forgetting rule applies.
        this.maximalRouteLengthToIgnoreSelectedRoute = maximalRouteLengthToIgnoreSelectedRoute;
    }
    
    /** Distance from origin point of Route after which the selected Route is forgotten. */
    public int getDistanceFromOriginToForgetAboutSelectedRoute() {
        return distanceFromOriginToForgetAboutSelectedRoute;
    }
    
    /** Maximal Route length up to which the selected Route is ignored. */
    public int getMaximalRouteLengthToIgnoreSelectedRoute() {
        return maximalRouteLengthToIgnoreSelectedRoute;
    }
    
    /** Number of reroutings after which the selected Route is forgotten. */
    public int getReroutingCountToForgetAboutSelectedRoute() {
        return reroutingCountToForgetAboutSelectedRoute;
    }
    
    @Override
    public String toString() {
        // Debug text; the field order matches the constructor arguments.
        return "ReroutingSettings{" +
                "distanceFromOriginToForgetAboutSelectedRoute=" + distanceFromOriginToForgetAboutSelectedRoute +
                "," + "reroutingCountToForgetAboutSelectedRoute=" + reroutingCountToForgetAboutSelectedRoute +
                "," + "maximalRouteLengthToIgnoreSelectedRoute=" + maximalRouteLengthToIgnoreSelectedRoute +
                "}";
    }
}
