package com.moloco.sdk.internal.publisher.nativead

import android.content.Context
import android.net.Uri
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.internal.publisher.nativead.ui.NativeAdClickableView
import com.moloco.sdk.publisher.NativeAd
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.AdViewBinder

/**
 * The publisher's view of a native ad's loaded assets ([nativeAd]: texts and files by asset id), and the click
 * the ad's media view reports to ([onClick]). The asset ids are the request's, which the tree does not hold: the
 * ids below are plain ones of the project's own. The media view is a NativeAdClickableView over the main image,
 * built on the first read once the ad is loaded (none without a main image); its binder gives the cover the ad's title
 * as its description, and its clicks go to [onClick].
 */
internal class NativeAdAssetsImpl(private val context: Context) : NativeAd.Assets {
    @Volatile
    var nativeAd: NativeAdAssets? = null
        set(value) {
            field = value
            builtMediaView = null
        }

    private var builtMediaView: View? = null

    var onClick: (() -> Unit)? = null

    override val title: String? get() = nativeAd?.texts?.get(TITLE)
    override val description: String? get() = nativeAd?.texts?.get(DESCRIPTION)
    override val callToActionText: String? get() = nativeAd?.texts?.get(CALL_TO_ACTION)
    override val sponsorText: String? get() = nativeAd?.texts?.get(SPONSOR)
    override val iconUri: Uri? get() = nativeAd?.files?.get(ICON)?.let(Uri::fromFile)
    override val mainImageUri: Uri? get() = nativeAd?.files?.get(MAIN_IMAGE)?.let(Uri::fromFile)
    override val rating: Float? get() = nativeAd?.texts?.get(RATING)?.toFloatOrNull()
    override val mediaView: View?
        get() {
            val cover = mainImageUri ?: return null
            return builtMediaView ?: NativeAdClickableView(
                context, cover, AdViewBinder { it.contentDescription = title }, { onClick?.invoke() },
            ).also { builtMediaView = it }
        }

    fun destroy() {
        nativeAd = null
        onClick = null
    }

    companion object {
        const val TITLE = 1
        const val ICON = 2
        const val MAIN_IMAGE = 3
        const val DESCRIPTION = 4
        const val SPONSOR = 5
        const val CALL_TO_ACTION = 6
        const val RATING = 7
    }
}
