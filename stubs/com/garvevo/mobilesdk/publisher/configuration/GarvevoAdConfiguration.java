package com.garvevo.mobilesdk.publisher.configuration;

/** Stand-in for the Garvevo ad SDK's GarvevoAdConfiguration: where an ad would be requested from (there is no ad server here). */
public class GarvevoAdConfiguration {
    private final String appName;
    private String alias;
    private int groupId;
    private String domain;
    private int networkId;
    private int subnetworkId;
    private boolean imageBannerResize;

    public GarvevoAdConfiguration(String appName) {
        this.appName = appName;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setNetworkId(int networkId) {
        this.networkId = networkId;
    }

    public void setSubnetworkId(int subnetworkId) {
        this.subnetworkId = subnetworkId;
    }

    public void enableImageBannerResize(boolean enable) {
        this.imageBannerResize = enable;
    }
}
