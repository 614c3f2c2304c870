/*
 * Request subclass that adds a flag and an optional info string from DensityUtils, then lets the
 * base class add its own extra parameters.
 */
package com.mbridge.msdk.foundation.same.net.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.LogUtil2;

public class ExtraParamsRequest extends BaseRequest {
    public ExtraParamsRequest(Context context) {
        super(context);
    }

    /**
     * The finally block makes super.addExtraParams run even if DensityUtils throws or
     * requestParams is null. The flag is written whenever params exist, and the info string only
     * when it is non-empty.
     */
    @Override // com.mbridge.msdk.foundation.same.net.wrapper.BaseRequest
    public void addExtraParams(String str, RequestParams requestParams) {
        try {
            int a = DensityUtils.getFlag();
            String density = DensityUtils.getInfo();
            if (requestParams != null) {
                requestParams.putParam(StringDecoder.d(50958), String.valueOf(a));
                if (!TextUtils.isEmpty(density)) {
                    requestParams.putParam(StringDecoder.d(57681), density);
                }
            }
        } catch (Exception e) {
            LogUtil2.debug(StringDecoder.d(96893), e.getMessage());
        } finally {
            super.addExtraParams(str, requestParams);
        }
    }
}
