/*
 * Holds one shared set of service hosts, ports and endpoint URLs for the networking layer, and
 * lets remote settings and fallback hosts replace them at run time. Each URL field is a host field
 * joined to a fixed path suffix set in the constructor. Any code that changes a host must then
 * call the matching refresh method, or the URL fields keep the old host. applyRemoteConfig reads
 * the app's remote setting, overwrites hosts, ports and flags, and may start ReportManager through
 * applySettings. switchToNextHost moves the setting host to an entry of a spare list, and other
 * code reads the public fields directly through getInstance.
 */
package com.mbridge.msdk.foundation.same.net.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.DomainNameUtils;
import com.mbridge.msdk.foundation.same.report.ReportProperties;
import com.mbridge.msdk.foundation.same.report.ReportPolicy;
import com.mbridge.msdk.foundation.same.report.ReportRecorder;
import com.mbridge.msdk.foundation.same.report.TcpNetworkStack;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.foundation.tools.SettingStore;
import com.mbridge.msdk.setting.ExtendedSetting;
import com.mbridge.msdk.setting.RequestSetting;
import com.mbridge.msdk.setting.ReportSetting;
import com.mbridge.msdk.setting.SettingManager;
import com.mbridge.msdk.tracker.NetworkAdapter2;
import com.mbridge.msdk.tracker.ReportManager;
import com.mbridge.msdk.tracker.TrackConfig;
import com.mbridge.msdk.tracker.network.toolbox.HostManager;
import com.mbridge.msdk.tracker.network.toolbox.HttpStack;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


public class DomainConfig {

    private final String logTag = StringDecoder.decode(81405);

    /**
     * Host fields are the base of the URL fields below; reassigning one leaves those URLs
     * unchanged until its refresh method runs.
     */
    public String appletsHost;
    public String spareSettingUrl;
    public String analyticsHost;
    public String apiHost;
    public String monitorHost;
    public String privacyHost;
    public String revenueHost;
    public String settingHost;
    public String tcpAnalyticsHost;
    public String tcpMonitorHost;
    public String tcpRevenueHost;
    public String tcpSettingHost;

    /**
     * Port values set in the constructor stay in place until applyRemoteConfig assigns tcpPort and
     * monitorPort from the request and report settings.
     */
    public int reportPort;
    public int tcpPort;
    public int monitorPort;
    public int settingPort;

    /**
     * When true and switchToNextHost finds no spare host at the current index, both spare indices
     * are reset to 0.
     */
    public boolean loopHosts;
    /**
     * Chooses which spare list switchToNextHost uses; applyRemoteConfig sets it true only when the
     * remote connection type is 2.
     */
    public boolean useTcpHosts;
    /**
     * Holds the raw remote connection type and starts at 1.
     */
    public int connectionType;

    /**
     * Fallback hosts for switchToNextHost; applyRemoteConfig inserts a remote setting host at
     * index 0 of this list.
     */
    public ArrayList<String> spareSettingHosts;
    /**
     * Positions read by switchToNextHost; a position at or past the end of its list means no
     * switch.
     */
    public int spareSettingIndex;
    public int spareTcpIndex;
    public ArrayList<String> spareTcpHosts;
    public String hbHost;
    private String hbPathSuffix;
    public String hbUrl;

    /**
     * Each private suffix is fixed in the constructor and reused by the refresh methods, so only
     * hosts change after construction.
     */
    private String settingPathSuffix;
    public String settingUrl;
    public String tcpSettingUrl;

    private String apiPathSuffix;
    public String apiUrl;
    private String hbTcpPathSuffix;
    public String hbTcpUrl;

    private String analyticsPathSuffix;
    public String settingAnalyticsUrl;
    public String tcpSettingAnalyticsUrl;

    private String revenuePathSuffix;
    public String revenueUrl;
    private String revenueDefaultSuffix;
    public String revenueDefaultUrl;

    private String settingFullSuffix;
    public String settingFullUrl;
    public String tcpSettingFullUrl;
    private String settingTagSuffix;
    public String settingTagUrl;
    public String tcpSettingTagUrl;
    private String settingV2Suffix;
    public String settingV2Url;
    public String tcpSettingV2Url;

    private String apiAltSuffix;
    public String apiAltUrl;
    private String apiSuffixA;
    public String apiUrlA;
    private String apiSuffixB;
    public String apiUrlB;

    /**
     * Read through isEnabled; applyRemoteConfig clears it when the remote setting has flag 2.
     */
    private boolean enabled;
    private int retryCount;
    private int sampleLevel;

    /**
     * Starts every host from the DomainNameUtils defaults and derives each URL as host plus
     * suffix. The spare list fields hold the same list objects that DomainNameUtils exposes, so
     * insertions made later in applyRemoteConfig go into those lists.
     */
    private DomainConfig() {
        appletsHost = DomainNameUtils.getInstance().DEFAULT_HOST_APPLETS;
        spareSettingUrl = DomainNameUtils.getInstance().DEFAULT_CDN_SPARE_SETTING_URL;
        analyticsHost = DomainNameUtils.getInstance().DEFAULT_HOST_ANALYTICS;

        apiHost = DomainNameUtils.getInstance().DEFAULT_HOST_API;
        monitorHost = DomainNameUtils.getInstance().DEFAULT_HOST_MONITOR_DEFAULT;
        
        privacyHost = DomainNameUtils.getInstance().DEFAULT_HOST_PRIVACY;

        revenueHost = DomainNameUtils.getInstance().DEFAULT_HOST_REVENUE_DEFAULT;
        settingHost = DomainNameUtils.getInstance().DEFAULT_HOST_SETTING;
        tcpAnalyticsHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_ANALYTICS;
        tcpMonitorHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_MONITOR;
        tcpRevenueHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_REVENUE;
        tcpSettingHost = DomainNameUtils.getInstance().DEFAULT_HOST_TCP_SETTING;

        reportPort = 9377;
        monitorPort = 9377;
        tcpPort = 9988;
        settingPort = 9377;

        loopHosts = false;
        useTcpHosts = false;
        connectionType = 1;

        spareSettingHosts = DomainNameUtils.getInstance().SPARE_SETTING_HOST;
        spareSettingIndex = 0;
        spareTcpIndex = 0;
        spareTcpHosts = DomainNameUtils.getInstance().SPARE_TCP_SETTING_HOST;

        hbHost = DomainNameUtils.getInstance().DEFAULT_HB_HOST;
        hbPathSuffix = StringDecoder.decode(81406);
        hbUrl = hbHost + hbPathSuffix;

        settingPathSuffix = StringDecoder.decode(81407);
        settingUrl = settingHost + settingPathSuffix;
        tcpSettingUrl = tcpSettingHost + settingPathSuffix;

        apiPathSuffix = StringDecoder.decode(81408);
        apiUrl = apiHost + apiPathSuffix;
        hbTcpPathSuffix = StringDecoder.decode(70265);
        hbTcpUrl = hbHost + hbTcpPathSuffix;

        analyticsPathSuffix = StringDecoder.decode(81409);
        settingAnalyticsUrl = settingHost + analyticsPathSuffix;
        tcpSettingAnalyticsUrl = tcpSettingHost + analyticsPathSuffix;

        revenuePathSuffix = "";
        revenueUrl = revenueHost + revenuePathSuffix;
        revenueDefaultSuffix = StringDecoder.decode(81410);
        revenueDefaultUrl = revenueHost + revenueDefaultSuffix;

        settingFullSuffix = StringDecoder.decode(49942);
        settingFullUrl = settingHost + settingFullSuffix;
        tcpSettingFullUrl = tcpSettingHost + settingFullSuffix;

        settingTagSuffix = StringDecoder.decode(81411);
        settingTagUrl = settingHost + settingTagSuffix;
        tcpSettingTagUrl = tcpSettingHost + settingTagSuffix;

        settingV2Suffix = StringDecoder.decode(81412);
        settingV2Url = settingHost + settingV2Suffix;
        tcpSettingV2Url = tcpSettingHost + settingV2Suffix;

        apiAltSuffix = StringDecoder.decode(58041);
        apiAltUrl = apiHost + apiAltSuffix;
        apiSuffixA = StringDecoder.decode(81413);
        apiUrlA = apiHost +  apiSuffixA;
        apiSuffixB = StringDecoder.decode(81414);
        apiUrlB = apiHost + apiSuffixB;

        enabled = true;
        retryCount = 0;
    }

    /**
     * Returns the single instance, which is created when DomainConfigHolder is first initialised.
     */
    public static DomainConfig getInstance() {
        return DomainConfigHolder.getInstance();
    }

    /**
     * Picks an endpoint for a request. A non-empty fullPath is split on a decoded separator, and
     * its second piece, if present, becomes the appId for the hbTcpUrl form. Otherwise, or if
     * splitting throws, the parity of index chooses between two API URLs.
     */
    public String getUrlForPath(String fullPath, int index) {
        try {
            if (!TextUtils.isEmpty(fullPath)) {
                String[] parts = fullPath.split(StringDecoder.decode(638));
                
                if (parts.length > 1) {
                    return buildHbUrl(true, parts[1]);
                } else {
                    return buildHbUrl(true, "");
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(logTag, e.getMessage());
        }
        
        // An even index gives apiUrlB and an odd one gives apiAltUrl. For example, 4 yields
        // apiUrlB and 3 yields apiAltUrl; -1 also yields apiAltUrl, because -1 % 2 is -1, not 0.
        if (index % 2 == 0) {
            return apiUrlB;
        } else {
            return apiAltUrl;
        }
    }

    /**
     * The decoded token marks a slot inside the hb URLs, and String.replace substitutes every
     * occurrence of it.
     */
    public String buildHbUrl(boolean forceTcpPath, String appId) {
        String spare = StringDecoder.decode(9001);
        if (forceTcpPath) 
        {
            // With forceTcpPath set and a non-empty appId, the token becomes appId followed by a
            // decoded suffix. Otherwise the token is removed, and a URL without the token comes
            // back unchanged.
            if (hbTcpUrl.contains(spare) && !TextUtils.isEmpty(appId)) {
                return hbTcpUrl.replace(spare, appId + StringDecoder.decode(1185));
            }
            return hbTcpUrl.replace(spare, "");
        }
        
        return hbUrl.replace(spare, "");
    }

    public void setEnabled(boolean v) {
        this.enabled = v;
    }

    public boolean isEnabled() {
        return enabled;
    }
    
    public void setReportPort(int v) {
        this.reportPort = v;
    }

    public void setSettingPort(int v) {
        this.settingPort = v;
    }

    public void setRetryCount(int v) {
        this.retryCount = v;
    }

    public void setSampleLevel(int v) {
        this.sampleLevel = v;
    }

    /**
     * Must follow any change to settingHost; switchToNextHost and applyRemoteConfig call it right
     * after assigning a new host.
     */
    public void refreshSettingUrls() {
        settingFullUrl = settingHost + settingFullSuffix;
        settingUrl = settingHost + settingPathSuffix;
        settingTagUrl = settingHost + settingTagSuffix;
        settingAnalyticsUrl = settingHost + analyticsPathSuffix;
        settingV2Url = settingHost + settingV2Suffix;
    }

    /**
     * Must follow any change to tcpSettingHost, in the same way as refreshSettingUrls does for
     * settingHost.
     */
    public void refreshTcpSettingUrls() {
        tcpSettingFullUrl = tcpSettingHost + settingFullSuffix;
        tcpSettingUrl = tcpSettingHost + settingPathSuffix;
        tcpSettingTagUrl = tcpSettingHost + settingTagSuffix;
        tcpSettingAnalyticsUrl = tcpSettingHost + analyticsPathSuffix;
        tcpSettingV2Url = tcpSettingHost + settingV2Suffix;
    }

    /**
     * Returns true when an entry exists at the current index of the list chosen by useTcpHosts. It
     * returns false when that list is null or the index is past its end.
     */
    public boolean switchToNextHost() {
        boolean switched = false;
        try {
            if (!useTcpHosts) {
                // index <= size - 1 is the same test as index < size; with an empty list, size - 1
                // is -1, so index 0 fails.
                if (spareSettingHosts != null && spareSettingIndex <= spareSettingHosts.size() - 1) {
                    settingHost = spareSettingHosts.get(spareSettingIndex);
                    refreshSettingUrls();
                    switched = true;
                }
            } else {
                if (spareTcpHosts != null && spareTcpIndex <= spareTcpHosts.size() - 1) {
                    // A TCP spare entry becomes tcpSettingHost only when it does not match the
                    // isValidUrl pattern; in either case switched becomes true.
                    if (!isValidUrl(spareTcpHosts.get(spareTcpIndex))) {
                        tcpSettingHost = spareTcpHosts.get(spareTcpIndex);
                        refreshTcpSettingUrls();
                    }
                    switched = true;
                }
            }
            // Resetting the indices only when nothing was switched lets a later call start again
            // from the first spare host.
            if (!switched && loopHosts) {
                spareSettingIndex = 0;
                spareTcpIndex = 0;
            }
        } catch (Throwable e) {
            // Any Throwable is logged, and the method returns switched as it stood at that point.
            LogUtil2.error(logTag, e.getMessage());
        }
        return switched;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Reads the remote setting for the current app ID and does nothing when there is none; each
     * sub-setting that is null leaves its fields at their previous values.
     */
    public void applyRemoteConfig() {
        ExtendedSetting remoteConfig = SettingManager.getInstance().getSetting(SdkController.getInstance().getAppId());

        if (remoteConfig != null)
        {
            RequestSetting requestSetting = remoteConfig.getHostConfig();
            if (requestSetting != null)
            {
                // The request setting supplies tcpRevenueHost, tcpPort (from getTimeoutMs) and
                // revenueHost, after which revenueDefaultUrl is rebuilt from the new revenueHost.
                tcpRevenueHost = requestSetting.getPathUrl();
                tcpPort = requestSetting.getTimeoutMs();
                revenueHost = requestSetting.getHostUrl();
                refreshRevenueDefaultUrl();
            }

            ReportSetting reportSetting = remoteConfig.getReportSetting();
            if (reportSetting != null)
            {
                // createTracker inside applySettings reads tcpMonitorHost, monitorPort and
                // revenueUrl. These must therefore be assigned, and revenueUrl rebuilt, before
                // applySettings runs.
                tcpMonitorHost = reportSetting.getLandingUrl();
                monitorPort = reportSetting.getStatusCode();
                monitorHost = reportSetting.getImageUrl();

                refreshRevenueUrl();

                applySettings(remoteConfig);
            }
            
            // A connection type of 2 makes switchToNextHost use the TCP spare list, and enabled
            // becomes false when flag 2 is set.
            this.useTcpHosts = remoteConfig.getConnectionType() == 2;
            this.connectionType = remoteConfig.getConnectionType();
            setEnabled(!remoteConfig.hasFlag(2));
            
            // Each known key in the domain map overrides one host. The API and hb hosts are
            // accepted only when they match the URL pattern, and their URL fields are refreshed at
            // once.
            if (remoteConfig.getDomainMap() != null && remoteConfig.getDomainMap().size() > 0) {
                HashMap<String, String> domains = remoteConfig.getDomainMap();
                if (domains != null && domains.size() > 0) {
                    if (
                        domains.containsKey(StringDecoder.decode(1211)) &&
                                !TextUtils.isEmpty(domains.get(StringDecoder.decode(1211))) &&
                                        isValidUrl(domains.get(StringDecoder.decode(1211)))
                    ) {
                        apiHost = domains.get(StringDecoder.decode(1211));
                        refreshApiUrls();
                    }
                    
                    if (
                        domains.containsKey(StringDecoder.decode(2986)) &&
                                !TextUtils.isEmpty(domains.get(StringDecoder.decode(2986))) &&
                                        isValidUrl(domains.get(StringDecoder.decode(2986)))
                    ) {
                        hbHost = domains.get(StringDecoder.decode(2986));
                        refreshHbUrls();
                    }
                    
                    // For this key, a value matching the URL pattern becomes analyticsHost, and
                    // any other non-empty value becomes tcpAnalyticsHost as it stands.
                    if (
                        domains.containsKey(StringDecoder.decode(81416)) &&
                                !TextUtils.isEmpty(domains.get(StringDecoder.decode(81416)))
                    ) {
                        String domain = domains.get(StringDecoder.decode(81416));
                        if (isValidUrl(domain)) {
                            analyticsHost = domain;
                        } else {
                            tcpAnalyticsHost = domain;
                        }
                    }

                    // For this key, a matching URL is reduced to its host part before going into
                    // tcpAnalyticsHost, and an empty host leaves the field unchanged. A
                    // non-matching value is stored unchanged.
                    if (
                        domains.containsKey(StringDecoder.decode(81417)) &&
                                !TextUtils.isEmpty(domains.get(StringDecoder.decode(81417)))
                    ) {
                        String domain = domains.get(StringDecoder.decode(81417));
                        if (isValidUrl(domain)) {
                            String apiDomain = extractHost(domain);
                            if (!TextUtils.isEmpty(apiDomain)) {
                                tcpAnalyticsHost = apiDomain;
                            }
                        } else {
                            tcpAnalyticsHost = domain;
                        }
                    }
                }
            }
            
            // A remote setting host becomes the current host and is also inserted at index 0 of
            // the spare list, shifting the other spares back by one; each call inserts it again.
            String settingUrl = remoteConfig.getSettingHost();
            if (!TextUtils.isEmpty(settingUrl)) {
                settingHost = settingUrl;
                refreshSettingUrls();
                spareSettingHosts.add(0, settingUrl);
            }
            
            String tcpSettingUrl = remoteConfig.getTcpSettingHost();
            if (!TextUtils.isEmpty(tcpSettingUrl)) {
                tcpSettingHost = tcpSettingUrl;
                refreshTcpSettingUrls();
                spareTcpHosts.add(0, tcpSettingUrl);
            }
        }
    }

    /**
     * Type 1 reports over TcpNetworkStack to tcpMonitorHost at monitorPort; every other type uses
     * HttpStack with revenueUrl and port 0. The fields are read through getInstance, which returns
     * this same singleton.
     */
    private NetworkAdapter2 createTracker(int connectionType) {
        if (connectionType == 1) {
            return new NetworkAdapter2(new TcpNetworkStack((byte) 2), DomainConfig.getInstance().tcpMonitorHost, DomainConfig.getInstance().monitorPort);
        }
        
        return new NetworkAdapter2(new HttpStack(), DomainConfig.getInstance().revenueUrl, 0);
    }
    
    private void refreshRevenueDefaultUrl() {
        revenueDefaultUrl = revenueHost + revenueDefaultSuffix;
    }
    
    /**
     * Starts ReportManager from the report setting unless that setting's retry count is exactly 1.
     */
    private void applySettings(ExtendedSetting settings) {
        if (settings == null)
        {
            return;
        }
        
        ReportSetting report = settings.getReportSetting();
        
        if (report != null && report.getRetryCount() != 1) {
            SettingStore store = SettingStore.getInstance();
            
            // The stored report mode, 1 if absent, is the fallback for the scoped value. A result
            // other than 0 or 1 is forced to 0, so a stored 2 selects the HttpStack tracker.
            int defaultReportMode = SettingStore.getInstance().getInt(StringDecoder.decode(31151), 1);
            
            int connectionType = store.getScopedInt(StringDecoder.decode(20057), StringDecoder.decode(185), defaultReportMode);
            
            if (connectionType != 0 && connectionType != 1) {
                connectionType = 0;
            }
            
            // Every builder limit comes from SettingStore with a built-in default. For example,
            // maxAge falls back to 604800000 ms, which is seven days, and batchSize falls back to
            // 50.
            TrackConfig trackConfig = new TrackConfig.SettingsBuilder()
            .filter(new ReportPolicy())
            .remoteConfig(new ReportRecorder())
            .poolSize(connectionType, createTracker(connectionType))
            .maxAge(SettingStore.getInstance().getInt(StringDecoder.decode(31153), 604800000))
            .batchSize(SettingStore.getInstance().getInt(StringDecoder.decode(31154), 50))
            .queueLimit(SettingStore.getInstance().getInt(StringDecoder.decode(31155), 50))
            .maxBatch(SettingStore.getInstance().getInt(StringDecoder.decode(31156), 15000))
            .maxRetries(SettingStore.getInstance().getInt(StringDecoder.decode(31157), 1))
            .build();
            
            // The report timeout is given in seconds and converted to milliseconds, so 30 becomes
            // 30000.
            ReportManager.getInstance().init(
                SdkController.getInstance().getContext(),
                    trackConfig, 
                    report.getTimeoutSeconds() * 1000,
                    ReportProperties.getCommonProperties()
            );
        }
    }

    /**
     * Compiles the decoded pattern on every call and requires the whole trimmed string to match;
     * null or empty input returns false before any compiling.
     */
    private boolean isValidUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        
        String regex = StringDecoder.decode(81415);
        
        Pattern p = Pattern.compile(regex);
        
        Matcher m = p.matcher(url.trim());
        
        return m.matches();
    }
    
    /**
     * Uri.getHost returns null when the string has no host part, so the result may be empty or
     * null. The caller checks it with TextUtils.isEmpty, which treats both as empty.
     */
    private String extractHost(String domain) {
        if (TextUtils.isEmpty(domain)) {
            return "";
        }
        
        String host = "";
        
        try {
            host = Uri.parse(domain).getHost();
        } catch (Throwable e) {
            LogUtil2.debug(logTag, e.getMessage());
        }
        
        return host;
    }
    
    /**
     * revenueUrl is built from monitorHost, not from revenueHost; revenueHost only feeds
     * revenueDefaultUrl.
     */
    private void refreshRevenueUrl() {
        revenueUrl = monitorHost + revenuePathSuffix;
    }
    
    /**
     * Both hb URLs are rebuilt from the new host, and HostManager also receives that host.
     */
    private void refreshHbUrls() {
        hbUrl = hbHost + hbPathSuffix;
        hbTcpUrl = hbHost + hbTcpPathSuffix;
        
        HostManager.getInstance().setHbHost(hbHost);
    }
    
    /**
     * All four API URLs share apiHost, so all four are rebuilt together.
     */
    private void refreshApiUrls() {
        apiAltUrl = apiHost + apiAltSuffix;
        apiUrlA = apiHost +  apiSuffixA;
        apiUrlB = apiHost + apiSuffixB;
        
        apiUrl = apiHost + apiPathSuffix;
    }

    /**
     * Holder-class initialisation gives lazy, once-only creation, because the JVM runs a class's
     * static initialiser once even when several threads reach it first.
     */
    public static class DomainConfigHolder {
        private static final DomainConfig INSTANCE = new DomainConfig();

        public static DomainConfig getInstance() {
            return INSTANCE;
        }
    }
}
