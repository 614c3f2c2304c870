package com.bytedance.sdk.openadsdk.core.template.widget.web;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * The template's web widget: a WebView for a page inside the template.
 */
public class WebWidget extends NodeHolder {

    public WebWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return new WebView(context);
    }

    /** The page's view, the end card of a dynamic video template (DynamicVideoView, by the node VideoTemplate finds under this widget's type). */
    public View getEndCardView() {
        return view;
    }
}
