package com.brilano.sdk.core.common.inner.mixad.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brilano.sdk.core.common.ad.offer.NativeOffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A native offer's texts reach the item under the names the ad views read, and its settings come from the same offer. */
@RunWith(RobolectricTestRunner.class)
public class MixNativeAdTest {

    @Test
    public void offerFillsWhatTheViewsRead() {
        NativeOffer offer = new NativeOffer() {
            {
                iconImageUrl = "http://127.0.0.1/icon.png";
                mainImageUrl = "http://127.0.0.1/main.png";
                callToActionText = "Install";
                descriptionText = "A game";
                title = "Title";
                starRating = 4.7;
                clickType = 1;
                slotIndex = 3;
            }
        };

        MixNativeAd item = new MixNativeAd(offer);

        assertEquals("http://127.0.0.1/icon.png", item.getIconUrl());
        assertEquals("http://127.0.0.1/main.png", item.getFooter());
        assertEquals("Install", item.getRegion());
        assertEquals("A game", item.getDescription());
        assertEquals("Title", item.getTitle());
        assertEquals(4, item.getScore());
        assertEquals("", item.getItemName());
        MixAdSettings settings = (MixAdSettings) item.getTarget();
        assertTrue(settings.isClickable());
        assertEquals(3, settings.getSlotIndex());
    }
}
