package com.bytedance.sdk.openadsdk.component.reward.countdown;

/**
 * The state of one reward screen that its helpers read and change: the callback info it was
 * started with, the screen's rotation, whether the reward was sent and the ad skipped, and the
 * video's place (RewardIntentHelper saves and restores it when the screen is made again).
 */
public class RewardContext {

    /** Where the video stands: on the landing page or not, and the position played to (ms). */
    public static class VideoState {
        private boolean landPage;
        private long playPosition;

        public boolean isLandPage() {
            return landPage;
        }

        public void setLandPage(boolean landPage) {
            this.landPage = landPage;
        }

        public long getPlayPosition() {
            return playPosition;
        }

        public void setPlayPosition(long playPosition) {
            this.playPosition = playPosition;
        }
    }

    /** The screen, its root view and its ad (RewardSkipController reads them). */
    public android.app.Activity activity;
    public android.view.View rootView;
    public com.bytedance.sdk.openadsdk.core.model.AdModel adModel;
    /** A top bar handed in from outside the screen's layout; while set, the skip controls are its own. */
    public com.bytedance.sdk.openadsdk.component.reward.top.TopLayoutProxy externalTopLayout;
    /** The screen's video player (RewardWebController2 reads where it stands). */
    public RewardPlayer player;
    public final VideoState videoState = new VideoState();
    public String callbackInfo;
    /** The screen was started rotated by 270 degrees. */
    public boolean reverseRotation;
    public boolean rewardSent;
    public boolean skipped;

    public void setSkipped(boolean skipped) {
        this.skipped = skipped;
    }
}
