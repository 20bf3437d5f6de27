/*
 * The side of the road that traffic keeps to: right or left.
 */
package com.valsaren.sdk.common;

public enum DrivingSide {
    RIGHT,
    LEFT
}
