/*
 * STAND-IN for the public API of Pangle IADTypeLoaderFactory: the network is not rebuilt. Members the SDK's init
 * (init.SdkInitializer) calls only.
 */
package com.bytedance.sdk.openadsdk.api.factory;

/** Makes the loaders of an SDK type's ads (the SDK gives its own, loader.AdTypeLoaderFactory). */
public interface IADTypeLoaderFactory {
}
