package com.bytedance.sdk.openadsdk.config;

/**
 * The base of the SDK's request config helpers (ConfigResolver); it holds nothing of its own.
 */
public abstract class BaseConfig {
}
