/*
 * Pairs an asset with what is needed to show it: image and title values copy the asset's url or
 * text, video values carry a VideoRenderer and data values carry a Uri. Every value exposes the
 * wrapped asset's id and required flag.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderer

internal sealed class NativeAssetValue(val asset: NativeAdData.Asset) {
    val assetId = asset.id
    val required = asset.required

    class ImageAssetValue(image: NativeAdData.Asset.ImageAsset) : NativeAssetValue(image) {
        val url = image.url
    }

    class VideoAssetValue(video: NativeAdData.Asset.VideoAsset, val renderer: VideoRenderer) : NativeAssetValue(video)

    class TitleAssetValue(title: NativeAdData.Asset.TitleAsset) : NativeAssetValue(title) {
        val text = title.text
    }

    class DataAssetValue(data: NativeAdData.Asset.DataAsset, val uri: Uri) : NativeAssetValue(data)
}
