/*
 * STAND-IN for the public API of Pangle ISDKTypeFactory: the network is not rebuilt. Members the SDK's init
 * (init.SdkInitializer) calls only.
 */
package com.bytedance.sdk.openadsdk.api.factory;

public interface ISDKTypeFactory {
    IADTypeLoaderFactory createADTypeLoaderFactory(String sdkType);
}
