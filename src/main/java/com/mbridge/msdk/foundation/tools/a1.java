package com.mbridge.msdk.foundation.tools;

/** String checks of the video listeners (written from CampaignVideoListener, the caller). */
public class a1 {
    /** Whether the text holds anything (not null, not empty). */
    public static boolean b(String text) {
        return text != null && text.length() > 0;
    }
}
