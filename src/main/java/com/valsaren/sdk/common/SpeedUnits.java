/*
 * Speed display choices: kilometers or miles per hour.
 */
package com.valsaren.sdk.common;

public enum SpeedUnits {
    KILOMETERS_PER_HOUR,
    MILES_PER_HOUR
}
