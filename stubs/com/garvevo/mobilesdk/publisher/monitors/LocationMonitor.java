package com.garvevo.mobilesdk.publisher.monitors;

/** Stand-in for the Garvevo ad SDK's LocationMonitor: the device location for ad requests (none is read here). */
public class LocationMonitor {
}
