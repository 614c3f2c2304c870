package com.brilano.sdk.core.config;

import com.brilano.sdk.core.common.setting.SdkSettings;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/** The SDK's settings as the server (or the bundled settings file) gives them: hosts, switches and report addresses. */
public class ConfigResult {
    /** The bundled settings file's block names (PlacementConfigLoader). */
    public static final class Keys {
        /** The SDK settings block. The tree names no key for it: a plain key of the project's own. */
        public static final String SDK_SETTINGS = "sdk_settings";
    }

    private String iconUrl;
    private String titleText;
    private int configMode;
    private int strategyMode;
    private String outerParam;
    private long timeout;
    private long interval;
    private boolean enabled;
    private String value;
    private String updateTag;
    private String reportUrl;
    private boolean allowed;
    private int mode;
    private boolean disabled;
    private boolean capDisabled;
    private long intervalMillis;
    private int state;
    private int crashSwitch;
    private String crashKeywords;
    private int dataLevel;
    private int consentType;
    private Map<String, String> actionMap;
    private String payload;
    private String eventInfo;
    private String primaryDomain;
    private String secondaryDomain;
    private String logUrl;
    private String configUrl;
    private String gdprUrl;
    private String privacyUrl;
    private String cdnHost;
    private String cdnTcpDomain;
    private int port;
    private String host;
    private String customHost;
    private String mainDomain;
    private String backupDomain;
    private JSONObject userValueConfig;
    private List<String> dnsHosts;
    private SdkSettings sdkSettings;
    /** The server's settings answer this result was made from (ConfigManager); its values sit under hidden keys that no reader names yet. */
    private JSONObject settings;

    /** 25 MB, the limit SdkCore gives the other cache types. */
    static final long DEFAULT_MAX_CACHE_SIZE_KB = 25 * 1024;
    /** 30 minutes, the session interval SdkCore's token renewal is described with. */
    private static final long DEFAULT_SESSION_INTERVAL = 1800000L;

    public ConfigResult() {
    }

    ConfigResult(JSONObject settings) {
        this.settings = settings;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getTitleText() {
        return titleText;
    }

    public int getConfigMode() {
        return configMode;
    }

    public int getStrategyMode() {
        return strategyMode;
    }

    public String getOuterParam() {
        return outerParam;
    }

    public long getTimeout() {
        return timeout;
    }

    public long getInterval() {
        return interval;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getValue() {
        return value;
    }

    public String getUpdateTag() {
        return updateTag;
    }

    public String getReportUrl() {
        return reportUrl;
    }

    public boolean isAllowed() {
        return allowed;
    }

    public int getMode() {
        return mode;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public boolean isCapDisabled() {
        return capDisabled;
    }

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public int getState() {
        return state;
    }

    public int getCrashSwitch() {
        return crashSwitch;
    }

    public String getCrashKeywords() {
        return crashKeywords;
    }

    public int getDataLevel() {
        return dataLevel;
    }

    public int getConsentType() {
        return consentType;
    }

    public Map<String, String> getActionMap() {
        return actionMap;
    }

    public String getPayload() {
        return payload;
    }

    public String getEventInfo() {
        return eventInfo;
    }

    public String getPrimaryDomain() {
        return primaryDomain;
    }

    public String getSecondaryDomain() {
        return secondaryDomain;
    }

    public String getLogUrl() {
        return logUrl;
    }

    public String getConfigUrl() {
        return configUrl;
    }

    public String getGdprUrl() {
        return gdprUrl;
    }

    public String getPrivacyUrl() {
        return privacyUrl;
    }

    public String getCdnHost() {
        return cdnHost;
    }

    public String getCdnTcpDomain() {
        return cdnTcpDomain;
    }

    public int getPort() {
        return port;
    }

    public String getHost() {
        return host;
    }

    public String getCustomHost() {
        return customHost;
    }

    public String getMainDomain() {
        return mainDomain;
    }

    public String getBackupDomain() {
        return backupDomain;
    }

    public JSONObject getUserValueConfig() {
        return userValueConfig;
    }

    /** True when the host is one the settings turn HTTP DNS on for. */
    public boolean isHostEnabled(String host) {
        return dnsHosts != null && dnsHosts.contains(host);
    }

    /** The bundled file's placement strategies (placement id to strategy JSON), kept with these settings; nothing reads them yet. */
    private JSONObject strategies;

    public static void putStrategies(ConfigResult result, JSONObject strategies) {
        result.strategies = strategies;
    }

    public void setSdkSettings(SdkSettings sdkSettings) {
        this.sdkSettings = sdkSettings;
    }

    // The app strategy's values (SdkCore). Their keys are named nowhere in the tree: these plain
    // keys are the project's own.

    public int getTrafficMode() {
        return settings != null ? settings.optInt("traffic_mode", 0) : 0;
    }

    /** 1 when the SDK's pending status report is sent. */
    public int getStatusReportSwitch() {
        return settings != null ? settings.optInt("status_report_switch", 0) : 0;
    }

    /** Milliseconds after which the session token is renewed. */
    public long getSessionInterval() {
        return settings != null ? settings.optLong("session_interval", DEFAULT_SESSION_INTERVAL) : DEFAULT_SESSION_INTERVAL;
    }

    /** Milliseconds after which the request session token is renewed. */
    public long getRequestSessionInterval() {
        return settings != null ? settings.optLong("request_session_interval", DEFAULT_SESSION_INTERVAL) : DEFAULT_SESSION_INTERVAL;
    }

    public String getRiskLevelInfo() {
        return settings != null ? settings.optString("risk_level_info", "") : "";
    }

    /** A JSON text of extra switches (e.g. whether the primary id may be sent). */
    public String getExtraConfig() {
        return settings != null ? settings.optString("extra_config", "") : "";
    }

    public long getMaxCacheSizeKb() {
        return settings != null ? settings.optLong("max_cache_size_kb", DEFAULT_MAX_CACHE_SIZE_KB) : DEFAULT_MAX_CACHE_SIZE_KB;
    }

    /** The ad source addresses of these settings (UrlConfig reads them); none is parsed, so null. */
    public com.brilano.sdk.core.common.config2.AdSource getAdSource() {
        return null;
    }
}
