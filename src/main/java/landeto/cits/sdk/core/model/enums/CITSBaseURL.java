/*
 * Enumerates the WebSocket endpoints the SDK can connect to, each pairing a wss address with a
 * flag that marks whether the endpoint is a gzip variant.
 */
package landeto.cits.sdk.core.model.enums;

public enum CITSBaseURL {
    PRODUCTION("wss://c-its-client-proxy.traffic-provider.example/ws", false),
    PRODUCTION_GZ("wss://c-its-client-proxy.traffic-provider.example/gzws", true),
    DEVELOPMENT_CP("wss://c-its-client-proxy-staging.traffic-provider.example/ws", false),
    DEVELOPMENT("wss://c-its-client-proxy-metrics-staging.traffic-provider.example/ws", false),
    DEVELOPMENT_GZ("wss://c-its-client-proxy-metrics-staging.traffic-provider.example/gzws", true),
    TESTING("wss://c-its-client-proxy-metrics-acceptance.traffic-provider.example/ws", false),
    OBU_PROXY_STAGING("wss://obu-proxy-staging.traffic-provider.example/ws/", false),
    OBU_PROXY_PRODUCTION("wss://obu-proxy.traffic-provider.example/ws/", false),
    DEVELOPMENT_INTERCOR("wss://c-its-client-proxy-intercor.traffic-provider.example/gzws", true);

    /**
     * Both fields are public and final, so they can be read directly or through the getters. Only
     * PRODUCTION_GZ, DEVELOPMENT_GZ and DEVELOPMENT_INTERCOR set usesGzip to true; every other
     * constant sets it to false.
     */
    public final String url;
    public final boolean usesGzip;

    CITSBaseURL(String url, boolean usesGzip) {
        this.url = url;
        this.usesGzip = usesGzip;
    }

    public final String getUrl() {
        return url;
    }

    public final boolean getUsesGzip() {
        return usesGzip;
    }
}
