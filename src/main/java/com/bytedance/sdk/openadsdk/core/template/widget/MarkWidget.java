package com.bytedance.sdk.openadsdk.core.template.widget;

import android.content.Context;

import com.bytedance.adsdk.ugeno.view.text.TextWidget;

/**
 * The template's ad mark: a text widget showing the mark's text attribute.
 */
public class MarkWidget extends TextWidget {

    public MarkWidget(Context context) {
        super(context);
    }
}
