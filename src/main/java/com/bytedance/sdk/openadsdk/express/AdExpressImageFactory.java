package com.bytedance.sdk.openadsdk.express;

/**
 * The factory the express renderer gets its pictures from (init.SdkInitializer hands one to AdExpressConfigHolder).
 * The renderer's calls on it stand nowhere in the tree, so it has no members of its own yet.
 */
public class AdExpressImageFactory {
}
