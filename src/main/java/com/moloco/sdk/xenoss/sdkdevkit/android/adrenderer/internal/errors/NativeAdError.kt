package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors

/** Native ad failures: its markup does not parse, or a required asset does not load. */
internal enum class NativeAdError : RenderError {
    NATIVE_AD_PARSING_ERROR,
    // Own name (none in the tree): a required image or video asset could not be downloaded.
    NATIVE_AD_ASSET_LOAD_ERROR,
}
