/*
 * Relays video lifecycle signals to a WebView as WindVane bridge events. Each override runs the
 * SignalBase handling first and then fires a named event on the wrapped WebView. A local state
 * value mirrors setState, is forced to 0 on reset and 1 on resume, and is what getState returns.
 */
package com.mbridge.msdk.video.signal.impl;

import android.content.res.Configuration;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;

import org.json.JSONObject;

/**
 * 向WebView发送信号的封装
 */
public class WebViewSignal extends SignalBase {

    private WebView webView;
    /**
     * Starts at 0. Pause and end leave it unchanged.
     */
    private int state = 0;

    public WebViewSignal(WebView webView) {
        super();
        this.webView = webView;
    }

    @Override
    public int getState() {
        return state;
    }

    @Override
    public void setState(int state) {
        // Passes the value to SignalBase and keeps a copy here. getState answers from this copy,
        // not from the base class.
        super.setState(state);
        this.state = state;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        try {
            JSONObject orientationChangedJsonObject = new JSONObject();
            // Any orientation other than landscape, including portrait and undefined, takes the
            // second value.
            if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                orientationChangedJsonObject.put(StringDecoder.decode(5418), StringDecoder.decode(6407));
            } else {
                orientationChangedJsonObject.put(StringDecoder.decode(5418), StringDecoder.decode(6408));
            }
            // The JSON text is Base64-encoded with NO_WRAP, so the payload has no line breaks. The
            // event name is the same decoded string as the JSON key.
            String body = Base64.encodeToString(orientationChangedJsonObject.toString().getBytes(), Base64.NO_WRAP);
            WindVaneBridge.getInstance().fireEvent(webView, StringDecoder.decode(5418), body);
        } catch (Exception e) {
            // Failures while building or firing the event are printed and swallowed. The super
            // call above has already run by then.
            e.printStackTrace();
        }
    }

    @Override
    public void notifyPaused() {
        super.notifyPaused();
        // Events that carry no data send an empty string as their payload.
        WindVaneBridge.getInstance().fireEvent(webView, StringDecoder.decode(23308), "");
    }

    @Override
    public void notifyReset() {
        super.notifyReset();
        this.state = 0;
        WindVaneBridge.getInstance().fireEvent(webView, StringDecoder.decode(44385), "");
    }

    @Override
    public void notifyEnded() {
        super.notifyEnded();
        WindVaneBridge.getInstance().fireEvent(webView, StringDecoder.decode(44344), "");
    }

    @Override
    public void notifyResumed() {
        super.notifyResumed();
        this.state = 1;
        WindVaneBridge.getInstance().fireEvent(webView, StringDecoder.decode(44386), "");
    }

}
