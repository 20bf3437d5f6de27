/*
 * Distance display choices: kilometers, or miles with feet or with yards.
 */
package com.valsaren.sdk.common;

public enum DistanceUnits {
    KILOMETERS,
    MILES_FEET,
    MILES_YARDS
}
