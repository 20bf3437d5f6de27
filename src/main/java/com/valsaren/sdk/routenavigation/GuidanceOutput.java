package com.valsaren.sdk.routenavigation;

/**
  * The way how guidance is provided.
  */
public enum GuidanceOutput {
    /** Guidance is not provided at all. */
    NONE,
    /** Guidance is provided in text form. */
    TEXT
}
