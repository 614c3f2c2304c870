package com.bytedance.sdk.openadsdk.gl.request;

/**
 * A new ad request as AdRequestConfig.createRequest hands it out (no caller in the tree reads a member of it yet).
 */
public class AdRequest {
}
