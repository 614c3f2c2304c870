package com.mbridge.msdk.advanced.request;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.wrapper.e;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.out.MBridgeIds;

public class RequestParamsBuilder {
    /**
     * Assembles ad request parameters from the shared controller's app values, the unit ids and
     * requestInfo. ids and requestInfo must be non-null.
     */
    public static e buildRequestParams(Context context, MBridgeIds ids, RequestInfo requestInfo) {
        String appKey = SdkController.getInstance().getAppId();
        // The two controller values are concatenated before hashing, so swapping their order
        // changes the MD5.
        String appID = SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey();
        String appIdMd5 = SameMD5.getMD5(appID);
        e params = new e();
        String bufferValue = com.mbridge.msdk.foundation.same.buffer.b.a(ids.getUnitId(), SigL360.d(15371));
        String t = DensityUtils.getUnitParam(context, ids.getUnitId());
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(4416), appKey);
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(2985), ids.getUnitId());
        // The placement id is sent only when it is non-empty.
        if (!TextUtils.isEmpty(ids.getPlacementId())) {
            com.mbridge.msdk.foundation.same.net.utils.b.a(params, MBridgeConstans.PLACEMENT_ID, ids.getPlacementId());
        }
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(6215), appIdMd5);
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15372), "" + requestInfo.getHeight());
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15373), SigL360.d(21));
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15374), SigL360.d(21));
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15375), SigL360.d(21));
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15376), SigL360.d(21));
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, e.g, bufferValue);
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, e.h, t);
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, e.i, requestInfo.getSignature());
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(4750), SigL360.d(15377));
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(7287), "" + requestInfo.getCount());
        // Width and index are joined into one value with a separator; for example, width 320 and
        // index 2 become "320", separator, "2".
        com.mbridge.msdk.foundation.same.net.utils.b.a(params, SigL360.d(15378), requestInfo.getWidth() + SigL360.d(43) + requestInfo.getIndex());
        return params;
    }
}
