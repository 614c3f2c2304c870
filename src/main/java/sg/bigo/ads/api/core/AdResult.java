package sg.bigo.ads.api.core;

/** AdResult, written from its callers in the part. */
public interface AdResult {
    long time = 0L;
    sg.bigo.ads.adinfo.AdConfig3 getAdConfig();
    default Object getAdFormat() { return null; }
    default sg.bigo.ads.config.FormConfig getFormConfig() { return null; }
    sg.bigo.ads.api.core.AdRequest2 getAdHost();
    default String getAdId() { return null; }
    int getAdLevel();
    String getAdMarkup();
    default String getAdSlotId() { return null; }
    sg.bigo.ads.api.core.ResultHolder getAdSource();
    default String getAdTags() { return null; }
    String getAdType();
    String getAdvertiser();
    long getAliveTime();
    default String getBidId() { return null; }
    default Object getBidType() { return null; }
    String getBrandName();
    String getButtonText();
    default Object getCacheAge() { return null; }
    default Object getCacheCount() { return null; }
    default int getCacheStatus() { return 0; }
    default String getCampaignId() { return null; }
    String getCategory();
    java.util.List<sg.bigo.ads.api.core.AdResult> getChildren();
    int getClickStatus();
    String getCoverUrl();
    long getCreateTime();
    default String getCreativeId() { return null; }
    default int getCreativeType() { return 0; }
    default String getCreativeUrl() { return null; }
    String getDeepLink();
    String getDisplayDesc();
    String getDisplayTitle();
    String getDspName();
    long getDuration();
    sg.bigo.ads.response2.Media[] getEndCards();
    sg.bigo.ads.adinfo.AdConfig2 getEnv();
    String getEnvId();
    String getEnvName();
    String getEnvVersion();
    default String getErrorDetail() { return null; }
    default long getExpireTime() { return 0; }
    sg.bigo.ads.response2.TrackingInfo getExtInfo();
    String getExtraData();
    int getExtraFlag();
    default String getExtraMessage() { return null; }
    sg.bigo.ads.adinfo.AdConfig3 getFallbackConfig();
    int getFlagValue();
    String getHeader(String p0);
    int getHeight();
    sg.bigo.ads.response2.Media[] getIcons();
    default String getId() { return null; }
    sg.bigo.ads.response2.AppInfo2 getImageInfo();
    sg.bigo.ads.response2.Media[] getImages();
    default String getInfo() { return null; }
    String getLandingUrl();
    default int getLoadCount() { return 0; }
    default Object getLoadTimes() { return null; }
    default Object getMediaCount() { return null; }
    default Object getNetwork() { return null; }
    int getNetworkType();
    default AdConfig3 getOptions() { return null; }
    default Object getOrigin() { return null; }
    default Object getOriginalType() { return null; }
    String getPackageName();
    int getPageCount();
    int getPageIndex();
    int getPageSize();
    default String getPlacementId() { return null; }
    ClickConfig getPlayConfig();
    default Long getPrice() { return null; }
    int getPriority();
    int getRankPosition();
    int getRankValue();
    org.json.JSONObject getRawJson();
    int getRenderStatus();
    default int getRenderType() { return 0; }
    String getRequestId();
    int getRetryCount();
    double getScore();
    long getServerTime();
    default String getSessionId() { return null; }
    default Object getShowTimes() { return null; }
    String getSign();
    default String getSize() { return null; }
    int getSortIndex();
    default Object getSource() { return null; }
    default String getSourceId() { return null; }
    default java.util.List<AdResult> getSubAds() { return null; }
    default String getTag() { return null; }
    java.util.List<sg.bigo.ads.response2.ExtraInfo> getTags();
    default String getTemplateId() { return null; }
    default sg.bigo.ads.api.core.AdRequest2 getTiming() { return null; }
    String getTitle();
    String getTitleText();
    default Object getTraceId() { return null; }
    default AdResult.TrackInfo getTrackInfo() { return null; }
    sg.bigo.ads.adinfo.AdInfo2 getTracker();
    String getTrackingUrl();
    long getTtl();
    sg.bigo.ads.response2.TemplateConfig getVideoInfo();
    sg.bigo.ads.response2.Media[] getVideos();
    int getWidth();
    boolean hasCloseButton();
    boolean hasFlag(int p0);
    boolean hasSkipButton();
    boolean isAutoPlay();
    default boolean isCached() { return false; }
    boolean isCanStart();
    boolean isCloseEnabled();
    boolean isDisplayFullScreen();
    boolean isExpired();
    boolean isExpiredFlag();
    boolean isReported();
    boolean isWifi();
    default void markCached() {}
    void markExpired();
    void markReported();
    void resetPriority();
    void setAdConfig(sg.bigo.ads.adinfo.AdConfig3 p0);
    void setAdSource(sg.bigo.ads.api.core.ResultHolder p0);
    void setClickStatus(int p0);
    void setExpireTime(long p0);
    void setLoadSuccess(boolean p0);
    void setPriority(int p0);
    void setRank(int p0, int p1, boolean p2);
    void setRenderStatus(int p0);
    void setRequestId(String p0);
    void setRetryCount(int p0);
    public interface ClickConfig {
        int getMinHeight();
        int getMinWidth();
    }
    public static class TrackInfo {
        public Object getLoadedCount() { return null; }
        public String getMediationId() { return null; }
        public Object getPendingCount() { return null; }
        public String getRequestUrl() { return null; }
        public String getResponseId() { return null; }
        public Object getTrackStatus() { return null; }
    }
}
