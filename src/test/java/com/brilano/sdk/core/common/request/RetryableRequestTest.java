package com.brilano.sdk.core.common.request;

import static org.junit.Assert.assertEquals;

import com.StringDecoder;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdResponseData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A notice request with response data: its outcome is written into the data before it is handed on. */
@RunWith(RobolectricTestRunner.class)
public class RetryableRequestTest {

    @Test
    public void theOutcomeIsWrittenIntoTheDataItHandsOn() {
        AdResponseData answered = new AdResponseData();
        AdResponseData failed = new AdResponseData();

        RetryableRequest.createWithRequest("http://127.0.0.1/notice", answered).parseResponse(null);
        RetryableRequest.createWithRequest("http://127.0.0.1/notice", failed)
                .onFailure(ErrorCode.getErrorCode("e", "500", "server error"));

        assertEquals(StringDecoder.decode(16619), answered.getPageUrl());
        assertEquals("500", failed.getPageUrl());
        assertEquals("server error", failed.getAdTag());
    }
}
