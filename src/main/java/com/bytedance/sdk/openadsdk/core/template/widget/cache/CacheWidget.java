package com.bytedance.sdk.openadsdk.core.template.widget.cache;

import android.content.Context;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * The template's cache widget: a bare node whose view stands in the layout while its content is cached.
 */
public class CacheWidget extends NodeHolder {

    public CacheWidget(Context context) {
        super(context);
    }
}
