package com.valsaren.sdk.routecalculation;

/**
 * Routing type specifies the routing operation mode. Expected to be client network state specific.
 * It signals the RoutingManager what mechanisms should be involved in calculation.
 */
public enum RoutingType {
    /**
     * Specifies the calculation should be performed by the server.
     * <p>Usage: a strong connection is available, routes should match server routes</p>
     * <p>Available features: full set of server-side options are supported</p>
     * <p>Not available features: route map matching features are disabled</p>
     */
    ALWAYS_ONLINE,

    /**
     * Specifies that the calculation should be automatically performed on the device
     * in the case when it is impossible to calculate the same route for the given options as on server.
     * <p>
     * Usage: client network may be unstable, an initial route is shown immediately
     * while server calculation performed in background</p>
     * <p>Available features:
     *     <ol>
     *         <li>The RouteMapMatcher can immediately provide a route matching the given
     *         quality without waiting for internet access;</li>
     *         <li>One or several routes can be quickly calculated locally and immediately
     *         visualized, then off-board session can be run for longer time using the same
     *         RouteCalculationSession, providing an optimal quality of route;</li>
     *         <li>
     *             user routes calculated locally will be more accurately matched with map.
     *             Moreover, geometry of input user route can be used while navigation and
     *             will be corrected in future using the same alternative selected by the user.
     *         </li>
     *     </ol>
     * </p>
     * <p>Not available features:
     *     <ol>
     *         <li>fully match with server-calculated route;</li>
     *         <li>such routing options as avoidTolls, considerTraffic, vehicle type,
     *         maxAlternativesCount;</li>
     *         <li>update traffic during navigation for routes calculated onboard.</li>
     *     </ol>
     * </p>
     */
    COMBINED,
}
