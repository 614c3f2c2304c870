package com.bytedance.adsdk.ugeno.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.adsdk.ugeno.component.NodeHolder;
import com.bytedance.adsdk.ugeno.util.DensityUtils;
import com.bytedance.adsdk.ugeno.util.ParseUtils;

/**
 * A widget whose view has a known type (flex.FlexLayout's FlexView), so that the widget can set the view's own
 * members, and which gives its child nodes the layout config they are laid out with.
 */
public abstract class ViewComponent<V extends View> extends NodeHolder {
    protected V view;

    public ViewComponent(Context context) {
        super(context);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void render() {
        if (view == null) {
            view = (V) createView();
            super.view = view;
        }
        applyAttributes();
    }

    /** A child node with the layout params its view is added with (into this widget's view, when that holds views). */
    public void addChild(NodeHolder child, ViewGroup.LayoutParams params) {
        addChild(child);
        if (child != null && view instanceof ViewGroup && child.getView() != null) {
            ((ViewGroup) view).addView(child.getView(), params);
        }
    }

    /** The layout config a child node of this widget gets. */
    public LayoutConfig createLayoutConfig() {
        return new LayoutConfig(this);
    }

    /**
     * A child node's size, margins and padding in this widget, in px, from its attributes (given in dp, or
     * "match"/"wrap" for a size). The tree holds no key for them, so their names are this class's own plain ones.
     */
    public static class LayoutConfig {
        protected final ViewComponent source;
        public float width = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float height = ViewGroup.LayoutParams.WRAP_CONTENT;
        public float margin;
        public float marginLeft;
        public float marginRight;
        public float marginTop;
        public float marginBottom;
        public float padding;

        public LayoutConfig(ViewComponent source) {
            this.source = source;
        }

        public void setAttribute(Context context, String key, String value) {
            if ("width".equals(key)) {
                width = parseSize(context, value);
            } else if ("height".equals(key)) {
                height = parseSize(context, value);
            } else if ("margin".equals(key)) {
                margin = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
                marginLeft = marginRight = marginTop = marginBottom = margin;
            } else if ("marginLeft".equals(key)) {
                marginLeft = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            } else if ("marginRight".equals(key)) {
                marginRight = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            } else if ("marginTop".equals(key)) {
                marginTop = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            } else if ("marginBottom".equals(key)) {
                marginBottom = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            } else if ("padding".equals(key)) {
                padding = DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
            }
        }

        private static float parseSize(Context context, String value) {
            if ("match".equals(value)) {
                return ViewGroup.LayoutParams.MATCH_PARENT;
            }
            if ("wrap".equals(value)) {
                return ViewGroup.LayoutParams.WRAP_CONTENT;
            }
            return DensityUtils.dpToPx(context, ParseUtils.parseFloat(value, 0));
        }

        public ViewGroup.LayoutParams getLayoutParams() {
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams((int) width, (int) height);
            params.setMargins((int) marginLeft, (int) marginTop, (int) marginRight, (int) marginBottom);
            return params;
        }
    }
}
