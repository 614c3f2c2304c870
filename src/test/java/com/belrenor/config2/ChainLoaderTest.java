package com.belrenor.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.StringDecoder;
import com.SigL360;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.adresponse.AdResponse;
import com.belrenor.adresponse.BaseResponse;
import com.belrenor.core.SdkCore;
import com.belrenor.feedparse.Config2;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A wrapper chain: the first document names the next wrapper's url, which is fetched from a server
 * on 127.0.0.1; the chain ends at the document without one and hands on its first and last response,
 * linked, with both documents. Tag names are the hidden-string tokens ("s" + id) the parsers ask for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ChainLoaderTest {

    private static String wrapper(String title, String next) {
        return "<" + StringDecoder.decode(691) + " " + StringDecoder.decode(1707) + "=\"1\"><" + StringDecoder.decode(58805) + "/><" + SigL360.getString(692) + " " + StringDecoder.decode(745) + "=\"a1\"><" + StringDecoder.decode(122) + "><" + StringDecoder.decode(124) + ">" + title + "</" + StringDecoder.decode(124) + "></" + StringDecoder.decode(122) + ">"
                + (next == null ? "" : "<" + StringDecoder.decode(121) + "><" + StringDecoder.decode(689) + ">" + next + "</" + StringDecoder.decode(689) + "></" + StringDecoder.decode(121) + ">") + "</" + SigL360.getString(692) + "></" + StringDecoder.decode(691) + ">";
    }

    @Test
    public void chainFollowsNextWrapperToTheEnd() throws Exception {
        SdkCore.getInstance().appContext = RuntimeEnvironment.getApplication();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/wrapper2", exchange -> {
            byte[] body = wrapper("Inline", null).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            final CountDownLatch done = new CountDownLatch(1);
            final BaseResponse[][] heard = {null};
            final JSONArray[] documents = {null};
            ChainLoader chain = new ChainLoader(new AdRequestInfo(), false, new AdiSignalProvider() {
                @Override
                public void report(int code, String message) {
                    done.countDown();
                }

                @Override
                public void report(BaseResponse[] responses, JSONArray read) {
                    heard[0] = responses;
                    documents[0] = read;
                    done.countDown();
                }
            });

            chain.addWrapper(wrapper("Wrapper", "http://127.0.0.1:" + server.getAddress().getPort() + "/wrapper2"));

            assertTrue(done.await(10, TimeUnit.SECONDS));
            AdResponse first = (AdResponse) heard[0][0];
            AdResponse last = (AdResponse) heard[0][1];
            assertSame(last, first.next);
            assertEquals("Inline", ((Config2) last.layouts.entries.get(0)).layout.header.text);
            assertEquals(2, documents[0].length());
        } finally {
            server.stop(0);
        }
    }
}
