package com.brilano.sdk.core.common.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.brilano.sdk.core.common.config2.BidResponse;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.storage.CacheStore;
import com.brilano.sdk.core.common.storage.StorageFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A stored bid is found by its key and slot; the key's bids are read from the store once and then kept. */
@RunWith(RobolectricTestRunner.class)
public class StoreManagerTest {

    private static BidResponse bid(String slotId, String token) {
        BidResponse bid = new BidResponse(true, 1.5, 1.5, token, "", "", "", "");
        bid.slotId = slotId;
        return bid;
    }

    @Test
    public void lookupReadsAKeysStoredBidsOnce() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        CacheStore store = CacheStore.of(StorageFactory.getInstance(app));
        store.submitForKey("request-1", bid("slot-1", "token-1"));

        assertEquals("token-1", StoreManager.getInstance().lookup("request-1", "slot-1").token);
        assertNull(StoreManager.getInstance().lookup("request-1", "slot-2"));

        store.submitForKey("request-1", bid("slot-2", "token-2"));
        assertNull(StoreManager.getInstance().lookup("request-1", "slot-2"));
    }

    @Test
    public void aStoredBidKeepsItsCreativeAndLandingPage() {
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.getInstance().initialize(app, "app-1", "key-1", null);
        BidResponse bid = bid("slot-1", "token-1");
        bid.creativeId = "creative-1";
        bid.landingUrl = "https://example.com/landing";
        CacheStore.of(StorageFactory.getInstance(app)).submitForKey("request-2", bid);

        BidResponse stored = StoreManager.getInstance().lookup("request-2", "slot-1");
        assertEquals("creative-1", stored.creativeId);
        assertEquals("https://example.com/landing", stored.landingUrl);
    }
}
