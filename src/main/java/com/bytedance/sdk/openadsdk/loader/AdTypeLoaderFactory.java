package com.bytedance.sdk.openadsdk.loader;

import com.bytedance.sdk.openadsdk.api.factory.IADTypeLoaderFactory;

/** The SDK's own loader factory, which the init hands the public API for every SDK type (init.SdkInitializer). */
public class AdTypeLoaderFactory implements IADTypeLoaderFactory {
}
