package sg.bigo.ads.api.core;

/** CoreAdInfo, written from its callers in the part. */
public class CoreAdInfo {
    public String getAdStyle() { return null; }
    public String getAppName() { return null; }
    public Object getClickArea() { return null; }
    public int getClickCount() { return 0; }
    public int getClickTimes() { return 0; }
    public int getCloseCount() { return 0; }
    public Object getCompanion() { return null; }
    public int getCreativeKind() { return 0; }
    public int getCreativeType() { return 0; }
    public Object getDeeplinkStatus() { return null; }
    public java.lang.CharSequence getDeeplinkUrl() { return null; }
    public Object getEndCardType() { return null; }
    public Resource getIcon() { return null; }
    public String getImageFileName() { return null; }
    public Object getImageKey() { return null; }
    public Object getImageOptions() { return null; }
    public String getImageUrl() { return null; }
    public sg.bigo.ads.api.core.CoreAdInfo.ImpressionConfig getImpressionConfig() { return null; }
    public int getImpressionCount() { return 0; }
    public int getInteractionType() { return 0; }
    public int getLandingType() { return 0; }
    public String getLandingUrl() { return null; }
    public Object getLoadOptions() { return null; }
    public Object getMaterialType() { return null; }
    public MediaSize getMediaSize() { return null; }
    public String getPackageName() { return null; }
    public PlayerConfig getPlayerConfig() { return null; }
    public static class PlayerConfig {
        public boolean isPreloadEnabled() { return false; }
        public boolean isPreloaded() { return false; }
    }
    public int getRenderFlags() { return 0; }
    public long getShownAt() { return 0L; }
    public int getSkipCount() { return 0; }
    public String getStoreUrl() { return null; }
    public boolean hasLocalImage() { return false; }
    public boolean isFullScreen() { return false; }
    public boolean isInteractive() { return false; }
    public boolean isLandscape() { return false; }
    public boolean isLocalImage() { return false; }
    public boolean isVideo() { return false; }
    public boolean isVideoReady() { return false; }
    public interface DelayOptions {
        long getExpireTime();
        int getIntervalSec();
        int getMaxCount();
        long getTimeout();
    }
    public static class EndCard {
    }
    public static class ImpressionConfig {
        public int getAltAreaPercent() { return 0; }
        public long getAltDuration() { return 0L; }
        public int getAreaPercent() { return 0; }
        public long getDuration() { return 0L; }
    }
    public static class PlayDetails {
        public long getDuration() { return 0L; }
        public int getThreshold() { return 0; }
        public boolean isEnabled() { return false; }
        public void setDuration(long p0) {}
    }
    public interface Resource {
        int getHeight();
        String getUrl();
        int getWidth();
    }
}
