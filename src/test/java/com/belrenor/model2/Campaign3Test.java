package com.belrenor.model2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class Campaign3Test {
    // A stored campaign read back keeps the time it was made, so its refresh and expiry windows go on.
    @Test
    public void storedCampaignKeepsItsCreationTime() throws Exception {
        Campaign3 stored = new Campaign3();
        stored.adId = "c1";
        stored.createdAt = 1_000_000L;
        assertEquals(1_000_000L, Campaign3.fromJsonLenient(Campaign3.toJson(stored)).createdAt);
    }
}
