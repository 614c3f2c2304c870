package sg.bigo.ads.common.utils;

/** AdResult, written from its callers in the part. */
public class AdResult implements sg.bigo.ads.api.core.AdResult {
    public sg.bigo.ads.adinfo.AdConfig3 getAdConfig() { return null; }
    public Object getAdFormat() { return null; }
    public sg.bigo.ads.api.core.AdRequest2 getAdHost() { return null; }
    public String getAdId() { return null; }
    public int getAdLevel() { return 0; }
    public String getAdMarkup() { return null; }
    public String getAdSlotId() { return null; }
    public sg.bigo.ads.api.core.ResultHolder getAdSource() { return null; }
    public String getAdTags() { return null; }
    public String getAdType() { return null; }
    public String getAdvertiser() { return null; }
    public long getAliveTime() { return 0L; }
    public String getBidId() { return null; }
    public Object getBidType() { return null; }
    public String getBrandName() { return null; }
    public String getButtonText() { return null; }
    public Object getCacheAge() { return null; }
    public Object getCacheCount() { return null; }
    public int getCacheStatus() { return 0; }
    public String getCampaignId() { return null; }
    public String getCategory() { return null; }
    public java.util.List<sg.bigo.ads.api.core.AdResult> getChildren() { return null; }
    public int getClickStatus() { return 0; }
    public String getCoverUrl() { return null; }
    public long getCreateTime() { return 0L; }
    public String getCreativeId() { return null; }
    public int getCreativeType() { return 0; }
    public String getCreativeUrl() { return null; }
    public String getDeepLink() { return null; }
    public String getDisplayDesc() { return null; }
    public String getDisplayTitle() { return null; }
    public String getDspName() { return null; }
    public long getDuration() { return 0L; }
    public sg.bigo.ads.response2.Media[] getEndCards() { return null; }
    public sg.bigo.ads.adinfo.AdConfig2 getEnv() { return null; }
    public String getEnvId() { return null; }
    public String getEnvName() { return null; }
    public String getEnvVersion() { return null; }
    public String getErrorDetail() { return null; }
    public long getExpireTime() { return 0L; }
    public sg.bigo.ads.response2.TrackingInfo getExtInfo() { return null; }
    public String getExtraData() { return null; }
    public int getExtraFlag() { return 0; }
    public String getExtraMessage() { return null; }
    public sg.bigo.ads.adinfo.AdConfig3 getFallbackConfig() { return null; }
    public int getFlagValue() { return 0; }
    public String getHeader(String p0) { return null; }
    public int getHeight() { return 0; }
    public sg.bigo.ads.response2.Media[] getIcons() { return null; }
    public String getId() { return null; }
    public sg.bigo.ads.response2.AppInfo2 getImageInfo() { return null; }
    public sg.bigo.ads.response2.Media[] getImages() { return null; }
    public String getInfo() { return null; }
    public String getLandingUrl() { return null; }
    public int getLoadCount() { return 0; }
    public Object getLoadTimes() { return null; }
    public Object getMediaCount() { return null; }
    public Object getNetwork() { return null; }
    public int getNetworkType() { return 0; }
    public sg.bigo.ads.api.core.AdConfig3 getOptions() { return null; }
    public Object getOrigin() { return null; }
    public Object getOriginalType() { return null; }
    public String getPackageName() { return null; }
    public int getPageCount() { return 0; }
    public int getPageIndex() { return 0; }
    public int getPageSize() { return 0; }
    public String getPlacementId() { return null; }
    public AdResult.ClickConfig getPlayConfig() { return null; }
    public Long getPrice() { return null; }
    public int getPriority() { return 0; }
    public int getRankPosition() { return 0; }
    public int getRankValue() { return 0; }
    public org.json.JSONObject getRawJson() { return null; }
    public int getRenderStatus() { return 0; }
    public int getRenderType() { return 0; }
    public String getRequestId() { return null; }
    public int getRetryCount() { return 0; }
    public double getScore() { return 0d; }
    public long getServerTime() { return 0L; }
    public String getSessionId() { return null; }
    public Object getShowTimes() { return null; }
    public String getSign() { return null; }
    public String getSize() { return null; }
    public int getSortIndex() { return 0; }
    public Object getSource() { return null; }
    public String getSourceId() { return null; }
    public java.util.List<sg.bigo.ads.api.core.AdResult> getSubAds() { return null; }
    public String getTag() { return null; }
    public java.util.List<sg.bigo.ads.response2.ExtraInfo> getTags() { return null; }
    public String getTemplateId() { return null; }
    public sg.bigo.ads.api.core.AdRequest2 getTiming() { return null; }
    public String getTitle() { return null; }
    public String getTitleText() { return null; }
    public Object getTraceId() { return null; }
    public AdResult.TrackInfo getTrackInfo() { return null; }
    public sg.bigo.ads.adinfo.AdInfo2 getTracker() { return null; }
    public String getTrackingUrl() { return null; }
    public long getTtl() { return 0L; }
    public sg.bigo.ads.response2.TemplateConfig getVideoInfo() { return null; }
    public sg.bigo.ads.response2.Media[] getVideos() { return null; }
    public int getWidth() { return 0; }
    public boolean hasCloseButton() { return false; }
    public boolean hasFlag(int p0) { return false; }
    public boolean hasSkipButton() { return false; }
    public boolean isAutoPlay() { return false; }
    public boolean isCached() { return false; }
    public boolean isCanStart() { return false; }
    public boolean isCloseEnabled() { return false; }
    public boolean isDisplayFullScreen() { return false; }
    public boolean isExpired() { return false; }
    public boolean isExpiredFlag() { return false; }
    public boolean isReported() { return false; }
    public boolean isWifi() { return false; }
    public void markCached() {}
    public void markExpired() {}
    public void markReported() {}
    public void resetPriority() {}
    public void setAdConfig(sg.bigo.ads.adinfo.AdConfig3 p0) {}
    public void setAdSource(sg.bigo.ads.api.core.ResultHolder p0) {}
    public void setClickStatus(int p0) {}
    public void setExpireTime(long p0) {}
    public void setLoadSuccess(boolean p0) {}
    public void setPriority(int p0) {}
    public void setRank(int p0, int p1, boolean p2) {}
    public void setRenderStatus(int p0) {}
    public void setRequestId(String p0) {}
    public void setRetryCount(int p0) {}
}
