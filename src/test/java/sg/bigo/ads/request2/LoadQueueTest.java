package sg.bigo.ads.request2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import bigoserver.BigoAdServer;
import sg.bigo.ads.BigoAdSdk;
import sg.bigo.ads.api.AdConfig;

/** The load queue sends a slot's request to the ad server stand-in and hands on its ads, or fails a slot it has no setting for. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadQueueTest {
    private final BigoAdServer server = new BigoAdServer();
    private a_2 loader;

    @Before
    public void setUp() throws Exception {
        server.start();
        BigoAdSdk.initialize(RuntimeEnvironment.getApplication(), new AdConfig.Builder().setAppId("10001").build(), null);
        loader = BigoAdSdk.getLoader();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** Queues a load of the slot and waits for its outcome: the ads, or the failure code. */
    private Object load(String slot, int adType) throws InterruptedException {
        final AtomicReference<Object> outcome = new AtomicReference<>();
        a_2.a(loader, new a_2.a_3(new sg.bigo.ads.api.b(slot, adType), new sg.bigo.ads.cb.c() {
            @Override
            public void a(int id, Object info, Object[] ads) {
                outcome.set(ads);
            }

            @Override
            public void a(int id, int code, int subCode, String message, Object extra) {
                outcome.set(code);
            }
        }, (byte) 0));
        for (int i = 0; i < 200 && outcome.get() == null; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return outcome.get();
    }

    @Test
    public void loadsTheSlotsAdFromTheServer() throws Exception {
        server.ads.put("slot-1", new JSONArray().put(new JSONObject().put("id", "ad-7").put("adtype", 3).put("title", "Seven")));
        loader.c_3.a(new sg.bigo.ads.config2.n("slot-1", 3));

        Object[] ads = (Object[]) load("slot-1", 3);

        assertNotNull(ads);
        assertEquals(1, ads.length);
        sg.bigo.ads.api.core.g ad = (sg.bigo.ads.api.core.g) ads[0];
        assertEquals("ad-7", ad.a.b());
        assertEquals("Seven", ad.a.c());
        assertEquals(1, server.served);
        // The request carries the app's facts from the loader's record: here the app key.
        assertEquals("10001", server.last.getString(com.StringDecoder.decode(19843)));
    }

    @Test
    public void failsASlotWithoutSettingOrFill() throws Exception {
        assertEquals(1014, load("unknown", 3));
        loader.c_3.a(new sg.bigo.ads.config2.n("empty", 3));
        assertEquals(1001, load("empty", 3));
    }
}
