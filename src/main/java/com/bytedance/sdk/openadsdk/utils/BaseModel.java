package com.bytedance.sdk.openadsdk.utils;

/** Made once as the SDK starts its async init (init.SdkInitializer); the tree gives it no members. */
public class BaseModel {
}
