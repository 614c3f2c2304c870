package com.mbridge.msdk.out;

import com.mbridge.msdk.foundation.controller.SdkController;

/** The channel the app (or its mediation) names for the SDK: requests carry it through SdkController. */
public class ChannelManager {

    public static void setChannel(String channel) {
        SdkController.getInstance().setChannel(channel);
    }
}
