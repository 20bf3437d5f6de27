package com.garvevo.mobilesdk.publisher.log;

/** Stand-in for the Garvevo ad SDK's SDKLogLevel: OFF silences the SDK's logger. */
public enum SDKLogLevel {
    OFF
}
