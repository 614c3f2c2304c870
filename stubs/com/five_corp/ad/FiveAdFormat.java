// Stand-in for the Five ad SDK's ad formats (not served).
package com.five_corp.ad;

public enum FiveAdFormat {
    VIDEO_REWARD,
    INTERSTITIAL,
    CUSTOM_LAYOUT
}
