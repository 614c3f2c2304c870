package com.brilano.sdk.mediation.adapters.fyb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.StringDecoder;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.fyber.inneractive.sdk.external.InneractiveAdManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** The adapter's init job: initSDK starts the Fyber SDK, applies the recorded consent and reports success once the SDK has started. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FybInitTest {

    @Test
    public void initSdkStartsTheFyberSdkAndReportsSuccess() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        FybInitManager manager = FybInitManager.getInstance();
        manager.setUserDataConsent(context, true, true);
        Map<String, Object> extras = new HashMap<>();
        extras.put(StringDecoder.decode(4416), "app-1");
        CountDownLatch done = new CountDownLatch(1);
        String[] failure = new String[1];
        manager.initSDK(context, extras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                done.countDown();
            }

            @Override
            public void onFail(String errorMsg) {
                failure[0] = errorMsg;
                done.countDown();
            }
        });
        assertTrue(InneractiveAdManager.wasInitialized());
        assertEquals(StringDecoder.decode(6392), InneractiveAdManager.mediationName);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals(null, failure[0]);
        assertEquals(Boolean.TRUE, InneractiveAdManager.gdprConsent);

        // the same app id again: success at once, the running SDK is kept
        boolean[] again = new boolean[1];
        manager.initSDK(context, extras, new MediationInitCallback() {
            @Override
            public void onSuccess() {
                again[0] = true;
            }

            @Override
            public void onFail(String errorMsg) {
            }
        });
        assertTrue(again[0]);
        assertTrue(InneractiveAdManager.wasInitialized());
    }
}
