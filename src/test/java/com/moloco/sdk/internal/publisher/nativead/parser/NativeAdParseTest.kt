package com.moloco.sdk.internal.publisher.nativead.parser

import com.StringDecoder
import com.moloco.sdk.internal.publisher.nativead.model.NativeAdData
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NativeAdParseTest {
    // The response's field names are hidden strings: their tokens stand for them.
    private fun k(id: Int) = StringDecoder.d(id)

    private fun asset(id: Int, kind: Int, body: JSONObject, required: Int = 1) =
        JSONObject().put(k(745), id).put(k(18700), required).put(k(kind), body)

    @Test
    fun nativeAdResponseIsReadIntoItsAssetsAndTrackers() {
        val ad = JSONObject()
            .put(k(18731), "ad-7")
            .put(k(6620), "https://click.test/7")
            .put(k(4656), JSONArray().put("https://imp.test/1"))
            .put(k(4658), JSONArray().put(JSONObject().put(k(1349), 1).put(k(1297), 2).put(k(97), "https://ev.test/1")))
            .put(k(787), JSONObject().put(k(97), "Shop").put(k(4654), JSONArray().put("com.shop")))
            .put(k(4630), JSONArray()
                .put(asset(1, 4631, JSONObject().put(k(877), "Big sale").put(k(7269), 25)))
                .put(asset(2, 184, JSONObject().put(k(185), 300).put(k(1148), "https://img.test/a.png"), required = 0))
                .put(asset(3, 4633, JSONObject().put(k(97), "4.5").put(k(42), 3)))
                .put(asset(4, 4215, JSONObject().put(k(4643), "<VAST/>")))
                .put(JSONObject().put(k(4631), JSONObject().put(k(877), "no id"))))

        // The fields may also come wrapped in the response object.
        val parsed = NativeAdParser().parseNativeAd(JSONObject().put(k(2417), ad).toString()).getOrThrow()

        assertEquals("ad-7", parsed.adId)
        assertEquals("https://click.test/7", parsed.clickUrl)
        assertEquals(listOf("https://imp.test/1"), parsed.trackers)
        assertEquals("https://ev.test/1", parsed.events.single().trackingUrl)
        assertEquals(listOf("com.shop"), parsed.markup!!.params)
        // The entry without an id is skipped.
        assertEquals(listOf(1, 2, 3, 4), parsed.assets.map { it.id })
        val title = parsed.assets[0] as NativeAdData.Asset.TitleAsset
        assertEquals("Big sale", title.text)
        assertTrue(title.required)
        val image = parsed.assets[1] as NativeAdData.Asset.ImageAsset
        assertFalse(image.required)
        assertEquals(300, image.width)
        assertNull(image.height)
        assertEquals(3, (parsed.assets[2] as NativeAdData.Asset.DataAsset).dataType)
        assertEquals("<VAST/>", (parsed.assets[3] as NativeAdData.Asset.VideoAsset).url)
    }

    @Test
    fun aMissingMandatoryFieldFailsTheWholeAd() {
        val ad = JSONObject().put(k(4630), JSONArray().put(asset(1, 184, JSONObject().put(k(185), 300))))
        assertTrue(NativeAdParser().parseNativeAd(ad.toString()).isFailure)
    }
}
