package com.garvevo.mobilesdk.publisher.vast;

import com.garvevo.mobilesdk.publisher.vast.model.VastResponse;

/** Stand-in for the Garvevo ad SDK's GarvevoVastModelProviderCallback: the answer of a VAST request. */
public interface GarvevoVastModelProviderCallback {
    void onVastModelProvided(VastResponse vastResponse);

    void onError();
}
