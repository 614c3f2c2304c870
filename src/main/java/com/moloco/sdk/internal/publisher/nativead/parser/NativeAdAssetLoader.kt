package com.moloco.sdk.internal.publisher.nativead.parser

import android.content.Context
import com.moloco.sdk.acm.http.HttpClientFactory
import com.moloco.sdk.internal.ApiEnvelope
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.NativeAdError
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.errors.RenderErrorCodes
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsBytes
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import java.io.File
import kotlin.time.Duration

/**
 * Loads a native ad's assets within [timeout]: texts are taken as they are, images and videos are downloaded into
 * the cache. A required asset that does not download fails the load with its HTTP status (0 when no response came);
 * an optional one is left out. Running out of time fails it with OPERATION_TIMEOUT.
 */
internal suspend fun parseNativeAdsWithContext(
    context: Context,
    assets: List<NativeAdData.Asset>,
    timeout: Duration,
): ApiEnvelope<NativeAdAssets, NativeAdParseException> = withTimeoutOrNull(timeout) {
    val texts = mutableMapOf<Int, String>()
    val files = mutableMapOf<Int, File>()
    // Own folder name (none in the tree).
    val dir = File(context.cacheDir, "moloco_native_assets").apply { mkdirs() }
    for (asset in assets) {
        val url = when (asset) {
            is NativeAdData.Asset.TitleAsset -> { texts[asset.id] = asset.text; null }
            is NativeAdData.Asset.DataAsset -> { texts[asset.id] = asset.value; null }
            is NativeAdData.Asset.ImageAsset -> asset.url
            is NativeAdData.Asset.VideoAsset -> asset.url
        } ?: continue
        val file = File(dir, Integer.toHexString(url.hashCode()))
        val status = download(url, file)
        if (status == 200) {
            files[asset.id] = file
        } else if (asset.required) {
            return@withTimeoutOrNull ApiEnvelope.Failure(NativeAdParseException(status, NativeAdError.NATIVE_AD_ASSET_LOAD_ERROR))
        }
    }
    ApiEnvelope.Success(NativeAdAssets(texts, files))
} ?: ApiEnvelope.Failure(NativeAdParseException(0, RenderErrorCodes.OPERATION_TIMEOUT))

// 200 once the file holds the body; else the response's status, or 0 when the request failed.
private suspend fun download(url: String, file: File): Int = withContext(Dispatchers.IO) {
    try {
        val response = HttpClientFactory.getClient().get(url)
        if (!response.status.isSuccess()) return@withContext response.status.value
        file.writeBytes(response.bodyAsBytes())
        200
    } catch (e: Exception) {
        0
    }
}
