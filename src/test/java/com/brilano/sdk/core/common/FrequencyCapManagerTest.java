package com.brilano.sdk.core.common;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.brilano.sdk.core.common.config2.AdOffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A show the ad store records through the offer's counter caps that unit's next show for its show interval. */
@RunWith(RobolectricTestRunner.class)
public class FrequencyCapManagerTest {

    private static AdOffer offer(String unitId) {
        AdOffer offer = new AdOffer(0);
        offer.setUnitId(unitId);
        offer.setShowInterval(60000L);
        return offer;
    }

    @Test
    public void recordedShowCapsOnlyItsUnit() {
        AdOffer shown = offer("unit-shown");
        AdOffer other = offer("unit-other");
        assertFalse(FrequencyCapManager.getInstance().isShowCapped(shown));

        shown.getCounter().record(shown.getUnitId());

        assertTrue(FrequencyCapManager.getInstance().isShowCapped(shown));
        assertFalse(FrequencyCapManager.getInstance().isShowCapped(other));
    }
}
