package com.garvevo.mobilesdk.publisher.vast;

/** Stand-in for the Garvevo ad SDK's GarvevoVideoConfiguration: a video ad configuration, known by its signature. */
public class GarvevoVideoConfiguration extends BaseVideoConfiguration {
    public String getConfigurationSignature() {
        return privateRequestURI + "|" + maxRedirects;
    }
}
