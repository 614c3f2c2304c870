package com.mbridge.msdk.mbnative.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.db.CampaignDao;
import com.mbridge.msdk.foundation.db.CampaignDbHelper;
import com.mbridge.msdk.foundation.entity.CampaignEx;
import com.mbridge.msdk.out.Campaign;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeCampaignCacheTest {
    private static CampaignEx campaign(String id, long timestamp) throws Exception {
        return CampaignEx.parseCampaignWithBackData(new JSONObject()
                .put("id", id).put("type", 2).put("timestamp", timestamp).put("cacheLevel", 1));
    }

    @Test
    public void savedCampaignsLoadUntilTheyExpireThenFallBackAndAreDropped() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        NativeCampaignCache cache = new NativeCampaignCache(1);

        List<Campaign> fresh = new ArrayList<>();
        fresh.add(campaign("c1", System.currentTimeMillis()));
        cache.save("key-a", fresh);
        List<Campaign> loaded = cache.load("key-a", 2);
        assertEquals(1, loaded.size());
        assertEquals("c1", ((CampaignEx) loaded.get(0)).getId());
        assertEquals(0, cache.load("key-a", 3).size());

        // Two hours old: past the first level's hour, it moves to the second level, which is past its hour too.
        List<Campaign> old = new ArrayList<>();
        old.add(campaign("c2", System.currentTimeMillis() - 2 * 3600_000L));
        cache.save("key-b", old);
        assertNull(cache.load("key-b", 2));
        assertNull(cache.loadAlternate("key-b", 2));
        assertEquals(0, cache.loadAlternate("key-b", 2).size());
    }

    @Test
    public void aLoadedCampaignIsKeptUnderItsBidOnce() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        CampaignEx loaded = campaign("c3", System.currentTimeMillis());
        CampaignDao.getInstance(CampaignDbHelper.getInstance(RuntimeEnvironment.getApplication()))
                .insert("unit-1", Collections.singletonList(loaded));
        NativeCampaignCache cache = new NativeCampaignCache(1);

        cache.saveCampaign("bid-1", loaded, "unit-1");
        cache.saveCampaign("bid-1", loaded, "unit-1");
        List<Campaign> kept = cache.load("bid-1", 2);
        assertEquals(1, kept.size());
        assertEquals("c3", ((CampaignEx) kept.get(0)).getId());
    }
}
