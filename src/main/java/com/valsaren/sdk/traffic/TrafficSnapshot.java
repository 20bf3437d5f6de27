package com.valsaren.sdk.traffic;

/**
 * The traffic situation at one moment, to calculate routes with; instances are created by native
 * code.
 */
public abstract class TrafficSnapshot {
}
