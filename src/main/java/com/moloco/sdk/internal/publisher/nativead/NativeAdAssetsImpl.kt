package com.moloco.sdk.internal.publisher.nativead

import android.net.Uri
import android.view.View
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdAssets
import com.moloco.sdk.publisher.NativeAd

/**
 * The publisher's view of a native ad's loaded assets ([nativeAd]: texts and files by asset id), and the click
 * the ad's media view reports to ([onClick]). The asset ids are the request's, which the tree does not hold: the
 * ids below are plain ones of the project's own. The media view (NativeAdClickableView) is still out of the build
 * (it waits on ServiceLocator), so there is none.
 */
internal class NativeAdAssetsImpl : NativeAd.Assets {
    @Volatile
    var nativeAd: NativeAdAssets? = null

    var onClick: (() -> Unit)? = null

    override val title: String? get() = nativeAd?.texts?.get(TITLE)
    override val description: String? get() = nativeAd?.texts?.get(DESCRIPTION)
    override val callToActionText: String? get() = nativeAd?.texts?.get(CALL_TO_ACTION)
    override val sponsorText: String? get() = nativeAd?.texts?.get(SPONSOR)
    override val iconUri: Uri? get() = nativeAd?.files?.get(ICON)?.let(Uri::fromFile)
    override val mainImageUri: Uri? get() = nativeAd?.files?.get(MAIN_IMAGE)?.let(Uri::fromFile)
    override val rating: Float? get() = nativeAd?.texts?.get(RATING)?.toFloatOrNull()
    override val mediaView: View? get() = null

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
