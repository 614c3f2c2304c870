/*
 * Builds the encrypted device-info parameter. It collects permission-gated OS and status fields,
 * and the device id when the settings switch is on, into a JSON object, encodes it with CodecUtils
 * and puts the result under a single key. The encoded text is held in a static field shared across
 * calls. The other public methods have empty bodies and add nothing.
 */
package com.mbridge.msdk.foundation.same.net.wrapper;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.controller.authoritycontroller.AuthorityController;
import com.mbridge.msdk.foundation.tools.CodecUtils;
import com.mbridge.msdk.foundation.tools.DeviceTools;
import com.mbridge.msdk.foundation.tools.DeviceUtils2;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.setting.ExtendedSetting;

import org.json.JSONObject;

public class SecureParamsHelper {
    /**
     * Holds the last encoded output. The parameter is put only while this is non-empty.
     */
    private static String encryptedInfo = "";
    private static String lastInfoJson = "";

    public static void addDeferredInfo(RequestParams requestParams) {
    }

    /**
     * abVar is dereferenced without a null check. DeviceParamsHelper calls this only after
     * confirming its setting is non-null. The device id is added only when the switch equals 1,
     * the id is non-empty and the third permission is granted.
     */
    public static void addEncryptedDeviceInfo(RequestParams requestParams, Context context, boolean packageList, ExtendedSetting abVar) {
        if (requestParams == null) {
            return;
        }
        try {
            JSONObject jSONObject = new JSONObject();
            if (AuthorityController.getInstance().isAllowed(StringDecoder.d(23039))) {
                jSONObject.put(StringDecoder.d(23056), "" + DeviceUtils2.getOsInfo());
                jSONObject.put(StringDecoder.d(23055), DeviceUtils2.getOsBuild());
                String uid = "" + DeviceTools.getStatusValue();
                jSONObject.put(StringDecoder.d(49700), uid);
                String it = com.mbridge.msdk.foundation.controller.authoritycontroller.AuthoritySettings.isEnabled() ? StringDecoder.d(21) : StringDecoder.d(1183);
                jSONObject.put(StringDecoder.d(49701), it);
            }
            int glam= abVar.getDeviceIdSwitch();
            if(glam==1&&!TextUtils.isEmpty( DeviceTools.getDeviceId()) && AuthorityController.getInstance().isAllowed(StringDecoder.d(43305))){
                jSONObject.put(StringDecoder.d(16901),DeviceTools.getDeviceId());
            }
            if (!TextUtils.isEmpty(jSONObject.toString())) {
                if (!jSONObject.equals(lastInfoJson)) {
                    encryptedInfo = CodecUtils.encode(jSONObject.toString());
                }
                // If encoding produced empty text, no parameter is added.
                if (!TextUtils.isEmpty(encryptedInfo)) {
                    requestParams.putParam(StringDecoder.d(49666), encryptedInfo);
                }
            }
        } catch (Exception e) {
            // Errors are logged only in debug mode. Otherwise they are dropped and the request
            // goes on without this parameter.
            if (MBridgeConstans.DEBUG) {
                String message = e.getMessage();
                LogUtil2.error(StringDecoder.d(96902), message);
            }
        }
    }

    public static void addFinalInfo(RequestParams requestParams) {
    }

    public static void addOptionalInfo(RequestParams requestParams) {
    }

    public static void addOptionalInfoWithContext(RequestParams requestParams, Context context) {
    }
}
