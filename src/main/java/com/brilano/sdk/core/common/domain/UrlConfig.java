/*
 * Holds the SDK's endpoint URLs as static constants, most of them fixed strings or decoded values
 * set when the class loads. baseUrl is assembled once from three decoded parts. Its middle part is
 * a built-in host when ATSDK.isCnSDK() is true, and DomainManager's default domain otherwise, so
 * later domain changes in DomainManager never alter it.
 */
package com.brilano.sdk.core.common.domain;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATSDK;

import evbelor.vfito.StringCipher;

/**
 * URL配置常量
 */
public final class UrlConfig {
    
    // API主机配置
    protected static final String apiHost = "api.adhub.example";
    /**
     * App and placement endpoints come in pairs that differ only in host, apiHost or secApiHost.
     */
    protected static final String secApiHost = "api-sec.adhub.example";

    // 命名空间与心跳
    public static final String namespaceUrl = "https://se.edgegate.example/v2/open/ns";
    public static final String heartbeatUrl = "https://se.edgegate.example/v2/open/api_hb";
    
    // 应用配置
    public static final String appUrl = "https://" + apiHost + "/v2/open/app";
    public static final String secAppUrl = "https://" + secApiHost + "/v2/open/app";
    public static final String placementUrl = "https://" + apiHost + "/v2/open/placement";
    public static final String secPlacementUrl = "https://" + secApiHost + "/v2/open/placement";
    /**
     * The realtime waterfall, data, ANR and tracking endpoints use their own hosts rather than
     * apiHost.
     */
    public static final String realtimeWaterfallUrl = "https://ssapi.adhub.example/sdk/realtime_waterfall";
    public static final String placementWaterfallUrl = "https://" + apiHost + "/v2/open/pl_wf";
    public static final String dataUrl = "https://da.adhub.example/v1/open/da";
    public static final String anrUrl = "https://tk.adhub.example/v2/open/anr";
    public static final String trackingUrl = "https://tk.adhub.example/v1/open/tk";
    public static final String emptyValue = "";

    public static final String privacyPolicyUrl = "https://img.adhub.example/gdpr/PrivacyPolicySetting.html";
    /**
     * Evaluated during static initialization, so ATSDK.isCnSDK() and DomainManager are consulted
     * the first time UrlConfig is touched, and the value never changes after that.
     */
    public static final String baseUrl = StringCipher.appendAll(new StringBuilder(StringDecoder.d(3715)),
            ATSDK.isCnSDK() ? StringDecoder.d(31835) : resolveBaseUrl(),
            StringDecoder.d(31836));
    
    public static final String logUrl = StringDecoder.d(31837);
    public static final String reportUrl = StringDecoder.d(31838);
    public static final String eventUrl = StringDecoder.d(31839);
    public static final String configUrl = StringDecoder.d(31840);
    public static final String adUrl = StringDecoder.d(31841);
    public static final String crashUrl = StringDecoder.d(31842);
    public static final String settingsUrl = StringDecoder.d(31843);
    public static final String statusUrl = StringDecoder.d(31844);
    
    private static String getTestUrl() {
        return StringDecoder.d(31849);
    }
    
    public static String getCnBaseUrl() {
        return StringDecoder.d(31835);
    }

    public static String getIntlBaseUrl() {
        return StringDecoder.d(31845);
    }
    
    private static String getFallbackUrl() {
        return StringDecoder.d(31846);
    }

    private static String getDefaultUrl() {
        return StringDecoder.d(31847);
    }

    private static String getBackupUrl() {
        return StringDecoder.d(31848);
    }
    
    /**
     * Repeats the ATSDK.isCnSDK() check from the baseUrl initializer. Otherwise it returns
     * DomainManager's static default domain, which does not depend on initialize having run.
     */
    private static String resolveBaseUrl() {
        if (ATSDK.isCnSDK()) {
            return StringDecoder.d(31835);
        }

        // Creates the singleton if it does not exist yet; the returned instance is not used.
        DomainManager.getInstance();
        return DomainManager.getDefaultDomain();
    }
}
