package com.bytedance.sdk.openadsdk.bidding.request;

import com.bytedance.sdk.openadsdk.net.SettingsHelper;

/**
 * How the event engine retries a failed stored task (BidNetworkConfig): whether it may, how often and after how many
 * seconds. The setting and field names are this class's own (none stands in the tree); a tag's own field wins over
 * the general one.
 */
public class BidSettings {

    static final String SETTING = "bid_retry";

    public boolean isRetryEnabled() {
        return SettingsHelper.getIntFromJson(SETTING, "enabled", 1) == 1;
    }

    public int getMaxRetryCount(String tag) {
        return SettingsHelper.getIntFromJson(SETTING, "max_" + tag, SettingsHelper.getIntFromJson(SETTING, "max", 3));
    }

    public int getRetryDelay(String tag) {
        return SettingsHelper.getIntFromJson(SETTING, "delay_" + tag, SettingsHelper.getIntFromJson(SETTING, "delay", 30));
    }
}
