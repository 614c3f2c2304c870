package com.google.firebase.messaging;

import com.google.firebase.messaging.reporting.MessagingClientEventExtension;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * Stand-in for Firebase Messaging's report encoder (not served here): writes a client event report
 * as the bytes of a JSON object (the stand-in carries no protobuf schema).
 */
public final class ProtoEncoderDoNotUse {
    private ProtoEncoderDoNotUse() {}

    public static byte[] encode(MessagingClientEventExtension extension) {
        JSONObject json = new JSONObject();
        try {
            json.put("message_id", extension.getMessageId());
            json.put("event", extension.getEvent());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
