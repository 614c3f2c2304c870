/*
 * Builds the RequestParams for a banner ad request. The single static method gathers the app id,
 * an MD5 over app id and app key, the unit's density parameter, a buffered value and the closed
 * ids for the unit. It adds them as headers through HeaderUtils along with fixed values, the ad
 * count, request type and delay interval, and holds no state between calls.
 */
package com.mbridge.msdk.mbbanner.common.data;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.SdkController;
import com.mbridge.msdk.foundation.same.net.utils.HeaderUtils;
import com.mbridge.msdk.foundation.same.net.wrapper.RequestParams;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.foundation.tools.SameMD5;
import com.mbridge.msdk.mbbanner.common.util.BannerUtils;

public class BannerRequestFactory {
    private static final String TAG = "c";

    /**
     * params must not be null, since its placement id is read without a check.
     */
    public static RequestParams buildBannerRequest(Context context, String unitId, String extra, int adNum, BannerParams params) {
        String appId = SdkController.getInstance().getAppId();
        // App id and app key are concatenated with no separator before hashing, so id "123" and
        // key "abc" hash the string "123abc".
        String md5 = SameMD5.getMD5(SdkController.getInstance().getAppId()
                + SdkController.getInstance().getAppKey());
        String densityInfo = DensityUtils.getUnitParam(context, unitId);
        String bufferValue = com.mbridge.msdk.foundation.same.buffer.b.a(unitId, SigL360.d(2414));
        String closeIds = BannerUtils.getCloseIds(unitId);
        RequestParams requestParams = new RequestParams();
        HeaderUtils.addHeader(requestParams, SigL360.d(4416), appId);
        HeaderUtils.addHeader(requestParams, SigL360.d(2985), unitId);
        // Placement id, token and request id are added only when non-empty.
        if (!TextUtils.isEmpty(params.getPlacementId())) {
            HeaderUtils.addHeader(requestParams, MBridgeConstans.PLACEMENT_ID, params.getPlacementId());
        }
        HeaderUtils.addHeader(requestParams, SigL360.d(6215), md5);
        // One value from SigL360.d(21) is reused for three separate headers.
        String commonValue = SigL360.d(21);
        HeaderUtils.addHeader(requestParams, SigL360.d(15375), commonValue);
        HeaderUtils.addHeader(requestParams, SigL360.d(15376), commonValue);
        HeaderUtils.addHeader(requestParams, RequestParams.keyH, densityInfo);
        HeaderUtils.addHeader(requestParams, SigL360.d(16764), commonValue);
        HeaderUtils.addHeader(requestParams, RequestParams.keyI, extra);
        HeaderUtils.addHeader(requestParams, SigL360.d(4750), SigL360.d(43302));
        // Numbers become header strings by prefixing "", so an adNum of 3 is sent as "3"; the same
        // applies to request type and delay interval.
        HeaderUtils.addHeader(requestParams, SigL360.d(7287), "" + adNum);
        HeaderUtils.addHeader(requestParams, RequestParams.keyG, bufferValue);
        HeaderUtils.addHeader(requestParams, SigL360.d(43303), closeIds);
        HeaderUtils.addHeader(requestParams, SigL360.d(15378), "" + params.getRequestType());
        HeaderUtils.addHeader(requestParams, SigL360.d(43304), "" + params.getDelayInterval());
        if (!TextUtils.isEmpty(params.getToken())) {
            HeaderUtils.addHeader(requestParams, SigL360.d(1571), "" + params.getToken());
        }
        if (!TextUtils.isEmpty(params.getRequestId())) {
            HeaderUtils.addHeader(requestParams, SigL360.d(31335), params.getRequestId());
        }
        return requestParams;
    }
}
