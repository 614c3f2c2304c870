package com.belrenor.advanced;

import com.belrenor.listener.LoadCallback;

/**
 * What a native advanced load (nativeadvanced.AdvancedNativeController) reports to: the ad's
 * controller, which renders the loaded campaign, and the load's callback.
 */
public final class CampaignHolder {
    public NativeAdvancedController controller;
    public LoadCallback loadCallback;
}
