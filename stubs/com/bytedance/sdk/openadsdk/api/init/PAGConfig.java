/*
 * STAND-IN for the public API of Pangle PAGConfig: the network is not rebuilt. A load answers loaded, a
 * show answers shown and then dismissed, a rewarded show grants its reward. Members the mediation
 * layer calls only.
 */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig implements com.bytedance.sdk.openadsdk.InitConfig {
    public final String appId;
    public final boolean debugLog;

    PAGConfig(String appId, boolean debugLog) {
        this.appId = appId;
        this.debugLog = debugLog;
    }

    public boolean getDebugLog() {
        return debugLog;
    }

    // What the SDK's init reads of its config (init.SdkInitializer): the app id, and defaults for the rest.
    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getData() {
        return null;
    }

    @Override
    public String getPackageName() {
        return null;
    }

    @Override
    public int getPA() {
        return 0;
    }

    @Override
    public boolean isUseTextureView() {
        return false;
    }

    @Override
    public int getTitleBarTheme() {
        return 0;
    }

    @Override
    public String getAdxId() {
        return null;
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
