package com.bytedance.sdk.component.embedapplog;

import com.bytedance.sdk.openadsdk.core.CryptHelper;
import com.bytedance.sdk.openadsdk.core.EncryptParams;

import org.json.JSONObject;

/**
 * Seals a JSON payload into the envelope the SDK's requests carry (see CryptHelper).
 */
public final class PangleEncryptManager {

    /** The payload in its envelope for the params' scene; null for a null payload. */
    public static JSONObject encryptType4(JSONObject payload, EncryptParams params) {
        return CryptHelper.encrypt(params == null ? PangleEncryptConstant.CryptDataScene.UNKNOWN : params.getScene(), payload);
    }
}
