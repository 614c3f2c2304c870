package com.mbridge.msdk.foundation.same;

import java.util.ArrayList;

/**
 * Default hosts that DomainConfig starts from until the remote setting replaces them. They all
 * point at the SDK's server stand-in on this machine; the system property mbridge.host (host:port)
 * moves them.
 */
public class DomainNameUtils {
    private static volatile DomainNameUtils instance;

    public final String DEFAULT_HOST_APPLETS;
    public final String DEFAULT_CDN_SPARE_SETTING_URL;
    public final String DEFAULT_HOST_ANALYTICS;
    public final String DEFAULT_HOST_API;
    public final String DEFAULT_HOST_MONITOR_DEFAULT;
    public final String DEFAULT_HOST_PRIVACY;
    public final String DEFAULT_HOST_REVENUE_DEFAULT;
    public final String DEFAULT_HOST_SETTING;
    public final String DEFAULT_HOST_TCP_ANALYTICS;
    public final String DEFAULT_HOST_TCP_MONITOR;
    public final String DEFAULT_HOST_TCP_REVENUE;
    public final String DEFAULT_HOST_TCP_SETTING;
    public final String DEFAULT_HB_HOST;
    /** The OM verification script the SDK's HTML creatives load. */
    public static final String VERIFICATION_URL = "http://" + System.getProperty("mbridge.host", "localhost:18292") + "/omid/verification.js";
    public final ArrayList<String> SPARE_SETTING_HOST = new ArrayList<>();
    public final ArrayList<String> SPARE_TCP_SETTING_HOST = new ArrayList<>();

    /** Whether the China hosts are left out; the tree sets no such choice, so false (plainest form: every host here is this machine's). */
    public boolean isExcludeCNDomain() {
        return false;
    }

    private DomainNameUtils() {
        String hostPort = System.getProperty("mbridge.host", "localhost:18292");
        // The hosts end with a slash: the paths the domain settings add to them do not start with one.
        String url = "http://" + hostPort + "/";
        String host = hostPort.contains(":") ? hostPort.substring(0, hostPort.indexOf(':')) : hostPort;
        DEFAULT_HOST_APPLETS = url;
        DEFAULT_CDN_SPARE_SETTING_URL = url;
        DEFAULT_HOST_ANALYTICS = url;
        DEFAULT_HOST_API = url;
        DEFAULT_HOST_MONITOR_DEFAULT = url;
        DEFAULT_HOST_PRIVACY = url;
        DEFAULT_HOST_REVENUE_DEFAULT = url;
        DEFAULT_HOST_SETTING = url;
        DEFAULT_HOST_TCP_ANALYTICS = host;
        DEFAULT_HOST_TCP_MONITOR = host;
        DEFAULT_HOST_TCP_REVENUE = host;
        DEFAULT_HOST_TCP_SETTING = host;
        DEFAULT_HB_HOST = url;
        SPARE_SETTING_HOST.add(url);
        SPARE_TCP_SETTING_HOST.add(host);
    }

    public static DomainNameUtils getInstance() {
        if (instance == null) {
            synchronized (DomainNameUtils.class) {
                if (instance == null) {
                    instance = new DomainNameUtils();
                }
            }
        }
        return instance;
    }
}
