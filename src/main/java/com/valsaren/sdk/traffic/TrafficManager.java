package com.valsaren.sdk.traffic;

/**
 * Manages the traffic data of the SDK; instances are created by native code.
 */
public abstract class TrafficManager {
}
