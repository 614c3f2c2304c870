/*
 * STAND-IN for the public API of Mintegral RewardInfo: the reward a closed show grants.
 * Members the mediation layer and the SDK's handlers call only.
 */
package com.mbridge.msdk.out;

public class RewardInfo {
    private final boolean completeView;
    private String rewardName = "reward";
    private String rewardAmount = "1";
    private int rewardAlertStatus;

    public RewardInfo(boolean completeView) {
        this.completeView = completeView;
    }

    /** A reward as the SDK's unit grants it: its name and amount from the unit's reward setting. */
    public RewardInfo(boolean completeView, String rewardName, String rewardAmount) {
        this.completeView = completeView;
        this.rewardName = rewardName;
        this.rewardAmount = rewardAmount;
    }

    /** An interstitial-video close: whether it was watched, and the state of its reward alert. */
    public RewardInfo(boolean completeView, int rewardAlertStatus) {
        this.completeView = completeView;
        this.rewardAlertStatus = rewardAlertStatus;
    }

    public boolean isCompleteView() {
        return completeView;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }
}
