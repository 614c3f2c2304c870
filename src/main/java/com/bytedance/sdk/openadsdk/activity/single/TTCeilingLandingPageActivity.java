package com.bytedance.sdk.openadsdk.activity.single;

/**
 * The ceiling landing page's screen: only its listener is in the tree (AdWebViewClient tells it when a page reached
 * the ad's maximum depth); the screen itself is not.
 */
public class TTCeilingLandingPageActivity {

    public interface CeilingListener {
        void onMaxDepthReached();
    }
}
