/*
 * Request of type 6 that sends a list of ReportPayload items as one signed, gzip-compressed body.
 * buildPayload merges the device info JSON with the ad request JSON and adds the app id and the
 * constructor's type. buildSignedBody encodes that payload and the items array separately with
 * CryptoUtil, digests the app key joined with both encoded parts, and packs the two parts, a
 * constant pair and the digest into one object.
 */
package com.belrenor.request3;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.adcache.ConfigManager;
import com.belrenor.adconfig.AdConfig2;
import com.belrenor.core.SdkCore;
import com.belrenor.deviceinfo.DeviceInfoBuilder;
import com.belrenor.device2.CryptoUtil;
import com.belrenor.device2.EncodeUtils;
import com.belrenor.events.ReportPayload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import evbelor.vfito.StringBuilderAppender;

public final class BatchRequest extends BaseRequest {
    /**
     * Sent as a payload field. It is separate from getRequestType, which always returns 6.
     */
    public final int requestType;
    public final String deviceId;
    public final String secret;
    /**
     * Every element must be a ReportPayload, because buildSignedBody casts each one and that cast
     * is outside any try block.
     */
    public final List items;
    /**
     * When true, every item's JSON gets an extra field set to 1 before the batch is encoded.
     */
    public boolean encryptItems = false;

    /**
     * The app id and key are read from SdkCore once, so later changes there do not affect this
     * request.
     */
    public BatchRequest(int requestType, ArrayList list) {
        this.requestType = requestType;
        this.items = list;
        deviceId = SdkCore.getInstance().getAppId();
        secret = SdkCore.getInstance().getAppKey();
    }


    @Override
    public JSONObject buildPayload() {
        JSONObject obj = DeviceInfoBuilder.buildDeviceInfoJson(6);
        JSONObject req = DeviceInfoBuilder.buildAdRequestJson(null, 6);
        try {
            obj.put(StringDecoder.d(4416), deviceId);
            obj.put(StringDecoder.d(6263), requestType);
            // Keys from the ad request JSON are copied over the device info, so a key present in
            // both ends up with the ad request's value.
            Iterator<String> iterator = req.keys();
            while (iterator.hasNext()) {
                String key = iterator.next();
                obj.put(key, req.opt(key));
            }
        } catch (Throwable e) {
        }
        return obj;
    }

    @Override
    public int getRequestType() {
        return 6;
    }

    @Override
    public byte[] getBodyBytes() {
        String body = buildSignedBody();
        return BaseRequest.gzipCompress(body);
    }


    @Override
    public String buildSignedBody() {
        JSONObject result = new JSONObject();
        String encodedPayload = CryptoUtil.encode(buildPayload().toString());
        JSONArray batch = new JSONArray();
        if (items != null) {
            for (Object o : items) {
                ReportPayload payload = (ReportPayload) o;
                JSONObject jsonObject = payload.toJson();
                if (encryptItems) {
                    try {
                        jsonObject.put(StringDecoder.d(6216), 1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                batch.put(jsonObject);
            }
        }
        String encodedBatch = CryptoUtil.encode(batch.toString());
        StringBuilder content = new StringBuilder();
        // The digest input is the secret, a separator, the encoded payload, a second separator,
        // then the encoded batch. Changing the order or any part changes sig.
        StringBuilderAppender.appendAll(content, secret, StringDecoder.d(6231), encodedPayload, StringDecoder.d(6232));
        content.append(encodedBatch);
        String sig = EncodeUtils.digest(content.toString());
        try {
            result.put(StringDecoder.d(6233), encodedPayload);
            result.put(StringDecoder.d(184), encodedBatch);
            result.put(StringDecoder.d(6213), StringDecoder.d(2839));
            result.put(StringDecoder.d(6215), sig);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result.toString();
    }


    @Override
    public int getPriority() {
        return 1;
    }

    @Override
    public String getAppName() {
        AdConfig2 config = ConfigManager.getInstance().getConfig();
        // The local deviceId shadows the field. It falls back to the fixed string when the config
        // is null or its app id is empty.
        String deviceId = config != null ? config.appId : "";
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = StringDecoder.d(58779);
        }
        return deviceId;
    }
}
