package sg.bigo.ads.api.core;

/** AdResult, written from its callers in the part. */
public interface AdResult {
    long time = 0L;
    sg.bigo.ads.adinfo.AdConfig3 getAdConfig();
    Object getAdFormat();
    sg.bigo.ads.api.core.AdRequest2 getAdHost();
    String getAdId();
    int getAdLevel();
    String getAdMarkup();
    String getAdSlotId();
    sg.bigo.ads.api.core.ResultHolder getAdSource();
    String getAdTags();
    String getAdType();
    String getAdvertiser();
    long getAliveTime();
    String getBidId();
    Object getBidType();
    String getBrandName();
    String getButtonText();
    Object getCacheAge();
    Object getCacheCount();
    int getCacheStatus();
    String getCampaignId();
    String getCategory();
    java.util.List<sg.bigo.ads.api.core.AdResult> getChildren();
    int getClickStatus();
    String getCoverUrl();
    long getCreateTime();
    String getCreativeId();
    int getCreativeType();
    String getCreativeUrl();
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
    String getErrorDetail();
    long getExpireTime();
    String getExtInfo();
    String getExtraData();
    int getExtraFlag();
    String getExtraMessage();
    sg.bigo.ads.adinfo.AdConfig3 getFallbackConfig();
    int getFlagValue();
    String getHeader(String p0);
    int getHeight();
    sg.bigo.ads.response2.Media[] getIcons();
    String getId();
    sg.bigo.ads.response2.AppInfo2 getImageInfo();
    sg.bigo.ads.response2.Media[] getImages();
    String getInfo();
    String getLandingUrl();
    Object getLoadCount();
    Object getLoadTimes();
    Object getMediaCount();
    Object getNetwork();
    int getNetworkType();
    AdConfig3 getOptions();
    Object getOrigin();
    Object getOriginalType();
    String getPackageName();
    int getPageCount();
    int getPageIndex();
    int getPageSize();
    String getPlacementId();
    sg.bigo.ads.response2.ClickConfig getPlayConfig();
    Long getPrice();
    int getPriority();
    int getRankPosition();
    int getRankValue();
    org.json.JSONObject getRawJson();
    int getRenderStatus();
    int getRenderType();
    String getRequestId();
    int getRetryCount();
    double getScore();
    long getServerTime();
    String getSessionId();
    Object getShowTimes();
    String getSign();
    String getSize();
    int getSortIndex();
    Object getSource();
    String getSourceId();
    java.util.List<AdResult> getSubAds();
    String getTag();
    java.util.List<sg.bigo.ads.response2.ExtraInfo> getTags();
    String getTemplateId();
    sg.bigo.ads.api.core.AdRequest2 getTiming();
    String getTitle();
    String getTitleText();
    Object getTraceId();
    AdResult.TrackInfo getTrackInfo();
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
    boolean isCached();
    boolean isCanStart();
    boolean isCloseEnabled();
    boolean isDisplayFullScreen();
    boolean isExpired();
    boolean isExpiredFlag();
    boolean isReported();
    boolean isWifi();
    void markCached();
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
