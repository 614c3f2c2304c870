package com.bytedance.sdk.openadsdk;

/** What the SDK is started with (init.SdkInitializer; the public PAGConfig is one). */
public interface InitConfig {
    String getAppId();

    String getData();

    String getPackageName();

    int getPA();

    boolean isUseTextureView();

    int getTitleBarTheme();

    String getAdxId();
}
