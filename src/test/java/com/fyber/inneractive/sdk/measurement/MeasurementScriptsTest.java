package com.fyber.inneractive.sdk.measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.iab.omid.library.fyber.adsession.VerificationScriptResource;

import fyberserver.FyberAdServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The measurement manager's scripts are fetched into the cache; the verification scripts of a VAST ad become the session's resources. */
@RunWith(RobolectricTestRunner.class)
public class MeasurementScriptsTest {
    private final FyberAdServer server = new FyberAdServer();
    private String base;

    @Before
    public void startServer() throws Exception {
        base = "http://127.0.0.1:" + server.start(18702);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
        }
    }

    @Test
    public void scriptIsFetchedAndServedFromTheCacheWhenTheServerLosesIt() throws Exception {
        server.media.put("omid.js", "var omid = 1;".getBytes(StandardCharsets.UTF_8));
        String url = base + "/media/omid.js";
        e fetched = new e();
        e.a(RuntimeEnvironment.getApplication(), url, "omid", fetched.g);
        await(() -> fetched.b != null);
        assertEquals("var omid = 1;", fetched.b);

        server.media.clear();
        e again = new e();
        e.a(RuntimeEnvironment.getApplication(), url, "omid", again.g);
        await(() -> again.b != null);
        assertEquals("var omid = 1;", again.b);

        e missing = new e();
        e.a(RuntimeEnvironment.getApplication(), base + "/media/other.js", "other", missing.h);
        Thread.sleep(300);
        assertNull(missing.c);
    }

    @Test
    public void scriptsWithAUrlBecomeResourcesKeyedOnlyWithVendorAndParameters() throws Exception {
        h keyed = new h();
        keyed.a = new URL(base + "/v1.js");
        keyed.e = "vendor";
        keyed.d = "params";
        h plain = new h();
        plain.a = new URL(base + "/v2.js");
        plain.e = "vendor";
        h noUrl = new h();
        List resources = new f().a(Arrays.asList(keyed, plain, noUrl));

        assertEquals(2, resources.size());
        VerificationScriptResource first = (VerificationScriptResource) resources.get(0);
        assertEquals("vendor", first.vendorKey);
        assertEquals("params", first.verificationParameters);
        assertNull(((VerificationScriptResource) resources.get(1)).vendorKey);
    }
}
