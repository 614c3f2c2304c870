package com.belrenor.adloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.belrenor.activation.InitContext;
import com.belrenor.activation.InitHandler;
import com.belrenor.activation.SdkReadyHandler;
import com.belrenor.core.SdkCore;
import com.SigL360;
import com.belrenor.errors.AdListener2;
import com.belrenor.sdk.api.AdError;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A load request runs the loader chain: the SDK-ready step stops a request without a placement
 * and its listener hears the error once; a request that passes moves on to the next step, whose
 * result reaches the listener; a request that waits on the SDK's start fails when the start fails.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class LoadChainTest {
    private final List<Object> loaded = new ArrayList<>();
    private final List<AdError> failed = new ArrayList<>();

    private AdConfig2 request(String placementId) {
        AdConfig2 request = new AdConfig2();
        request.context = RuntimeEnvironment.getApplication();
        request.placementId = placementId;
        request.listener = new AdListener2<Object>() {
            @Override
            public void onAdLoaded(Object ad) {
                loaded.add(ad);
            }

            @Override
            public void onAdLoadFail(AdError error) {
                failed.add(error);
            }
        };
        return request;
    }

    @Test
    public void requestWithoutPlacementFailsOnce() {
        SdkReadyHandler ready = new SdkReadyHandler();
        AdConfig2 request = request("");

        ready.load(request);
        ready.fail(request);

        assertEquals(1, failed.size());
        assertNotNull(failed.get(0));
        assertTrue(request.finished.get());
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void passingStepHandsRequestToNextLoader() {
        final Object ad = new Object();
        AdLoader2 first = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 request) {
                return true;
            }
        };
        first.nextLoader = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 request) {
                request.result = new AdResult();
                request.result.ad = ad;
                succeed(request);
                return false;
            }
        };
        AdConfig2 request = request("p1");

        first.load(request);

        assertEquals(1, loaded.size());
        assertSame(ad, loaded.get(0));
        assertNull(request.error);
        assertTrue(failed.isEmpty());
    }

    @Test
    public void requestWaitingOnStartFailsWhenStartFails() {
        AdLoader2 next = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 request) {
                loaded.add(request);
                return true;
            }
        };
        AdLoader2 init = new SdkReadyHandler();
        init.nextLoader = next;
        AdConfig2 request = request("p1");

        // The SDK was never initialised, so its start reports a failure.
        new InitContext(init, SdkCore.getInstance(), request).run();

        assertEquals(1, failed.size());
        assertNotNull(request.error);
        assertTrue(loaded.isEmpty());
    }

    @Test
    public void aRequestEntersTheStartOnce() {
        SdkCore core = SdkCore.getInstance();
        core.validated = true;
        core.started = true;
        AdLoader2 init = new InitHandler();
        init.nextLoader = new AdLoader2() {
            @Override
            public boolean tryLoad(AdConfig2 request) {
                loaded.add(request);
                return true;
            }
        };
        AdConfig2 request = request("p1");
        try {
            init.load(request);
            assertEquals(1, loaded.size());
            assertNotNull(request.dimensions);
            assertTrue(request.dimensions.startTime > 0);

            init.load(request);
            assertEquals(1, loaded.size());
            assertEquals(SigL360.d(16931), failed.get(0).getCode());
        } finally {
            core.validated = false;
            core.started = false;
        }
    }
}
