package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.util.Base64;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.text.ExtendedStringHelper;
import com.belrenor.text.StringHelper;
import com.belrenor.web2.UrlUtils;

import org.json.JSONObject;

/**
 * A template's page layout: the view that holds the template's page (webview3.WebViewLoader builds
 * it), registered under its instance id in the page's view map (jsbridge.NativeViewBridge), which
 * broadcasts the page's events to it.
 */
public class AnythinkBTLayout extends FrameLayout {
    public String instanceId;
    public String unitId;
    public WindVaneWebView webView;

    public AnythinkBTLayout(Context context) {
        super(context);
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }

    /** The page it holds, laid over the whole layout. */
    public void setWebView(WindVaneWebView webView) {
        this.webView = webView;
        if (webView != null && webView.getParent() == null) {
            addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    /**
     * Hands an event to its page by the scripts the template bridge sends events with
     * (jsbridge2.TemplateInvoker.evaluateTemplateWithArg: 6416, the event, then 6418 without data
     * or 6419, the data's Base64 and 6401).
     */
    public void broadcast(String event, JSONObject data) {
        if (webView == null || webView.isDestroyed()) return;
        sendEvent(webView, event, data);
    }

    static void sendEvent(WindVaneWebView webView, String event, JSONObject data) {
        String url;
        if (data == null) {
            url = StringHelper.convert(StringDecoder.decode(6416), event, StringDecoder.decode(6418));
        } else {
            String encoded = UrlUtils.escapeJs(Base64.encodeToString(data.toString().getBytes(), Base64.NO_WRAP));
            url = ExtendedStringHelper.convert(StringDecoder.decode(6416), event, StringDecoder.decode(6419), encoded, StringDecoder.decode(6401));
        }
        try {
            webView.loadUrl(url);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
