package com.belrenor.expressad.video.bt.module;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The root of a template's view tree (webview3.WebViewLoader puts the page layout in it), registered
 * under its own instance id in the page's view map.
 */
public class AnythinkBTRootLayout extends FrameLayout {
    public String instanceId;
    public String unitId;

    public AnythinkBTRootLayout(Context context) {
        super(context);
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public void setUnitId(String unitId) {
        this.unitId = unitId;
    }
}
