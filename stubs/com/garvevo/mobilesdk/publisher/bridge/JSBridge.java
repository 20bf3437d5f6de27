package com.garvevo.mobilesdk.publisher.bridge;

/** Stand-in for the Garvevo ad SDK's JSBridge: the object an ad's JavaScript calls into. */
public interface JSBridge {
}
