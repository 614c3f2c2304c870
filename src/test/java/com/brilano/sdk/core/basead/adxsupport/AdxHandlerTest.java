package com.brilano.sdk.core.basead.adxsupport;

import static org.junit.Assert.assertTrue;

import com.brilano.sdk.core.basead.adx.api.IATAdxHandler;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.config2.BidResponse;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An ADX bid's loss: the bid's loss notice address is called. */
@RunWith(RobolectricTestRunner.class)
public class AdxHandlerTest {

    @Test
    public void aLossCallsTheBidsLossNotice() throws Exception {
        final CountDownLatch lossHeard = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/loss")) {
                lossHeard.countDown();
            }
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            String base = "http://127.0.0.1:" + server.getAddress().getPort();
            BidResponse bid = new BidResponse(true, 2.0, 2.0, "t", base + "/win", base + "/loss", "", "");
            AdRequestPayload payload = new AdRequestPayload();
            payload.setPlacementId("p-1");
            AdxHandler handler = new AdxHandler(bid, new AdOffer(1), payload);

            handler.notifyLose(IATAdxHandler.LOSS_REASON.LOSS_TO_HIGHER_BID, 1.5, null);

            assertTrue(lossHeard.await(10, TimeUnit.SECONDS));
        } finally {
            server.stop(0);
        }
    }
}
