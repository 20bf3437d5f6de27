package com.valsaren.sdk.routecalculation;

/**
 * Why a route calculation failed.
 */
public final class RouteCalculationFailureInfo {
    /**
     * The single cause of the failure; the field and getErrorCode return the same value.
     */
    public final RouteCalculationError errorCode;

    public RouteCalculationFailureInfo(RouteCalculationError errorCode) {
        this.errorCode = errorCode;
    }

    public RouteCalculationError getErrorCode() {
        return errorCode;
    }
}
