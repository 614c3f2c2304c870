package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One ad as the ad server sends it: its ids, slot, texts, landing and media addresses, display and
 * tracking switches, resources and child ads, read from the ad's JSON. The SDK's own state on the
 * ad (preloaded, shown, landing handled) is kept beside it.
 */
public class AdModel {

    private final JSONObject json;
    private final long createdAt = System.currentTimeMillis();
    private boolean preloaded;
    private boolean landingHandled;
    private boolean reportDataReady;
    private LandingInfo landingInfo;
    private List<AdModel> childAds;

    public AdModel() {
        this(new JSONObject());
    }

    public AdModel(JSONObject json) {
        this.json = json == null ? new JSONObject() : json;
    }

    public String getLandingUrl() {
        return json.optString("landing_url");
    }

    public String getLogExtra() {
        return json.optString("log_extra");
    }

    public String getRequestId() {
        return json.optString("req_id");
    }

    public String getUrl() {
        return json.optString("url");
    }

    public String getAdId() {
        return json.optString("ad_id");
    }

    public String getTargetUrl() {
        return json.optString("target_url");
    }

    public String getCreativeId() {
        return json.optString("creative_id");
    }

    public String getSlotId() {
        return json.optString("slot_id");
    }

    public String getImageUrl() {
        return json.optString("image_url");
    }

    public String getPageUrl() {
        return json.optString("page_url");
    }

    public String getDeepLinkScheme() {
        return json.optString("deep_link_scheme");
    }

    /** The address a template page's client starts from (TemplateWebViewClient hands it to AdWebViewClient as the ad's address). */
    public String getClientParams() {
        return json.optString("client_params");
    }

    public String getSlotTag() {
        return json.optString("slot_tag");
    }

    public String getVideoUrl() {
        return json.optString("video_url");
    }

    public String getSourceUrl() {
        return json.optString("source_url");
    }

    public String getPlacementId() {
        return json.optString("placement_id");
    }

    public String getResourceVersion() {
        return json.optString("resource_version");
    }

    public String getTitle() {
        return json.optString("title");
    }

    public String getDescription() {
        return json.optString("description");
    }

    public String getButtonText() {
        return json.optString("button_text");
    }

    public String getSource() {
        return json.optString("source");
    }

    public String getEventTag() {
        return json.optString("event_tag");
    }

    public String getCacheSuffix() {
        return json.optString("cache_suffix");
    }

    public String getClickUrl() {
        return json.optString("click_url");
    }

    public String getCustomExtra() {
        return json.optString("custom_extra");
    }

    public String getWebUrl() {
        return json.optString("web_url");
    }

    // For report.AdEventPayload: the ad's place in a list of ads and where it came from (-1 when not given);
    // plain keys, like the rest of the model.
    public int getStartPosition() {
        return json.optInt("start_position", -1);
    }

    public int getEndPosition() {
        return json.optInt("end_position", -1);
    }

    public int getSourceType() {
        return json.optInt("source_type", -1);
    }

    /**
     * For bidding DeviceInfoCollector: an event's rate field is JSON text with the time the rate was set and
     * the rate ("timestamp", "version": this class's own keys); 0 when the text gives none.
     */
    public static long parseTimestamp(String text) {
        try {
            return new JSONObject(text).optLong("timestamp");
        } catch (Exception e) {
            return 0;
        }
    }

    public static int parseVersion(String text) {
        try {
            return new JSONObject(text).optInt("version");
        } catch (Exception e) {
            return 0;
        }
    }

    private AdMeta adMeta;

    /**
     * For the measurement managers (OmidManager2): the ad's measurement data (its verification resources),
     * parsed once by measurement.AdData from the "measurement" object (a plain key like the model's others); null when
     * the ad carries none.
     */
    public AdMeta getAdMeta() {
        if (adMeta == null) {
            com.bytedance.sdk.openadsdk.core.measurement.AdData data = getAdData();
            adMeta = data == null ? null : data.getMeta();
        }
        return adMeta;
    }

    /**
     * For core.template.AdJsonBuilder (isTypeSeven/isTypeTen): the ad's render type is its dynamic type, as
     * DynamicVideoView.getRenderType answers it for its ad.
     */
    public int getRenderType() {
        return getDynamicType();
    }

    private com.bytedance.sdk.openadsdk.core.measurement.AdData adData;

    /**
     * For the reward page (RewardWebController2): the ad's measurement data itself (its tracking and the
     * text it shows), parsed once from the same "measurement" object as getAdMeta; null when the ad carries none.
     */
    public com.bytedance.sdk.openadsdk.core.measurement.AdData getAdData() {
        if (adData == null) {
            adData = com.bytedance.sdk.openadsdk.core.measurement.AdData.parse(json.optJSONObject("measurement"));
        }
        return adData;
    }

    private AdResources mediaResources;

    /**
     * For bz.tracking.MediaCacheManager (its preload called getResources, which the
     * image list's callers hold): the ad's media items, parsed once so what a preload finds stays on
     * them.
     */
    public AdResources getMediaResources() {
        if (mediaResources == null) {
            mediaResources = new AdResources(json.optJSONArray("media_resources"));
        }
        return mediaResources;
    }

    public int getAdType() {
        return json.optInt("ad_type");
    }

    public int getInteractionType() {
        return json.optInt("interaction_type");
    }

    public int getOrientation() {
        return json.optInt("orientation");
    }

    public int getCacheDirType() {
        return json.optInt("cache_dir_type");
    }

    public int getAdLabelMask() {
        return json.optInt("ad_label_mask");
    }

    public int getSlotType() {
        return json.optInt("slot_type");
    }

    public int getMaterialType() {
        return json.optInt("material_type");
    }

    public int getDynamicIndex() {
        return json.optInt("dynamic_index");
    }

    public int getOpenType() {
        return json.optInt("open_type");
    }

    public int getLandingType() {
        return json.optInt("landing_type");
    }

    public int getTemplateType() {
        return json.optInt("template_type");
    }

    /**
     * Whether the reward screen hides its dislike button, and whether it shows it otherwise (RewardSkipController);
     * the keys are this class's own plain names (the tree holds none).
     */
    public boolean isDislikeHidden() {
        return json.optBoolean("dislike_hidden");
    }

    public boolean isShowDislike() {
        return json.optBoolean("show_dislike");
    }

    public int getType() {
        return json.optInt("type");
    }

    /**
     * The reward's countdown (component.reward.countdown.CountdownHandler): its whole time and the part before the ad
     * may be skipped or closed (s), the kind of its landing page reward (0 none; 1 and 2 wait for the page's first
     * progress, 2 also hides the number until then), whether the reward is earned by time on the landing page and
     * whether the page must have loaded. The keys are this class's own plain names (the tree holds none).
     */
    public int getTotalDuration() {
        return json.optInt("reward_duration");
    }

    public int getSkipDuration() {
        return json.optInt("skip_duration");
    }

    public int getRewardType() {
        return json.optInt("reward_type");
    }

    public boolean isTimedReward() {
        return json.optBoolean("timed_reward");
    }

    public boolean isLandingLoadRequired() {
        return json.optBoolean("landing_load_required");
    }

    public int getControlClickMode() {
        return json.optInt("control_click_mode");
    }

    public int getClickMode() {
        return json.optInt("click_mode");
    }

    public int getPlayableMode() {
        return json.optInt("playable_mode");
    }

    public int getDynamicType() {
        return json.optInt("dynamic_type");
    }

    public int getImageMode() {
        return json.optInt("image_mode");
    }

    public int getStatus() {
        return json.optInt("status");
    }

    public int getDuration() {
        return json.optInt("duration");
    }

    public int getDurationSeconds() {
        return json.optInt("duration_seconds");
    }

    public int getPrimaryVolumeLevel() {
        return json.optInt("primary_volume_level");
    }

    public int getSecondaryVolumeLevel() {
        return json.optInt("secondary_volume_level");
    }

    public int getPreloadSize() {
        return json.optInt("preload_size");
    }

    public long getStartTime() {
        return json.optLong("start_time");
    }

    public int getUsedTime() {
        return json.optInt("used_time");
    }

    public boolean isPreloadEnabled() {
        return json.optBoolean("preload_enabled");
    }

    public boolean isTouchTrackEnabled() {
        return json.optBoolean("touch_track_enabled");
    }

    public boolean isWebTrackEnabled() {
        return json.optBoolean("web_track_enabled");
    }

    public boolean isLoadTrackEnabled() {
        return json.optBoolean("load_track_enabled");
    }

    public boolean isCeilingLanding() {
        return json.optBoolean("ceiling_landing");
    }

    public boolean isAutoPlay() {
        return json.optBoolean("auto_play");
    }

    public boolean isTrackingDisabled() {
        return json.optBoolean("tracking_disabled");
    }

    /** An ad left out of viewability measurement (its show is reported as soon as it is seen). */
    public boolean isViewabilityExcluded() {
        return json.optBoolean("viewability_excluded");
    }

    /** An ad whose show viewability is measured: one that shows an image or a video. */
    public static boolean isEligible(AdModel ad) {
        return ad != null && (ad.getImage() != null || ad.getVideoUrl().length() > 0);
    }

    public boolean isPlayable() {
        return json.optBoolean("playable");
    }

    public boolean isOpenRestricted() {
        return json.optBoolean("open_restricted");
    }

    public boolean isLocalOnly() {
        return json.optBoolean("local_only");
    }

    public boolean shouldSkipReport() {
        return json.optBoolean("skip_report");
    }

    public boolean hideReplayButton() {
        return json.optBoolean("hide_replay_button");
    }

    public JSONObject getRenderExtra() {
        return json.optJSONObject("render_extra");
    }

    public JSONObject getAdInfo() {
        return json.optJSONObject("ad_info");
    }

    public JSONObject getTrackInfo() {
        return json.optJSONObject("track_info");
    }

    public JSONObject getReportExtra() {
        return json.optJSONObject("report_extra");
    }

    public JSONObject getExtra() {
        return json.optJSONObject("extra");
    }

    public JSONObject getExtraData() {
        return json.optJSONObject("extra_data");
    }

    public JSONObject getRenderData() {
        return json.optJSONObject("render_data");
    }

    public String getExtraValue(String key) {
        JSONObject extra = getExtra();
        return extra == null ? null : extra.optString(key, null);
    }

    /** The ad's key in the SDK's caches: its id and request id. */
    public String getKey() {
        return getAdId() + "_" + getRequestId();
    }

    public String getCacheKey() {
        String key = json.optString("cache_key");
        return key.isEmpty() ? getKey() : key;
    }

    public String getPreloadKey() {
        String url = getLandingUrl();
        return url.isEmpty() ? getCacheKey() : url;
    }

    public String getShowSource() {
        return json.optString("show_source");
    }

    public void setShowSource(String source, int scene) {
        try {
            json.put("show_source", source);
            json.put("show_scene", scene);
        } catch (Exception ignored) {
        }
    }

    /** Expired once its time to live (seconds, when given) has passed since it arrived. */
    public boolean isExpired() {
        long ttl = json.optLong("expire_seconds");
        return ttl > 0 && System.currentTimeMillis() - createdAt > ttl * 1000;
    }

    public boolean isCached() {
        return preloaded;
    }

    public void setPreloaded(boolean preloaded) {
        this.preloaded = preloaded;
    }

    public boolean isPreHandled() {
        return landingHandled;
    }

    public void setLandingHandled(boolean handled) {
        this.landingHandled = handled;
    }

    public LandingInfo getLandingInfo() {
        return landingInfo;
    }

    public void setLandingInfo(LandingInfo landingInfo) {
        this.landingInfo = landingInfo;
    }

    public List<String> getShowTrackingUrls() {
        List<String> urls = new ArrayList<>();
        JSONArray array = json.optJSONArray("show_urls");
        for (int i = 0; array != null && i < array.length(); i++) {
            urls.add(array.optString(i));
        }
        return urls;
    }

    public boolean hasShowTrackingUrls() {
        return !getShowTrackingUrls().isEmpty();
    }

    /** Prepares the ad's report data once; later calls find it ready. */
    public void initReportData() {
        reportDataReady = true;
    }

    /** A show is reported once for an ad whose tracking is on. */
    public boolean needsShowReport() {
        return reportDataReady && !isTrackingDisabled();
    }

    public boolean hasEndCard() {
        return getCoverResource() != null;
    }

    public List<AdResource> getResources() {
        List<AdResource> resources = new ArrayList<>();
        JSONArray array = json.optJSONArray("images");
        for (int i = 0; array != null && i < array.length(); i++) {
            resources.add(new AdResource(array.optJSONObject(i)));
        }
        return resources;
    }

    public AdResource getResource() {
        List<AdResource> resources = getResources();
        return resources.isEmpty() ? null : resources.get(0);
    }

    public AdResource getCoverResource() {
        JSONObject cover = json.optJSONObject("cover");
        return cover == null ? null : new AdResource(cover);
    }

    public LoadInfo getLoadInfo() {
        return new LoadInfo(json.optJSONObject("load_info"));
    }

    public PreloadConfig getPreloadConfig() {
        JSONObject config = json.optJSONObject("preload");
        return config == null ? null : new PreloadConfig(config);
    }

    public ExtraInfo getExtraInfo() {
        return new ExtraInfo(json.optJSONObject("extra_info"));
    }

    public AdMetaInfo getMetaInfo() {
        return new AdMetaInfo(json.optJSONObject("app"));
    }

    public List<AdModel> getChildAds() {
        if (childAds == null) {
            childAds = new ArrayList<>();
            JSONArray array = json.optJSONArray("child_ads");
            for (int i = 0; array != null && i < array.length(); i++) {
                childAds.add(new AdModel(array.optJSONObject(i)));
            }
        }
        return childAds;
    }

    public String getRawJson() {
        return json.toString();
    }

    /** The ad's JSON; with the SDK's own state added when asked. */
    public JSONObject toJson(boolean withState) {
        try {
            JSONObject copy = new JSONObject(json.toString());
            if (withState) {
                copy.put("preloaded", preloaded);
                copy.put("landing_handled", landingHandled);
            }
            return copy;
        } catch (Exception e) {
            return json;
        }
    }

    /** The ad's video as the player takes it: its address, and its cached copy (named by the ad's cache key) in the given folder. */
    public static com.bykv.vk.openvk.video.core.api.source.MediaSource2 createMediaSource(String cacheDir, AdModel adModel) {
        return new com.bykv.vk.openvk.video.core.api.source.MediaSource2(adModel.getVideoUrl(), cacheDir, adModel.getCacheKey());
    }

    /** The template the ad is rendered with (null when the ad names none; the key is this class's own). */
    public ResourceConfig getResourceConfig() {
        JSONObject config = json.optJSONObject("resource_config");
        return config == null ? null : new ResourceConfig(config);
    }

    public AdMetaInfo getAppInfo() {
        JSONObject app = json.optJSONObject("app");
        return app == null ? null : new AdMetaInfo(app);
    }

    /** The ad's video, or null when it has none. */
    public com.bykv.vk.openvk.video.core.api.model.VideoInfo getVideoInfo() {
        JSONObject video = json.optJSONObject("video");
        return video == null ? null : new com.bykv.vk.openvk.video.core.api.model.VideoInfo(video);
    }

    public Image getImage() {
        JSONObject icon = json.optJSONObject("icon");
        return icon == null ? null : new Image(icon);
    }

    public TemplateInfo getTemplateInfo() {
        JSONObject template = json.optJSONObject("template");
        return template == null ? null : new TemplateInfo(template);
    }

    /** The id of the ad's template (TouchTrackingView builds the template's data for it); null without a template. */
    public String getTemplateId() {
        TemplateInfo template = getTemplateInfo();
        return template == null ? null : template.getTemplateId();
    }

    public CodeInfo getCodeInfo() {
        JSONObject code = json.optJSONObject("code_info");
        return code == null ? null : new CodeInfo(code);
    }

    public CeilingConfig getCeilingConfig() {
        JSONObject ceiling = json.optJSONObject("ceiling");
        return ceiling == null ? null : new CeilingConfig(ceiling);
    }

    public InteractionInfo getInteractionInfo() {
        JSONObject interaction = json.optJSONObject("interaction");
        return interaction == null ? null : new InteractionInfo(interaction);
    }

    public RenderInfo getRenderInfo() {
        JSONObject render = json.optJSONObject("render");
        return render == null ? null : new RenderInfo(render);
    }

    public DeepLink getDeepLink() {
        JSONObject deepLink = json.optJSONObject("deep_link");
        return new DeepLink(deepLink == null ? new JSONObject() : deepLink);
    }

    /** The ad's icon or image: its address, its name and the key of its cached template. */
    public static class Image {
        private final JSONObject json;

        Image(JSONObject json) {
            this.json = json;
        }

        public String getUrl() {
            return json.optString("url");
        }

        public String getIconUrl() {
            return getUrl();
        }

        public String getName() {
            return json.optString("name");
        }

        public String getResourceKey() {
            return json.optString("resource_key");
        }
    }

    /** The template the ad is drawn with: where to fetch it and where it is cached. */
    public static class TemplateInfo {
        private final JSONObject json;

        TemplateInfo(JSONObject json) {
            this.json = json;
        }

        public String getUrl() {
            return json.optString("url");
        }

        public String getTemplateUrl() {
            return getUrl();
        }

        public String getCacheUrl() {
            return json.optString("cache_url");
        }

        /*
         * For core.template.AdJsonBuilder: the template itself inline, or its id and version to look up in
         * the template cache, and the meta object its sub-items are read from (plain keys: the tree holds none).
         */
        public String getTemplateData() {
            return json.optString("data");
        }

        public String getTemplateId() {
            return json.optString("id");
        }

        public String getTemplateVersion() {
            return json.optString("version");
        }

        public String getMetaJson() {
            return json.optString("meta");
        }
    }

    /** The slot code the ad was requested for. */
    public static class CodeInfo {
        private final JSONObject json;

        CodeInfo(JSONObject json) {
            this.json = json;
        }

        public String getCodeId() {
            return json.optString("code_id");
        }
    }

    /** How deep the landing page may stack pages over the ad. */
    public static class CeilingConfig {
        private final JSONObject json;

        CeilingConfig(JSONObject json) {
            this.json = json;
        }

        public int getMaxDepth() {
            return json.optInt("max_depth");
        }
    }

    /** The kind of interaction a click starts. */
    public static class InteractionInfo {
        private final JSONObject json;

        InteractionInfo(JSONObject json) {
            this.json = json;
        }

        public int getType() {
            return json.optInt("type");
        }
    }

    /** How the ad is rendered: whether a cached WebView may be used. */
    public static class RenderInfo {
        private final JSONObject json;

        RenderInfo(JSONObject json) {
            this.json = json;
        }

        public boolean useCachedWebView() {
            return json.optBoolean("use_cached_webview");
        }
    }

    /** The app link a click opens first, and the page opened when it fails. */
    public static class DeepLink {
        private final JSONObject json;

        DeepLink(JSONObject json) {
            this.json = json;
        }

        public String getDeepLinkUrl() {
            return json.optString("url");
        }

        public String getFallbackUrl() {
            return json.optString("fallback_url");
        }

        /** The deep link's data as the ad carries it (DeepLinkLauncher logs it when the link can't start). */
        public JSONObject toJson() {
            return json;
        }
    }

    /**
     * Whether the ad's video reports name the alternate of their two types (component.report.AdEventReporter); the
     * flag's key is this class's own plain name (the tree holds none).
     */
    public static boolean isAlternateType(AdModel ad) {
        return ad != null && ad.json.optBoolean("alternate_type");
    }

    /**
     * The slot the ad was asked for (precache's cache and landing page read it): its code id, its slot type and the
     * bid markup of a bidding load. "bid_adm" is this class's own plain key.
     */
    public com.bytedance.sdk.openadsdk.AdSlot getAdSlot() {
        CodeInfo code = getCodeInfo();
        return new com.bytedance.sdk.openadsdk.AdSlot(code == null ? getSlotId() : code.getCodeId(), getSlotType(),
                json.optString("bid_adm"), null);
    }

    /** The ad's resources (precache.LandingPageState counts them): its resource config. */
    public ResourceConfig getResourceInfo() {
        return getResourceConfig();
    }

    /** The ad's fields as its landing page's view keeps them. */
    public JSONObject getMaterialMeta() {
        return toJson(false);
    }

    /** The ad's interaction style (43 and 44 are playable styles), under its own plain key: the tree names none. */
    public int getInteractionStyle() {
        return json.optInt("interaction_style");
    }

    /** The render parameters an ad's full-screen layout carries (FullScreenAdConfig): the ad's render data, empty for none. */
    public static JSONObject getRenderParam(AdModel ad) {
        JSONObject data = ad == null ? null : ad.getRenderData();
        return data == null ? new JSONObject() : data;
    }

    /** The action an ad's click runs (core/ekn nativeview TouchClickHandler, interaction type 5): plain key, the tree names none. */
    public JSONObject getActionData() {
        return json.optJSONObject("action_data");
    }

    /*
     * The templates of the reward screen's end card and interaction view (component.reward.countdown
     * RewardInteractionLoader): id, address, version, inline content and cache tag, under plain keys (the tree names
     * none); null when the ad names none.
     */
    public com.bytedance.sdk.openadsdk.core.template.model.RecordRequest getEndCardConfig() {
        return templateRecord(json.optJSONObject("end_card_template"));
    }

    public com.bytedance.sdk.openadsdk.core.template.model.RecordRequest getInteractionConfig() {
        return templateRecord(json.optJSONObject("interaction_template"));
    }

    private static com.bytedance.sdk.openadsdk.core.template.model.RecordRequest templateRecord(JSONObject template) {
        return template == null ? null : new com.bytedance.sdk.openadsdk.core.template.model.RecordRequest(
                template.optString("id"), template.optString("url"), template.optString("version"),
                template.optString("content", null), template.optString("tag"));
    }
    /*
     * For component.reward.countdown.RewardWebController: a switch of the ad's under its plain key (the
     * switches of its end card page, AdModelUtils), and the page's touch sensitivity (plain key; 0 when not given).
     */
    public boolean getFlag(String key) {
        return json.optBoolean(key);
    }

    public float getTouchSensitivity() {
        return (float) json.optDouble("touch_sensitivity", 0);
    }
}
