package com.valsaren.sdk.routecalculation;

/**
 * <p>The VehicleType enum provides options for the calculation of routes applicable for different transport means, see {@link RouteCalculationOptions#setVehicleType(VehicleType)}.</p>
 */
public enum VehicleType {
    /**
     * Ordinal order may be relied on when crossing to native code, so do not reorder these
     * constants.
     */
    CAR,
    MOTORCYCLE,
    CYCLE,
    LORRY,
    TRUCK,
    DELIVERY_TRUCK,
}
