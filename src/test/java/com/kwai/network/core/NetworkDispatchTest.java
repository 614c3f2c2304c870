package com.kwai.network.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.kuaishou.commercial.utility.ioc.ServiceManager;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * NetworkModule registers the network service; it sends a request on the SDK's executor through its HTTP client; a request
 * that no server answers reaches the caller's result as a failure with code -1.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class NetworkDispatchTest {
    @Test
    public void unansweredRequestFails() throws Exception {
        ServiceManager.init(RuntimeEnvironment.getApplication());
        ServiceManager.register(ExecutorProvider.class, new ExecutorProviderImpl());
        new NetworkModule().initialize(RuntimeEnvironment.getApplication());
        AdRequest2 request = new ExtraJsonBuilder();
        request.url = "http://127.0.0.1:1/ad";
        CountDownLatch done = new CountDownLatch(1);
        AtomicInteger code = new AtomicInteger();

        ServiceManager.get(NetworkService.class).dispatch(request, new AdService.AdResult<Object>() {
            @Override
            public void onSuccess(AdService.AdRequest2 req, Object data, CallbackResult result) {
                done.countDown();
            }

            @Override
            public void onFailure(AdService.AdRequest2 req, Exception exception, CallbackResult result) {
                code.set(result.code);
                done.countDown();
            }
        });

        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(-1, code.get());
    }
}
