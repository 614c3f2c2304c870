/*
 * Builds the parameter set for a splash ad request. It creates a RequestParams and fills it
 * through HeaderUtils.addHeader with the app id, unit id, an optional placement id, a sign, cached
 * and density-derived unit values, and fields taken from the f info object. It keeps no state and
 * reads the app id and key from SdkController on each call.
 */
package com.mbridge.msdk.splash.request;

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

public class a_2 {
    public static RequestParams a(Context context, MBridgeIds mBridgeIds, f info) {
        String appId = SdkController.getInstance().getAppId();
        // MD5 of SdkController.getInstance().getAppId() (also sent as appId) followed by SdkController.getInstance().getAppKey(). The order of concatenation
        // changes the hash.
        String sign = SameMD5.getMD5(SdkController.getInstance().getAppId() + SdkController.getInstance().getAppKey());
        RequestParams params = new RequestParams();
        // Looks up a cached value for this unit id in the buffer module. It is sent as-is, even if
        // the lookup returns nothing.
        String cachedValue = com.mbridge.msdk.foundation.same.buffer.b.a(mBridgeIds.getUnitId(), SigL360.d(16557));
        String unitValue = DensityUtils.getUnitParam(context, mBridgeIds.getUnitId());
        HeaderUtils.addHeader(params, SigL360.d(4416), appId);
        HeaderUtils.addHeader(params, SigL360.d(2985), mBridgeIds.getUnitId());
        // The placement header is added only when the id is non-empty, so requests without a
        // placement leave it out.
        if (!TextUtils.isEmpty(mBridgeIds.getPlacementId())) {
            HeaderUtils.addHeader(params, MBridgeConstans.PLACEMENT_ID, mBridgeIds.getPlacementId());
        }
        HeaderUtils.addHeader(params, SigL360.d(6215), sign);
        // info.d() returns f's field a. Appending "" turns the int into a string.
        HeaderUtils.addHeader(params, SigL360.d(15372), info.d() + "");
        HeaderUtils.addHeader(params, SigL360.d(15373), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15374), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15375), SigL360.d(21));
        HeaderUtils.addHeader(params, SigL360.d(15376), SigL360.d(21));
        HeaderUtils.addHeader(params, RequestParams.keyG, cachedValue);
        HeaderUtils.addHeader(params, RequestParams.keyH, unitValue);
        // info.e() returns f's string field b, which stays null if a(String) was never called on
        // the info.
        HeaderUtils.addHeader(params, RequestParams.keyI, info.e());
        HeaderUtils.addHeader(params, SigL360.d(4750), SigL360.d(31355));
        HeaderUtils.addHeader(params, SigL360.d(7287), info.c() + "");
        // Joins info.b() (f's field d) and info.a() (f's field e) in that order, with the
        // SigL360.d(43) string between them.
        HeaderUtils.addHeader(params, SigL360.d(15378), "" + info.b() + SigL360.d(43) + info.a());
        return params;
    }
}
