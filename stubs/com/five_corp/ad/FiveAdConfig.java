// Stand-in for the Five ad SDK's config (not served): the app id it was made with.
package com.five_corp.ad;

public class FiveAdConfig {
    public final String appId;

    public FiveAdConfig(String appId) {
        this.appId = appId;
    }
}
