package com.mbridge.msdk.tracker.network.toolbox;

/** The tracker's hosts: the header-bidding host DomainConfig hands on when it changes. */
public class HostManager {
    private static final HostManager INSTANCE = new HostManager();
    private volatile String hbHost;

    public static HostManager getInstance() {
        return INSTANCE;
    }

    public void setHbHost(String hbHost) {
        this.hbHost = hbHost;
    }
}
