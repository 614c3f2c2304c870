package com.fyber.inneractive.sdk.web;

import android.content.Context;
import android.webkit.WebView;

import com.fyber.inneractive.sdk.ignite.IgniteRequest;
import com.fyber.inneractive.sdk.ignite.TapMode;

import java.util.HashMap;

/**
 * The WebView an HTML ad runs in, with the state its store clicks use: the ad's store page and
 * package, the install mode, and the events it sends to the creative's script.
 */
public class WebAdView extends WebView {
    public boolean ready;
    public boolean interactive;
    public boolean igniteDirect;
    public boolean clicking;
    public boolean clickStarted;
    public boolean singleTap;
    public String adType = "";
    public String url;
    public String storeUrl;
    public String packageName;
    public String requestId;
    public TapMode tapMode = TapMode.NONE;
    public final IgniteRequests igniteHandler = new IgniteRequests();
    public final FlowHolder flowHolder = new FlowHolder();

    public WebAdView(Context context) {
        super(context);
    }

    /** Dispatches the named event to the creative's page. */
    public void sendEvent(String event) {
        evaluateJavascript("window.dispatchEvent(new CustomEvent(" + org.json.JSONObject.quote(event) + "))", null);
    }

    /** The ad flow's state that an install request carries. */
    public static final class FlowHolder {
        public Object state;
    }

    /** Install requests waiting for the installer service, by package. */
    public static final class IgniteRequests extends HashMap<String, IgniteRequest> {
        public void add(String packageName, IgniteRequest request) {
            put(packageName, request);
        }
    }
}
