/*
 * STAND-IN for the public API of Pangle PAGConfig: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    public final String appId;
    public final boolean debugLog;

    PAGConfig(String appId, boolean debugLog) {
        this.appId = appId;
        this.debugLog = debugLog;
    }

    public static class Builder {
        private String appId = "";
        private boolean debugLog;

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            this.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return new PAGConfig(appId, debugLog);
        }
    }
}
