/*
 * Adapts a String network request to two callbacks: a response's result goes to handleResult,
 * while a failure is logged with its error code and turned into a readable message for
 * handleError.
 */
package com.mbridge.msdk.foundation.same.report.net;

import com.SigL360;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public abstract class ReportCallback extends NetRequest2<String> {

    private static final String TAG = "b";

    @Override
    public void onSuccess(NetResponse<String> response) {
        // A null response returns early, so neither abstract callback runs for it.
        if (response == null) {
            return;
        }
        handleResult(response.result);
    }

    @Override
    public void onError(NetException reason) {
        LogUtil2.error(TAG, new StringBuilder(SigL360.d(15380)).append(reason.errorCode).toString());
        handleError(NetErrorMessages.getErrorMessage(reason));
    }

    public abstract void handleResult(String data);

    public abstract void handleError(String message);
}
