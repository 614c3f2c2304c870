package com.bytedance.sdk.openadsdk.core.settings;

import android.content.Context;

import com.bytedance.sdk.component.utils.DeviceStateUtils;
import com.bytedance.sdk.openadsdk.core.AdConfigManager;
import com.bytedance.sdk.openadsdk.core.SdkSettings;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;

import com.bytedance.sdk.openadsdk.bidding.request.BidSettings;

import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Typed reads of the loaded SDK settings (through SettingsHelper's settings client). The setting names are this
 * helper's own choice: none stands in the tree, hidden or plain.
 */
public class SettingsManager {

    private static final SettingsManager INSTANCE = new SettingsManager();

    /** The region and device state the last register request was sent for (RegisterStatusReporter2 compares them). */
    public static volatile String lastRegion;
    public static volatile int lastState;

    public static SettingsManager getInstance() {
        return INSTANCE;
    }

    /** The device's region: its locale's country. */
    public static String getRegion(Context context) {
        return Locale.getDefault().getCountry();
    }

    /** The device state (DeviceStateUtils): 0 for the normal one, 1 for any other. */
    public static int getState(Context context) {
        return DeviceStateUtils.isDefaultState(context) ? 0 : 1;
    }

    /** The value the settings request carries in its settings header: the settings version the server sent last. */
    public String getHeaderValue() {
        return SettingsHelper.getString("settings_version", "");
    }

    /** The grant the server gave this app (SdkStatusManager maps it onto its secondary state); empty when none. */
    public String getGrantType() {
        return SettingsHelper.getString("grant_type", "");
    }

    /** Whether the SDK's http requests run on its shared executor (ImageManager's ExecutorProvider); off unless set to 1. */
    public boolean useSharedExecutor() {
        return SettingsHelper.getInt("use_shared_executor", 0) == 1;
    }

    /** The address that template paths are joined to (template UrlUtils.buildUrl); empty when the server sent none. */
    public String getBaseUrl() {
        return SettingsHelper.getString("base_url", "");
    }

    /** The settings content the server sent for this app; empty when none. */
    public String getContent() {
        return SettingsHelper.getString("content", "");
    }

    /** When the settings were last fetched (ms), 0 when never. */
    public long getLastFetchTime() {
        return SettingsHelper.getLong("last_fetch_time", 0);
    }

    /** Whether the advertising id may be read: 1 allows it (the default). */
    public int getAdIdSwitch() {
        return SettingsHelper.getInt("ad_id_switch", 1);
    }

    /** The channel the event engine reports under. */
    public String getChannel() {
        return AdConfigManager.getInstance().getChannel();
    }

    /** The app id the event engine reports under. */
    public String getAppId() {
        return SdkSettings.getInstance().getAppId();
    }

    /** The event engine's log level. */
    public int getLogLevel() {
        return SettingsHelper.getInt("log_level", 0);
    }

    /** Whether a device id switch (its key is also the id's field name) is on: 1 turns it on. */
    public boolean isEnabled(String key) {
        return SettingsHelper.getInt(key, 0) == 1;
    }

    /** The ad ids whose events go out first (a comma list in the settings); empty when none. */
    public Set<String> getAllowedAdIds() {
        Set<String> ids = new HashSet<>();
        for (String id : SettingsHelper.getString("allowed_ad_ids", "").split(",")) {
            if (!id.trim().isEmpty()) {
                ids.add(id.trim());
            }
        }
        return ids;
    }

    /** How the event engine retries failed tasks; null until the settings carry them. */
    public BidSettings getBidSettings() {
        return SettingsHelper.getString("bid_retry", "").isEmpty() ? null : new BidSettings();
    }

    /** How many events the frequency limiter lets through within its interval; no limit unless set. */
    public int getFrequencyMaxCount() {
        return SettingsHelper.getInt("frequency_max_count", Integer.MAX_VALUE);
    }

    /** The frequency limiter's interval (ms). */
    public long getFrequencyInterval() {
        return SettingsHelper.getInt("frequency_interval", 0);
    }

    /** How many records the event cache keeps (EventCacheManager trims above it, 0 or less meaning 100). */
    public int getCacheLimit() {
        return SettingsHelper.getInt("event_cache_limit", 100);
    }

    /** The hosts the offline web packages are fetched from (a comma list in the settings); null when none is set. */
    public String[] getHosts() {
        String hosts = SettingsHelper.getString("preload_hosts", "");
        return hosts.isEmpty() ? null : hosts.split(",");
    }

    /** Whether ads open by their deep link alone, with no landing page fallback; off unless set to 1. */
    public boolean isDeepLinkOnly() {
        return SettingsHelper.getInt("deep_link_only", 0) == 1;
    }

    /** The cache setting the ad request carries for a preload scene; empty when none is set. */
    public String getCacheSetting(String scene) {
        return SettingsHelper.getStringFromJson("cache_settings", scene, "");
    }

    /** How ads are cached: 1 preloads them directly; 0 (the default) does not. */
    public int getCacheMode() {
        return SettingsHelper.getInt("cache_mode", 0);
    }

    /** How many reports one landing page tracker sends at most (WebPageTracker); no limit unless set. */
    public int getMaxCalls() {
        return SettingsHelper.getInt("landing_track_max_calls", Integer.MAX_VALUE);
    }

    /** Whether an ad's page is tracked by the web tracker besides its own switch (report.AdWebTracker); on unless set to 0. */
    public boolean isAdWebTrackEnabled() {
        return SettingsHelper.getInt("ad_web_track", 1) == 1;
    }

    /** The share of landing pages (in percent) whose screenshot is reported; none unless set. */
    public int getScreenshotSampleRate() {
        return SettingsHelper.getInt("screenshot_sample_rate", 0);
    }

    /** The landing page report script's address and the outcomes it runs on (each off unless set to 1). */
    public WebReportSettings getWebReportSettings() {
        WebReportSettings settings = new WebReportSettings();
        settings.scriptUrl = SettingsHelper.getString("web_report_script_url", "");
        settings.reportOnSuccess = SettingsHelper.getInt("web_report_on_success", 0) == 1;
        settings.reportOnExit = SettingsHelper.getInt("web_report_on_exit", 0) == 1;
        settings.reportOnFail = SettingsHelper.getInt("web_report_on_fail", 0) == 1;
        return settings;
    }

    /**
     * The reward settings of a slot (component.reward.countdown.CountdownHandler): the share of the countdown (in
     * percent) that must have run before the reward is verified, the whole of it unless set.
     */
    public RewardConfig getRewardConfig(String slotId) {
        RewardConfig config = new RewardConfig();
        config.progressThreshold = SettingsHelper.getIntFromJson("reward_progress_threshold", slotId, 100);
        return config;
    }

    /** What the slot's reward waits for: 0 (the default) the time and the landing page loaded, 1 the time only. */
    public int getRewardCondition(String slotId) {
        return SettingsHelper.getIntFromJson("reward_condition", slotId, 0);
    }

    /** The address a template's relative resource addresses are joined to; none unless set. */
    public String getTemplateBaseUrl() {
        return SettingsHelper.getString("template_base_url", "");
    }

    /**
     * The settings as last stored, read at init (init.SdkInitializer): the JSON the server sent under "settings_json"
     * and "config_json" (this class's own names); empty objects for none.
     */
    public static volatile org.json.JSONObject cachedSettings;
    public static volatile org.json.JSONObject cachedConfig;
    private volatile boolean loaded;

    public static org.json.JSONObject loadSettings(Context context) {
        return parse(SettingsHelper.getString("settings_json", null));
    }

    public static org.json.JSONObject loadConfig(Context context) {
        return parse(SettingsHelper.getString("config_json", null));
    }

    private static org.json.JSONObject parse(String json) {
        try {
            return json == null ? new org.json.JSONObject() : new org.json.JSONObject(json);
        } catch (org.json.JSONException e) {
            return new org.json.JSONObject();
        }
    }

    /** The stored settings' JSON (the player reads its own from it). */
    public org.json.JSONObject getSettingsJson() {
        return cachedSettings != null ? cachedSettings : loadSettings(null);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Reads the stored settings once. */
    public void load() {
        cachedSettings = loadSettings(null);
        cachedConfig = loadConfig(null);
        loaded = true;
    }

    /** Asks the settings client for fresh settings. */
    public void refresh() {
        AdConfigManager.getInstance().refresh();
    }

    /** Whether the slot's ads show the ad logo: on unless the settings name the slot in "logo_off_slots" (a comma list, this class's own plain name). */
    /** The SDK's website page (activity.single.TTWebsiteActivity); own plain setting name, the tree has none. */
    public String getWebsiteUrl() {
        return SettingsHelper.getString("website_url", "");
    }

    public boolean isLogoEnabled(String slotId) {
        for (String id : SettingsHelper.getString("logo_off_slots", "").split(",")) {
            if (id.trim().equals(slotId)) {
                return false;
            }
        }
        return true;
    }
}
