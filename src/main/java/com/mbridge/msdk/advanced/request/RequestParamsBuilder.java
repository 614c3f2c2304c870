/*
 * Builds the header set for an ad request from SDK credentials, the MBridgeIds unit and placement
 * ids, and the RequestInfo values. Each value is written with HeaderUtils.addHeader into a new
 * RequestParams that the caller receives.
 */
package com.mbridge.msdk.advanced.request;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.out.MBridgeIds;

public class RequestParamsBuilder {
    public static RequestParams buildRequestParams(Context context, MBridgeIds ids, RequestInfo requestInfo) {
        // Despite its name, appKey holds the app id; the MD5 is taken over app id followed by app
        // key, e.g. "123" and "abc" hash "123abc".
        String appKey = SdkController.getInstance().getAppId();
        String appID = SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey();
        String appIdMd5 = SameMD5.getMD5(appID);
        RequestParams params = new RequestParams();
        // Unit-specific values are fetched per unit id, from the buffer helper and DensityUtils,
        // before any header is added.
        String bufferValue = com.mbridge.msdk.foundation.same.buffer.b.a(ids.getUnitId(), SigL360.d(15371));
        String t = DensityUtils.getUnitParam(context, ids.getUnitId());
        HeaderUtils.addHeader(params, SigL360.d(4416), appKey);
        HeaderUtils.addHeader(params, SigL360.d(2985), ids.getUnitId());
        // The placement id header is added only when the id is non-empty.
        if (!TextUtils.isEmpty(ids.getPlacementId())) {
            HeaderUtils.addHeader(params, MBridgeConstans.PLACEMENT_ID, ids.getPlacementId());
        }
        HeaderUtils.addHeader(params, SigL360.d(6215), appIdMd5);
        HeaderUtils.addHeader(params, SigL360.d(15372), "" + requestInfo.getHeight());
        HeaderUtils.addHeader(params, SigL360.d(15373), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15374), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15375), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15376), SigL360.d(21));
        HeaderUtils.addHeader(params, RequestParams.keyG, bufferValue);
        HeaderUtils.addHeader(params, RequestParams.keyH, t);
        // The signature comes from RequestInfo as is and is null if it was never set.
        HeaderUtils.addHeader(params, RequestParams.keyI, requestInfo.getSignature());
        HeaderUtils.addHeader(params, SigL360.d(4750), SigL360.d(15377));
        HeaderUtils.addHeader(params, SigL360.d(7287), "" + requestInfo.getCount());
        // The last header joins width and index with the separator constant, e.g. width 320 and
        // index 2 give 320, separator, 2.
        HeaderUtils.addHeader(params, SigL360.d(15378), requestInfo.getWidth() + SigL360.d(43) + requestInfo.getIndex());
        return params;
    }
}
