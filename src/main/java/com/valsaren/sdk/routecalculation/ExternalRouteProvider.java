package com.valsaren.sdk.routecalculation;

/**
 * Supplies routes from outside the SDK to a route calculation, see
 * {@link RouteCalculationOptions#setExternalRouteProvider}.
 */
public abstract class ExternalRouteProvider {
}
