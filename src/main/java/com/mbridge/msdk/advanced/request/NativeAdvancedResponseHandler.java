package com.mbridge.msdk.advanced.request;

import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.foundation.entity.CampaignUnit;
import com.mbridge.msdk.foundation.entity.CampaignUnitParser;
import com.mbridge.msdk.foundation.same.net.utils.NetErrorMessages;
import com.mbridge.msdk.foundation.same.net.NetRequest2;
import com.mbridge.msdk.foundation.same.net.NetResponse;
import com.mbridge.msdk.foundation.same.net.exception.NetException;
import com.mbridge.msdk.foundation.same.threadpool.ThreadPoolManager;

import org.json.JSONObject;

/**
 * Reads the answer to a native advanced ad request as the banner's answer handler does: status 1 with ads gives the
 * unit (parsed on the pool, handed on on the main thread), anything else a failure with the answer's code and message.
 */
public abstract class NativeAdvancedResponseHandler extends NetRequest2<JSONObject> {
    private final int requestType;
    // The load key (bid token) and ad type of this request; nothing in the tree reads them back.
    private String loadKey;
    private int adType;

    public NativeAdvancedResponseHandler(int requestType) {
        this.requestType = requestType;
    }

    public abstract void onUnitLoaded(CampaignUnit unit, int loadMode);

    public abstract void onLoadFailed(int code, String message);

    public void setLoadKey(String loadKey) {
        this.loadKey = loadKey;
    }

    public void setAdType(int adType) {
        this.adType = adType;
    }

    @Override
    public void onError(NetException error) {
        onLoadFailed(error.errorCode, NetErrorMessages.getErrorMessage(error));
    }

    @Override
    public void onSuccess(NetResponse<JSONObject> response) {
        super.onSuccess(response);
        final JSONObject answer = response.result;
        final int code = answer == null ? -1 : answer.optInt(StringDecoder.decode(2512));
        if (code != 1) {
            onLoadFailed(code, answer == null ? null : answer.optString(StringDecoder.decode(2546)));
            return;
        }
        calcRequestTime(System.currentTimeMillis());
        ThreadPoolManager.getDefaultPool().execute(new Runnable() {
            @Override
            public void run() {
                final CampaignUnit unit = CampaignUnitParser.parseCampaignUnit(answer.optJSONObject(StringDecoder.decode(184)), unitId);
                ThreadPoolManager.getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (unit != null && unit.getAds() != null && !unit.getAds().isEmpty()) {
                            onUnitLoaded(unit, requestType);
                            saveRequestTime(unit.getAds().size());
                        } else {
                            String message = unit != null ? unit.getMsg() : null;
                            onLoadFailed(code, TextUtils.isEmpty(message) ? answer.optString(StringDecoder.decode(2546)) : message);
                        }
                    }
                });
            }
        });
    }
}
