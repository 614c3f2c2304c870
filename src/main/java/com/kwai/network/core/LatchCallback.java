/*
 * Ad request callback that counts a shared latch down on success and on error alike, so a thread
 * waiting on the latch is released whatever the outcome; the error path also logs the exception
 * text.
 */
package com.kwai.network.core;

import com.StringDecoder;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public final class LatchCallback extends AdService.AdCallback {
    public final CountDownLatch latch;

    /**
     * Only the class and latch are kept; the builder and list arguments are not stored, and a null
     * latch is allowed.
     */
    public LatchCallback(Class cls, ExtraJsonBuilder extraJsonBuilder, List list, CountDownLatch countDownLatch) {
        super(cls);
        this.latch = countDownLatch;
    }

    @Override
    public void onSuccess(AdService.AdRequest2 adRequest2, Object obj, AdService.AdResult.CallbackResult callbackResult) {
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }

    @Override
    public void onError(AdService.AdRequest2 adRequest2, Exception exc, AdService.AdResult.CallbackResult callbackResult) {
        StringBuilder message = new StringBuilder(StringDecoder.decode(30865));
        // A null exception leaves just the message prefix.
        message.append(exc == null ? "" : exc.toString());
        Logger4.logInfo(StringDecoder.decode(2901), message.toString());
        CountDownLatch countDownLatch = this.latch;
        if (countDownLatch != null) {
            countDownLatch.countDown();
        }
    }
}
