package com.garvevo.mobilesdk.publisher.vast.request;

import com.garvevo.mobilesdk.publisher.vast.model.VastResponse;

import java.io.IOException;

/** Stand-in for the Garvevo ad SDK's VastRequester: there is no ad server here, so every request ends with no ad. */
public class VastRequester {
    private int maxRedirects;

    public void setMaxRedirects(int maxRedirects) {
        this.maxRedirects = maxRedirects;
    }

    public VastResponse getVastResponse(String url) throws IOException {
        throw new IOException("No ad: there is no ad server.");
    }
}
