/*
 * Holds the results of preloading native assets in one map per kind, keyed by asset id, along with
 * each asset that failed and its RenderError. Each typed getter looks in only its own map and
 * returns null when that kind has no entry for the id.
 */
package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData.Asset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.DataAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.ImageAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.TitleAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.VideoAssetValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderer

internal data class PreloadRecord(
    val imageValues: Map<Int, ImageAssetValue>,
    val dataValues: Map<Int, DataAssetValue>,
    val titleValues: Map<Int, TitleAssetValue>,
    val videoValues: Map<Int, VideoAssetValue>,
    val loadErrors: List<Pair<Asset, RenderError>>,
) {
    // Every preloaded asset value, keyed by asset id.
    val allValues: Map<Int, NativeAssetValue> by lazy {
        // This is built on first access. When keys collide the later map wins, so if id 3 is in
        // both imageValues and titleValues, allValues[3] is the title value.
        imageValues + dataValues + titleValues + videoValues
    }

    fun getVideoRenderer(assetId: Int): VideoRenderer? {
        return videoValues[assetId]?.renderer
    }

    fun getImageUrl(assetId: Int): String? {
        return imageValues[assetId]?.url
    }

    fun getTitle(assetId: Int): String? {
        return titleValues[assetId]?.text
    }

    fun getDataUri(assetId: Int): Uri? {
        return dataValues[assetId]?.uri
    }
}
