package com.brilano.sdk.core.api;

/** Switches the app sets before starting the SDK. SdkCore.showInitError shows its toast only while the tips are on. */
public class ATCommonConfig {
    public static boolean isShowInitErrorTips;
}
