package com.brilano.sdk.mediation.adapters.mbg;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.StringDecoder;
import com.brilano.sdk.core.api.ATBidRequestInfo;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Mintegral's bid info job: MbgInitManager.requestBidInfo starts the SDK with the app's id and key,
 * then answers bid request info carrying the SDK's buyer id.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class MbgBidInfoTest {

    private static final class Answer implements ATBidRequestInfoListener {
        final CountDownLatch answered = new CountDownLatch(1);
        ATBidRequestInfo info;
        String error;

        @Override
        public void onSuccess(ATBidRequestInfo bidRequestInfo) {
            info = bidRequestInfo;
            answered.countDown();
        }

        @Override
        public void onFailed(String errorInfo) {
            error = errorInfo;
            answered.countDown();
        }
    }

    @Test
    public void startedSdkAnswersBidInfoWithItsBuyerId() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Map<String, Object> serverExtra = new HashMap<>();
        serverExtra.put(StringDecoder.d(13973), "app-1");
        serverExtra.put(StringDecoder.d(16902), "key-1");
        serverExtra.put(StringDecoder.decode(2985), "unit-1");
        Answer answer = new Answer();
        MbgInitManager.getInstance().requestBidInfo(app, serverExtra, new HashMap<String, Object>(), 0, answer);
        assertTrue(answer.answered.await(5, TimeUnit.SECONDS));
        assertNull(answer.error);
        assertNotNull(answer.info.toRequestJSONObject().optString(StringDecoder.decode(23187), null));
    }
}
