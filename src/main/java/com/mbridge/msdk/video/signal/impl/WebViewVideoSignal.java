/*
 * Sends video player state to a WebView as bridge events. Each send method runs the superclass
 * version and builds a small JSON payload. It then Base64-encodes the payload bytes with NO_WRAP
 * and fires a named event on the stored webView through WindVaneBridge. Errors are printed and
 * never reach the caller, except in sendCustomData, which has no try block.
 */
package com.mbridge.msdk.video.signal.impl;

import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.foundation.tools.DensityUtils;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.video.module.MBridgeVideoView;

import org.json.JSONObject;

import evbelor.vfito.NumberText;

public class WebViewVideoSignal extends VideoSignalBase {
    private WebView webView;

    public WebViewVideoSignal(WebView webView) {
        this.webView = webView;
    }

    /**
     * Divides width by height in float and formats the result through DensityUtils.formatDecimal;
     * for example, 1920 by 1080 gives about 1.777 before formatting. When height is zero or
     * formatting throws, it returns NumberText.concat(height, "").
     */
    private String calculateRatio(int width, int height) {
        String ratioText;
        if (height != 0) {
            double ratio = (float) width / height;
            try {
                return "" + DensityUtils.formatDecimal(Double.valueOf(ratio));
            } catch (Throwable th) {
                th.printStackTrace();
            }
        }
        ratioText = NumberText.concat(height, "");
        return ratioText;
    }

    @Override
    public void sendPlayProgress(int progress) {
        super.sendPlayProgress(progress);
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(2512), progress);
            // NO_WRAP keeps the encoded payload on a single line. getBytes uses the platform
            // default charset, which is UTF-8 on Android.
            String encoded = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.decode(101540), encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendOrientationSize(int orientation, int direction, int width, int height) {
        super.sendOrientationSize(orientation, direction, width, height);
        try {
            JSONObject payload = new JSONObject();
            JSONObject data = new JSONObject();
            // Worked cases: orientation 2 with direction 1 gives portrait, and with direction 2
            // gives landscape. Any other orientation gives landscape only when direction is 2, and
            // portrait otherwise.
            String landscape = StringDecoder.decode(6407);
            String portrait = StringDecoder.decode(6408);
            // Picks the orientation name reported to the web page
            String orientationName = (orientation == 2 ? direction == 1 : direction != 2) ? portrait : landscape;
            data.put(StringDecoder.decode(5418), orientationName);
            data.put(StringDecoder.decode(16903), width);
            data.put(StringDecoder.decode(16904), height);
            payload.put(StringDecoder.decode(184), data);
            String encoded = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.decode(101503), encoded);
        } catch (Exception e) {
            // Unlike the other send methods, this one prints its error only when DEBUG is set.
            if (MBridgeConstans.DEBUG) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void sendErrorInfo(int code, String message) {
        super.sendErrorInfo(code, message);
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(185), code);
            payload.put(StringDecoder.decode(886), message);
            String encoded = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.decode(101541), encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendVideoSize(MBridgeVideoView.VideoSize videoSize) {
        super.sendVideoSize(videoSize);
        try {
            JSONObject payload = new JSONObject();
            payload.put(StringDecoder.decode(3537), calculateRatio(videoSize.width, videoSize.height));
            // Width and height are sent as strings, matching the string ratio above.
            payload.put(StringDecoder.decode(54), String.valueOf(videoSize.width));
            payload.put(StringDecoder.decode(644), String.valueOf(videoSize.height));
            String encoded = Base64.encodeToString(payload.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.decode(101542), encoded);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void sendCustomData(Object obj) {
        super.sendCustomData(obj);
        // Only string data is forwarded; anything else is sent as an empty value
        String encoded = (obj == null || !(obj instanceof String)) ? "" : Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        // There is no try block here, so anything thrown by fireEvent reaches the caller.
        WindVaneBridge.getInstance().fireEvent(this.webView, StringDecoder.decode(23291), encoded);
    }
}
