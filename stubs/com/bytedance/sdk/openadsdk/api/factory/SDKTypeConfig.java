/*
 * STAND-IN for the public API of Pangle SDKTypeConfig: the network is not rebuilt. Members the SDK's init
 * (init.SdkInitializer) calls only.
 */
package com.bytedance.sdk.openadsdk.api.factory;

/** The factory the public API asks for an SDK type's ad loaders. */
public final class SDKTypeConfig {
    private static volatile ISDKTypeFactory sdkTypeFactory;

    private SDKTypeConfig() {
    }

    public static void setSdkTypeFactory(ISDKTypeFactory factory) {
        sdkTypeFactory = factory;
    }

    public static ISDKTypeFactory getSdkTypeFactory() {
        return sdkTypeFactory;
    }
}
