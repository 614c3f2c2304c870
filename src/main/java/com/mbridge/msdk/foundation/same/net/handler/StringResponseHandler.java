/*
 * Adapts the NetRequest2 callbacks for string responses into two abstract hooks. onSuccess passes
 * the response body to onData, while onError logs the error code and passes a readable message
 * from NetErrorMessages to onFailure.
 */
package com.mbridge.msdk.foundation.same.net.handler;

import com.StringDecoder;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public abstract class StringResponseHandler extends NetRequest2<String> {
    private static final String logTag = "a";

    public abstract void onData(String result);

    public abstract void onFailure(String msg);

    @Override
    public void onError(NetException error) {
        LogUtil2.debug(logTag, StringDecoder.decode(15380) + error.errorCode);
        onFailure(NetErrorMessages.getErrorMessage(error));
    }

    @Override
    public void onSuccess(NetResponse<String> response) {
        // A null response produces no callback at all, neither onData nor onFailure.
        if (response != null){
            onData(response.result);
        }
    }
}
