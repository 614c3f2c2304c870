package com.mbridge.msdk.video.bt.module;

import android.content.Context;
import android.util.Base64;

import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneBridge;
import com.mbridge.msdk.mbsignalcommon.windvane.WindVaneWebView;

import org.json.JSONObject;

/**
 * A template's page layout, made through the BT component: it holds the page that made it (laid over the whole layout
 * while that page has no parent yet) and hands the page the events broadcast to the unit's views.
 */
public class MBridgeBTLayout extends BTBaseView {
    private WindVaneWebView webView;

    public MBridgeBTLayout(Context context) {
        super(context);
    }

    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
        if (webView != null && webView.getParent() == null) {
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    public void broadcast(String event, JSONObject data) {
        fire(webView, event, data);
    }

    /** Fires the event at the page with its data as Base64 JSON (as the BT component's own events); nothing without a page. */
    static void fire(WindVaneWebView page, String event, JSONObject data) {
        if (page != null) {
            String text = data == null ? "" : data.toString();
            WindVaneBridge.getInstance().fireEvent(page, event, Base64.encodeToString(text.getBytes(), Base64.NO_WRAP));
        }
    }
}
