package com.brilano.sdk.core.common.um.interceptor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import com.SigL360;
import com.brilano.sdk.core.common.um.model.CheckResult;
import com.brilano.sdk.core.common.um.model.RequestKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A request key that keeps failing within the hour is refused until the hour ends; a success opens it. */
@RunWith(RobolectricTestRunner.class)
public class RequestCapTest {

    private static CheckResult failed() {
        CheckResult result = CheckResult.create();
        result.setCode(500);
        return result;
    }

    @Test
    public void keyOverItsFailureCapIsRefusedUntilASuccess() {
        HourlyRetryInterceptor interceptor = new HourlyRetryInterceptor(RuntimeEnvironment.getApplication());
        RequestKey key = RequestKey.of(SigL360.d(6210), "placement");

        assertNull(interceptor.check(RequestKey.of("other", "placement")));
        for (int i = 0; i < 4; i++) {
            assertFalse(interceptor.check(key).isBlocked());
            interceptor.onResult(failed(), key);
        }
        assertFalse(interceptor.check(key).isBlocked());
        interceptor.onResult(failed(), key);

        CheckResult refused = interceptor.check(key);
        assertTrue(refused.isBlocked());
        assertEquals(700, refused.getStatus());

        interceptor.onResult(CheckResult.create(), key);
        assertFalse(interceptor.check(key).isBlocked());
    }
}
