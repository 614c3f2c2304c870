package com.mbridge.msdk.mbsignalcommon.windvane;

import android.content.Context;
import android.webkit.WebView;

/**
 * The SDK's page web view: it carries the request id of the ad it shows (getRid: the BT component keys the views a page
 * makes by unit and this id) and the page's JS object (getObject: the BT component reads the page's video signal from it).
 * Nothing in the tree sets either yet.
 */
public class WindVaneWebView extends WebView {
    private String rid;
    private Object object;

    public WindVaneWebView(Context context) {
        super(context);
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }
}
