package com.garvevo.mobilesdk.publisher.vast.model;

/** Stand-in for the Garvevo ad SDK's VastResponse: a VAST ad document (never made here: there is no ad server). */
public class VastResponse {
}
