package sg.bigo.ads.api.core;

/** FullScreenAdSpec, written from its callers in the part. */
public interface FullScreenAdSpec {
    EndCardConfig getEndCardConfig();
    sg.bigo.ads.response2.AdMeta getRewardInfo();
    boolean isRewardClaimed();
    boolean isRewarded();
    boolean isSkippable();
    void markRewardClaimed();
    void markRewarded();
    public interface EndCardConfig {
        String[] getEmptyList();
        boolean isEnabled();
    }
}
