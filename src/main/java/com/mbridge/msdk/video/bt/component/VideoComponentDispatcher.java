package com.mbridge.msdk.video.bt.component;

import android.util.Base64;

import com.SigL360;
import com.mbridge.msdk.foundation.tools.LogUtil2;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.a_2;

import org.json.JSONArray;

/**
 * Hands a page's message for the video component on: written from ComponentBridge, its one caller, which has already
 * answered the call ok. The message is fired, with its parameters (Base64 JSON), at the page of the call context (the
 * video component lives in the page, as WebViewVideoSignal's events reach it); an error answers an error status, as
 * JsReporter.sendArrayMessage (the other target's form) does. The int (the extra's type) is not read, as JsReporter's.
 */
public class VideoComponentDispatcher {
    private static final VideoComponentDispatcher INSTANCE = new VideoComponentDispatcher();

    private VideoComponentDispatcher() {
    }

    public static VideoComponentDispatcher getInstance() {
        return INSTANCE;
    }

    public void sendArrayMessage(Object context, String message, JSONArray params, int type) {
        try {
            if (context instanceof a_2) {
                String data = params == null ? "" : params.toString();
                WindVaneBridge.getInstance().fireEvent(((a_2) context).b, message,
                        Base64.encodeToString(data.getBytes(), Base64.NO_WRAP));
            }
        } catch (Throwable th) {
            LogUtil2.debug(SigL360.d(3039), th.getMessage());
            ComponentBridge.getInstance().reportStatus(1, th.getMessage(), context);
        }
    }
}
