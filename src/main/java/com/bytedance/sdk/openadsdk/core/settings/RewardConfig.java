package com.bytedance.sdk.openadsdk.core.settings;

/** A slot's reward settings (SettingsManager.getRewardConfig). */
public class RewardConfig {
    /** The share of the countdown, in percent, that must have run before the reward is verified. */
    public int progressThreshold;
}
