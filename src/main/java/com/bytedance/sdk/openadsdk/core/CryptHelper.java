package com.bytedance.sdk.openadsdk.core;

import com.StringDecoder;
import com.bytedance.sdk.component.embedapplog.PangleEncryptConstant;

import org.json.JSONObject;

/**
 * The envelope of the SDK's request and response payloads: a type field (d(702)) and a content field (d(710)).
 * The tree does not show the cipher behind the types, so this is the plainest form: type 0 carries the JSON text as
 * it is, and content of any other type cannot be opened here (null, which callers treat as a failed request).
 */
public final class CryptHelper {

    /** The plain type: content is the payload's JSON text. */
    public static final int TYPE_PLAIN = 0;

    /** The payload in its envelope; the scene does not change the plain form. Null for a null payload. */
    public static JSONObject encrypt(PangleEncryptConstant.CryptDataScene scene, JSONObject payload) {
        if (payload == null) {
            return null;
        }
        try {
            JSONObject envelope = new JSONObject();
            envelope.put(StringDecoder.d(702), TYPE_PLAIN);
            envelope.put(StringDecoder.d(710), payload.toString());
            return envelope;
        } catch (Exception e) {
            return null;
        }
    }

    /** The content of an envelope of the given type as text; null when the type is not the plain one. */
    public static String decrypt(int type, String content) {
        return type == TYPE_PLAIN ? content : null;
    }
}
