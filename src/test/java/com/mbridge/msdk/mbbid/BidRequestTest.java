package com.mbridge.msdk.mbbid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.StringDecoder;
import com.SigL360;
import android.os.Looper;

import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.mbbid.common.middle.BidRequester;
import com.mbridge.msdk.mbbid.out.BidListennning;
import com.mbridge.msdk.mbbid.out.BidResponsed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import mbserver.MBServer;

@RunWith(RobolectricTestRunner.class)
public class BidRequestTest {
    private static final MBServer server = new MBServer();
    private final List<String> heard = new CopyOnWriteArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("mbridge.host", "127.0.0.1:" + server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void aBidRequestSendsTheUnitsBidFieldsAndHandsTheAnswerToItsListener() throws Exception {
        SdkController.getInstance().setContext(RuntimeEnvironment.getApplication());
        SdkController.getInstance().setAppId("app-d");
        SdkController.getInstance().setAppKey("key-d");
        // An answer without a bid token: the server has no bid for the unit.
        server.adStatus = 200;
        server.campaigns.add("{\"id\":\"c1\"}");
        BidRequester requester = new BidRequester("pd", "ud", "tok");
        requester.setAdType(94);
        requester.setListener(new BidListennning() {
            public void onSuccessed(BidResponsed response) {
                heard.add("won " + response.getBidToken());
            }

            public void onFailed(String reason) {
                heard.add("failed " + reason);
            }
        });
        requester.loadBid(true);
        long end = System.currentTimeMillis() + 10000;
        while (heard.isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("[failed no fill]", heard.toString());
        String request = server.requests.stream().filter(r -> r.contains(StringDecoder.decode(2985) + "=ud")).findFirst().orElse("");
        // The unit, its placement and bid token, the request's format flag and the device fields the bid device request adds.
        assertTrue(server.requests.toString(), request.contains(StringDecoder.decode(6428) + "=pd") && request.contains(StringDecoder.decode(44309) + "=tok")
                && request.contains(StringDecoder.decode(31348) + "=" + StringDecoder.decode(21)) && request.contains(SigL360.d(15388) + "=" + StringDecoder.decode(21)) && request.contains(StringDecoder.decode(31335) + "="));
    }
}
