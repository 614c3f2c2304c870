package sg.bigo.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.SigL360;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sg.bigo.ads.api.core.AdRequest2;
import sg.bigo.ads.response2.AdItem;
import sg.bigo.ads.response2.AdItem2;
import sg.bigo.ads.response2.FullScreenAdItem;

@RunWith(RobolectricTestRunner.class)
public class AdModelTest {
    // The ad's JSON keys are hidden strings; their tokens stand for them.
    private static String ad(int type, long ttl) throws Exception {
        return new JSONObject()
                .put(SigL360.d(87779), type)
                .put(SigL360.d(84), "Sunset Drama")
                .put(SigL360.d(14635), "app://drama/7")
                .put(SigL360.d(94294), ttl)
                .toString();
    }

    @Test
    public void serverJsonBuildsTheAdOfItsType() throws Exception {
        AdItem video = AdItem.create(1L, new AdRequest2(), null, ad(1, 300));
        assertTrue(video instanceof AdItem2);
        assertEquals("Sunset Drama", video.getTitleText());
        assertEquals("app://drama/7", video.getDeepLink());
        assertFalse(video.isExpired());

        assertTrue(AdItem.create(2L, new AdRequest2(), null, ad(3, 300)) instanceof FullScreenAdItem);
        assertNull(AdItem.create(3L, new AdRequest2(), null, ad(4, 300)));
        assertNull(AdItem.create(4L, new AdRequest2(), null, "not json"));
    }

    @Test
    public void anAdWithoutTtlIsExpiredAtOnce() throws Exception {
        assertTrue(AdItem.create(5L, new AdRequest2(), null, ad(1, 0)).isExpired());
    }
}
