package com.garvevo.mobilesdk.publisher.vast;

/** Stand-in for the Garvevo ad SDK's BaseVideoConfiguration: where a video ad is requested from. */
public class BaseVideoConfiguration {
    public String privateRequestURI;
    public int maxRedirects;

    public int getMaxRedirects() {
        return maxRedirects;
    }
}
