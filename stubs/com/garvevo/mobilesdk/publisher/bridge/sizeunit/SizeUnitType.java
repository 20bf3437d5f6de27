package com.garvevo.mobilesdk.publisher.bridge.sizeunit;

/** Stand-in for the Garvevo ad SDK's SizeUnitType: the unit of sizes given to an ad. */
public enum SizeUnitType {
    DIP
}
