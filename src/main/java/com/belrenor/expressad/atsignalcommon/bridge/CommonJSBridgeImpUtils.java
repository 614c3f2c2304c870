package com.belrenor.expressad.atsignalcommon.bridge;

import android.text.TextUtils;
import android.util.Base64;

import com.StringDecoder;
import com.belrenor.event.AdEventReporter;
import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.webbridge.JsBridgeSender;

import org.json.JSONObject;

/** The banner bridge's answers to its page (CommonBannerJSBridgeImp), in the template bridge's envelope. */
public final class CommonJSBridgeImpUtils {
    private CommonJSBridgeImpUtils() {
    }

    /** The call failed: the page gets the failure envelope with the message. */
    public static void callbackExcep(Object obj, String message) {
        NativeViewBridge.sendFailure(obj, message);
    }

    /** The envelope of a bare result code, encoded as the page reads it (Base64 of its JSON). */
    public static String codeToJsonString(int code) {
        try {
            JSONObject result = new JSONObject();
            result.put(StringDecoder.decode(395), code);
            result.put(StringDecoder.decode(710), "");
            return Base64.encodeToString(result.toString().getBytes(), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The page showed an offer once more: its show count (event.AdEventReporter.showCountMap, which a
     * reward load clears) goes up by one under its id, the key Campaign3 reads an offer's id from.
     */
    public static void increaseOfferFrequence(Object obj, JSONObject offer) {
        String id = offer.optString(StringDecoder.decode(18588));
        if (TextUtils.isEmpty(id)) {
            callbackExcep(obj, StringDecoder.decode(3046));
            return;
        }
        synchronized (AdEventReporter.showCountMap) {
            Integer count = AdEventReporter.showCountMap.get(id);
            AdEventReporter.showCountMap.put(id, count == null ? 1 : count + 1);
        }
        JsBridgeSender.sendSuccess(obj, new JSONObject());
    }
}
