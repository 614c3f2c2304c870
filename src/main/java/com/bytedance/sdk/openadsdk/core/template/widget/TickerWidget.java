package com.bytedance.sdk.openadsdk.core.template.widget;

import android.content.Context;

import com.bytedance.adsdk.ugeno.view.text.TextWidget;

/**
 * The template's ticker: a text widget whose text the template's countdown sets as it runs.
 */
public class TickerWidget extends TextWidget {

    public TickerWidget(Context context) {
        super(context);
    }
}
