package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.StyleAttrs;
import com.bytedance.sdk.component.adexpress.dynamic.typing.ViewTypeResolver;

/**
 * The base of the views that draw one node of a dynamic template: it sizes and places itself
 * from the node (dp to px) and holds the content view its subclass makes.
 */
public class BaseWidget extends FrameLayout {
    protected Context widgetContext;
    protected DynamicRootView rootView;
    protected LayoutNode layoutNode;
    /** The node's values and style; set by the widget factory, which is not in the tree. */
    protected StyleAttrs node;
    protected View contentView;
    protected int widgetWidth;
    protected int widgetHeight;
    protected int widgetX;
    protected int widgetY;

    public BaseWidget(Context context, DynamicRootView dynamicRootView, LayoutNode layoutNode) {
        super(context);
        this.widgetContext = context;
        this.rootView = dynamicRootView;
        this.layoutNode = layoutNode;
        if (layoutNode != null) {
            float density = context.getResources().getDisplayMetrics().density;
            this.widgetWidth = Math.round(layoutNode.getWidth() * density);
            this.widgetHeight = Math.round(layoutNode.getHeight() * density);
            this.widgetX = Math.round(layoutNode.getX() * density);
            this.widgetY = Math.round(layoutNode.getY() * density);
        }
    }

    /** The click area the node's type gives (0 for none), kept in the content view's tag. */
    public int getClickArea() {
        return ViewTypeResolver.resolve(node);
    }

    /** The content view's params: the widget's own size. */
    public FrameLayout.LayoutParams getWidgetLayoutParams() {
        return new FrameLayout.LayoutParams(this.widgetWidth, this.widgetHeight);
    }

    /** Places the widget in its parent at the node's position and size. */
    public void updateLayout() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(this.widgetWidth, this.widgetHeight);
        params.leftMargin = this.widgetX;
        params.topMargin = this.widgetY;
        setLayoutParams(params);
    }

    public boolean refreshContent() {
        updateLayout();
        return true;
    }

    /** Stops what this widget and the widgets inside it run. */
    public void stopAnimations() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof BaseWidget) {
                ((BaseWidget) child).stopAnimations();
            }
        }
    }

    public void release() {
        stopAnimations();
    }
}
