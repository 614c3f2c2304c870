package com.bytedance.sdk.openadsdk.core.template.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.bytedance.adsdk.ugeno.component.NodeHolder;

/**
 * The template's list widget: its item nodes' views one under another.
 */
public class ListWidget extends NodeHolder {

    public ListWidget(Context context) {
        super(context);
    }

    @Override
    public View createView() {
        return newList();
    }

    private LinearLayout newList() {
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        return list;
    }
}
