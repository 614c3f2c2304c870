package com.bytedance.sdk.openadsdk.audio;

/**
 * Hears the media volume change (utils.DeviceUtils.AudioInfoReceiver calls it with the new level;
 * the reward page's RewardWebController2 reports a crossing to or from zero as mute or unmute).
 */
public interface ErrorListener {
    void onAudioStateChanged(int audioState);
}
