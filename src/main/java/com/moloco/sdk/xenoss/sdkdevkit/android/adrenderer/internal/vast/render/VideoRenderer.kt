package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render

/**
 * The renderer that plays a native ad's preloaded video asset. The tree only hands it on with the
 * asset (NativeAssetValue.VideoAssetValue, PreloadRecord.getVideoRenderer): no member is called.
 */
internal interface VideoRenderer
