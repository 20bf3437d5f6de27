package com.garvevo.mobilesdk.publisher.bridge;

import com.garvevo.mobilesdk.publisher.bridge.sizeunit.SizeUnitType;

/** Stand-in for the Garvevo ad SDK's JSBridgeInjectionBuilderFactory: the unit sizes are sent to the ad in. */
public class JSBridgeInjectionBuilderFactory {
    private final SizeUnitType sizeUnitType;

    public JSBridgeInjectionBuilderFactory(SizeUnitType sizeUnitType) {
        this.sizeUnitType = sizeUnitType;
    }
}
