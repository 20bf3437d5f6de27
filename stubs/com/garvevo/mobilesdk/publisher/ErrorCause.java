package com.garvevo.mobilesdk.publisher;

/** Stand-in for the Garvevo ad SDK's ErrorCause: why an ad was not shown. */
public enum ErrorCause {
    INCOMPLETE_CONFIGURATION,
    NO_AD
}
