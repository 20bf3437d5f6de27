package com.garvevo.mobilesdk.publisher.vast;

/** Stand-in for the Garvevo ad SDK's video AdType: where a linear video ad plays. */
public enum AdType {
    PRE_ROLL,
    MID_ROLL,
    POST_ROLL
}
