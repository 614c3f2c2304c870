package com.bytedance.sdk.component.adexpress.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.utils.SizeUtils2;

/**
 * Drawables of the dynamic widgets, made from a node's style.
 */
public class DrawableUtils {

    /**
     * The node's background: its colour with its corner radius and border (sizes in dp), or null
     * without a node.
     */
    public static Drawable createBackground(Context context, StyleAttrs node) {
        if (node == null) {
            return null;
        }
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(node.getBackgroundColor());
        drawable.setCornerRadius(SizeUtils2.dpToPx(context, node.getBorderRadius()));
        int border = (int) SizeUtils2.dpToPx(context, node.getBorderWidth());
        if (border > 0) {
            drawable.setStroke(border, node.getBorderColor());
        }
        return drawable;
    }
}
