package com.valsaren.sdk.routenavigation;

/**
  * Units of measurement which can be used to guide instructions.
  */
public enum GuidanceDistanceUnits {
    /** Measurement in kilometers and meters, e.g. 250 km, 150 m */
    KILOMETERS_METERS,
    /** Measurement in miles and yards, e.g. 2.5 miles, 500 yards */
    MILES_YARDS
}
