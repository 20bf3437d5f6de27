package com.garvevo.mobilesdk.publisher.view.internal;

/** Stand-in for the Garvevo ad SDK's Resizable: an ad view's resize in progress. */
public interface Resizable {
}
