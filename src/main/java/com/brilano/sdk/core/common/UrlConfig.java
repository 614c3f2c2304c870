/*
 * Resolves the endpoint URLs, hosts and port the SDK talks to. Most getters pick a test or
 * production RequestKeys constant via isTestMode and resolve it through DomainManager. A non-empty
 * value from the current ConfigResult or the app's AdSource then overrides that result. The host
 * and secondary URL getters instead swap in a domain from ConfigResult when ATSDK.isCnSDK is true.
 * The CDN getters let a host from ConfigManager.getCurrentStrategy replace either the whole base
 * or just its host. All lookups are static and read shared singletons at call time, so results can
 * change once config arrives.
 */
package com.brilano.sdk.core.common;

import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.common.config2.AdSource;
import com.brilano.sdk.core.common.control.ConfigKeys.RequestKeys;
import com.brilano.sdk.core.common.control.ExtensionHandlers;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.ConfigManager;
import com.brilano.sdk.core.config.ConfigResult;
import com.brilano.sdk.core.config.PlacementConfig;

import bridge.helpers.ConfigSource;
import evbelor.vfito.MessageFormatter;

public class UrlConfig {
    /**
     * volatile lets the double-checked initialization in getInstance publish a fully built object
     * to other threads.
     */
    private static volatile UrlConfig instance;

    private UrlConfig() {
        super();
    }

    public static UrlConfig getInstance() {
        // The first check avoids locking once the instance exists; the second, inside the lock,
        // stops two threads that both saw null from each creating one.
        if(UrlConfig.instance == null) {
            synchronized(UrlConfig.class) {
                if(UrlConfig.instance == null) {
                    UrlConfig.instance = new UrlConfig();
                }
            }
        }

        return UrlConfig.instance;
    }

    public static String getAppKey(PlacementConfig placementConfig) {
        String appKey = placementConfig.getAppKey();
        // Turns a null or empty key into the empty string, so callers never get null from here.
        if(TextUtils.isEmpty(appKey)) {
            appKey = "";
        }

        return appKey;
    }

    public static String getAppKeyOrUrl(PlacementConfig placementConfig, boolean use_key) {
        // A non-empty custom URL on the placement wins only when use_key is true. Otherwise, or
        // when it is empty, the AdSource app-key URL is used, falling back to the DomainManager
        // result.
        if(use_key) {
            String customUrl = placementConfig.getCustomUrl();
            placementConfig.getCustomUrlState();
            if(!TextUtils.isEmpty(customUrl)) {
                return customUrl;
            }
        }

        AdSource adSource = ConfigSource.getInstance().getAppConfig(SdkCore.getInstance().getAppId()).getAdSource();
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_APP_KEY_URL : RequestKeys.APP_KEY_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5119));
        return adSource != null ? UrlConfig.orDefault(adSource.getAppKeyUrl(), url) : url;
    }

    private static String identity(String s) {
        return s;
    }

    /**
     * Treats null and "" alike as missing, so an empty override never replaces a default.
     */
    private static String orDefault(String s, String defaultValue) {
        if(TextUtils.isEmpty(s)) {
            return defaultValue;
        }

        return s;
    }

    /**
     * test_mode chooses between the main and alternate host keys, and isTestMode separately picks
     * the test variant, giving four keys; test_mode false outside test mode yields HOST_ALT_URL.
     */
    public static String getHostUrl(boolean test_mode) {
        String hostUrl;
        if(test_mode) {
            if(UrlConfig.isTestMode()) {
                hostUrl = RequestKeys.TEST_HOST_URL;
            }
            else {
                hostUrl = RequestKeys.HOST_URL;
            }
        }
        else if(UrlConfig.isTestMode()) {
            hostUrl = RequestKeys.TEST_HOST_ALT_URL;
        }
        else {
            hostUrl = RequestKeys.HOST_ALT_URL;
        }

        // In the CN build the chosen URL's host is replaced with the config's primary domain when
        // test_mode is true, or its secondary domain otherwise; with no ConfigResult the domain
        // passed is the empty string.
        if(ATSDK.isCnSDK()) {
            String domain = "";
            ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            if(configResult != null) {
                if(test_mode) {
                    domain = configResult.getPrimaryDomain();
                }
                else {
                    domain = configResult.getSecondaryDomain();
                }
            }

            DomainManager.getInstance();
            return DomainManager.replaceHost(hostUrl, domain);
        }

        // Outside the CN build the key goes through DomainManager's fallback resolution, with
        // test_mode passed along.
        return DomainManager.getInstance().resolveUrlWithFallback(hostUrl, "", test_mode);
    }

    public static String getPrimaryUrl() {
        if(UrlConfig.isTestMode()) {
            return RequestKeys.TEST_PRIMARY_URL;
        }

        return RequestKeys.PRIMARY_URL;
    }

    public static String getRequestId(PlacementConfig placementConfig) {
        return placementConfig.getRequestId();
    }

    /**
     * Same selection and CN domain replacement as getHostUrl, using the secondary URL keys.
     */
    public static String getSecondaryUrl(boolean test_mode) {
        String secondaryUrl;
        if(test_mode) {
            if(UrlConfig.isTestMode()) {
                secondaryUrl = RequestKeys.TEST_SECONDARY_URL;
            }
            else {
                secondaryUrl = RequestKeys.SECONDARY_URL;
            }
        }
        else if(UrlConfig.isTestMode()) {
            secondaryUrl = RequestKeys.TEST_SECONDARY_ALT_URL;
        }
        else {
            secondaryUrl = RequestKeys.SECONDARY_ALT_URL;
        }

        if(ATSDK.isCnSDK()) {
            String domain = "";
            ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
            if(configResult != null) {
                if(test_mode) {
                    domain = configResult.getPrimaryDomain();
                }
                else {
                    domain = configResult.getSecondaryDomain();
                }
            }

            DomainManager.getInstance();
            return DomainManager.replaceHost(secondaryUrl, domain);
        }

        return DomainManager.getInstance().resolveUrlWithFallback(secondaryUrl, "", test_mode);
    }

    /**
     * The config's own log URL overrides the resolved default only when non-empty; the report,
     * config and privacy getters below follow the same rule.
     */
    public static String getLogUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_LOG_URL : RequestKeys.LOG_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5656));
        return configResult != null ? UrlConfig.orDefault(configResult.getLogUrl(), url) : url;
    }

    public static String getReportUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_REPORT_URL : RequestKeys.REPORT_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5656));
        return configResult != null ? UrlConfig.orDefault(configResult.getReportUrl(), url) : url;
    }

    public static String getConfigUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_CONFIG_URL : RequestKeys.CONFIG_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(16584));
        return configResult != null ? UrlConfig.orDefault(configResult.getConfigUrl(), url) : url;
    }

    public static String getGdprUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        // When a ConfigResult exists, its GDPR URL or the built-in default is returned; the
        // extension handlers are consulted only when no ConfigResult exists.
        String defaultUrl = SigL360.d(16585);
        if(configResult != null) {
            return UrlConfig.orDefault(configResult.getGdprUrl(), defaultUrl);
        }

        ExtensionHandlers response = SdkCore.getInstance().getExtensionHandlers();
        String gdprUrl = response != null ? response.getGdprUrl() : "";
        return !TextUtils.isEmpty(gdprUrl) ? gdprUrl : defaultUrl;
    }

    public static String getTermsUrl() {
        return RequestKeys.TERMS_URL;
    }

    /**
     * Test endpoints are used only when the SDK is both in debug mode and set to the test server.
     */
    public static boolean isTestMode() {
        return SdkCore.getInstance().isDebugMode() && SdkCore.getInstance().isTestServer();
    }

    public static String getPrivacyUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_PRIVACY_URL : RequestKeys.PRIVACY_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(16586));
        return configResult != null ? UrlConfig.orDefault(configResult.getPrivacyUrl(), url) : url;
    }

    public static String getCdnUrl() {
        ExtensionHandlers response = SdkCore.getInstance().getExtensionHandlers();
        String cdnUrl = response != null ? response.getCdnUrl() : "";
        // An empty or missing CDN URL from the extension handlers falls back to a built-in
        // default.
        if(TextUtils.isEmpty(cdnUrl)) {
            cdnUrl = SigL360.d(16587);
        }

        ConfigResult local = ConfigManager.getCurrentStrategy();
        if(local != null) {
            String cdnHost = local.getCdnHost();
            if(!TextUtils.isEmpty(cdnHost)) {
                // A strategy host starting with the checked prefix replaces the whole URL with a
                // fixed suffix appended; any other host is only swapped into the existing URL by
                // ResourceUtils.applyHost.
                if(cdnHost.startsWith(SigL360.d(4476))) {
                    cdnUrl = cdnHost.concat(SigL360.d(16588));
                }
                else {
                    cdnUrl = ResourceUtils.applyHost(cdnUrl, cdnHost);
                }
            }
        }

        return cdnUrl;
    }

    /**
     * Precedence from lowest to highest is the built-in default, then the handlers' TCP domain
     * when both the handlers and their domain entity exist and it is non-empty, then a non-empty
     * domain from the current strategy.
     */
    public static String getCdnTcpDomain() {
        ConfigResult local = ConfigManager.getCurrentStrategy();
        ExtensionHandlers response = SdkCore.getInstance().getExtensionHandlers();
        String cdnTcpDomain;
        if(response != null && response.getOsDmEntity() != null) {
            cdnTcpDomain = response.getOsDmEntity().getCdnTcpDm();
        }
        else {
            cdnTcpDomain = "";
        }

        if(TextUtils.isEmpty(cdnTcpDomain)) {
            cdnTcpDomain = SigL360.d(16589);
        }

        if(local != null) {
            String localDomain = local.getCdnTcpDomain();
            if(!TextUtils.isEmpty(localDomain)) {
                cdnTcpDomain = localDomain;
            }
        }

        return cdnTcpDomain;
    }

    public static int getPort() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        if(configResult != null) {
            int port = configResult.getPort();
            // A zero or negative configured port is ignored in favour of 9377, which is also used
            // when no ConfigResult exists.
            if(port > 0) {
                return port;
            }
        }

        return 9377;
    }

    public static String getHost() {
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_HOST : RequestKeys.HOST;
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        // A non-empty host from ConfigResult is returned as is; only otherwise is the test or
        // production key resolved, with an empty default.
        if(configResult != null && !TextUtils.isEmpty(configResult.getHost())) {
            return configResult.getHost();
        }

        return DomainManager.getInstance().resolveUrlWithType(key, "");
    }

    public static String getCdnBaseUrl() {
        ExtensionHandlers response = SdkCore.getInstance().getExtensionHandlers();
        String cdnUrl = response != null ? response.getCdnUrl() : "";
        boolean empty = TextUtils.isEmpty(cdnUrl);
        String suffix = SigL360.d(16590);
        // The base comes from the handlers' CDN URL, with the same fixed substring that getCdnUrl
        // appends replaced by this suffix, or from a built-in value when that URL is empty.
        String baseUrl = empty ? SigL360.d(16591) : cdnUrl.replace(SigL360.d(16588), suffix);
        ConfigResult local = ConfigManager.getCurrentStrategy();
        if(local != null) {
            String cdnHost = local.getCdnHost();
            if(!TextUtils.isEmpty(cdnHost)) {
                // A strategy CDN host overrides the base. A host with the checked prefix gets the
                // suffix appended directly, while any other host is combined with the suffix
                // through MessageFormatter.
                baseUrl = cdnHost.startsWith(SigL360.d(4476)) ? cdnHost.concat(suffix) : MessageFormatter.format(SigL360.d(3715), cdnHost, suffix);
            }
        }

        return baseUrl;
    }

    private static String getBrand() {
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_BRAND_URL : RequestKeys.BRAND_URL;
        return DomainManager.getInstance().resolveUrlWithType(key, "");
    }

    private static String getLoadUrl() {
        // The load, error and bid getters share one shape: an AdSource value replaces the
        // DomainManager result only when it is non-empty.
        AdSource adSource = ConfigSource.getInstance().getAppConfig(SdkCore.getInstance().getAppId()).getAdSource();
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_LOAD_URL : RequestKeys.LOAD_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5119));
        return adSource != null ? UrlConfig.orDefault(adSource.getLoadUrl(), url) : url;
    }

    private static String getErrorUrl() {
        AdSource adSource = ConfigSource.getInstance().getAppConfig(SdkCore.getInstance().getAppId()).getAdSource();
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_ERROR_URL : RequestKeys.ERROR_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5656));
        return adSource != null ? UrlConfig.orDefault(adSource.getErrorUrl(), url) : url;
    }

    private static String getBidUrl() {
        AdSource adSource = ConfigSource.getInstance().getAppConfig(SdkCore.getInstance().getAppId()).getAdSource();
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_BID_URL : RequestKeys.BID_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5119));
        return adSource != null ? UrlConfig.orDefault(adSource.getBidUrl(), url) : url;
    }

    private static String getCustomUrl() {
        ConfigResult configResult = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_CUSTOM_URL : RequestKeys.CUSTOM_URL;
        String url = DomainManager.getInstance().resolveUrlWithType(key, SigL360.d(5656));
        if(configResult != null) {
            String customHost = configResult.getCustomHost();
            if(!TextUtils.isEmpty(customHost)) {
                // A non-empty custom host from ConfigResult takes over: with the checked prefix it
                // becomes the URL plus a fixed suffix, otherwise it is applied as the host of the
                // resolved URL.
                return customHost.startsWith(SigL360.d(4476)) ? customHost.concat(SigL360.d(6217)) : ResourceUtils.applyHost(url, customHost);
            }
        }

        return url;
    }

    private static String getUserAgent() {
        String key = UrlConfig.isTestMode() ? RequestKeys.TEST_USER_AGENT : RequestKeys.USER_AGENT;
        return DomainManager.getInstance().resolveUrlWithType(key, "");
    }

    /**
     * getTcpDomain and getPortNumber only delegate to their public counterparts, so they follow
     * the same precedence rules.
     */
    private static String getTcpDomain() {
        return UrlConfig.getCdnTcpDomain();
    }

    private static int getPortNumber() {
        return UrlConfig.getPort();
    }
}
