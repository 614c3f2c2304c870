package com.moloco.sdk.internal.publisher.nativead.model

import android.net.Uri
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData.Asset
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.DataAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.ImageAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.TitleAssetValue
import com.moloco.sdk.internal.publisher.nativead.model.NativeAssetValue.VideoAssetValue
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.VideoRenderer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreloadRecordTest {

    @Test
    fun preloadedValuesAreFoundByAssetIdAndKind() {
        val renderer = object : VideoRenderer {}
        val icon = ImageAssetValue(Asset.ImageAsset(1, true, 64, 64, "https://cdn.example/icon.png"))
        val title = TitleAssetValue(Asset.TitleAsset(2, true, "Play now", 25))
        val cta = DataAssetValue(Asset.DataAsset(3, false, 12, "Install", null, null), Uri.parse("https://store.example/app"))
        // A video preloaded under the title's id shadows it in the combined view.
        val video = VideoAssetValue(Asset.VideoAsset(2, false, "https://cdn.example/clip.mp4"), renderer)
        val record = PreloadRecord(mapOf(1 to icon), mapOf(3 to cta), mapOf(2 to title), mapOf(2 to video), emptyList())

        assertEquals("https://cdn.example/icon.png", record.getImageUrl(1))
        assertEquals("Play now", record.getTitle(2))
        assertEquals(Uri.parse("https://store.example/app"), record.getDataUri(3))
        assertSame(renderer, record.getVideoRenderer(2))
        // Each lookup answers only for its own kind.
        assertNull(record.getVideoRenderer(1))
        assertNull(record.getTitle(3))
        assertEquals(mapOf(1 to icon, 3 to cta, 2 to video), record.allValues)
        assertEquals(false, record.allValues.getValue(2).required)
    }
}
