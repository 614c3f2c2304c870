/*
 * Widget that shows a child view of type fn only when both a resource name and a hint text from
 * the style config are present. The constructor stores the name and the node, then builds the
 * child through getLottieView. It adds the child with the widget layout params only when one was
 * built, so with any input missing the widget stays empty.
 */
package com.bytedance.sdk.component.adexpress.dynamic.dynamicview;

import android.content.Context;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.StringDecoder;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.LayoutNode;
import com.bytedance.sdk.component.adexpress.dynamic.attrs.TemplateConfig;
import com.bytedance.sdk.component.adexpress.on.fn;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public class uf extends BaseWidget {
    String nb;
    LayoutNode feh;

    public uf(Context context, DynamicRootView rootView, LayoutNode widgetInfo, String resourceName) {
        super(context, rootView, widgetInfo);
        this.nb = resourceName;
        this.feh = widgetInfo;
        fn lottieImageView = getLottieView();
        if (lottieImageView != null) {
            addView(lottieImageView, getWidgetLayoutParams());
        }
    }

    private fn getLottieView() {
        fn lottieImageView = null;
        // lottie组件
        if (layoutNode != null && layoutNode.getStyle() != null && widgetContext != null && !TextUtils.isEmpty(nb)) {
            // A null config or an empty hint leaves this empty, and the method then returns null.
            // The same happens when the style, the context or the resource name is missing.
            String hintText = "";
            TemplateConfig templateConfig = layoutNode.getStyle().getConfig();
            if (templateConfig != null) {
                hintText = templateConfig.getHintText();
            }
            if (!TextUtils.isEmpty(hintText)) {
                // The path is the resource name, then a fixed separator, then the hint text and a
                // fixed suffix.
                String tosPath = nb + StringDecoder.d(8410) + hintText + StringDecoder.d(8411);
                lottieImageView = new fn(widgetContext);
                lottieImageView.setImageLottieTosPath(tosPath);
                // cc() runs only after the path has been set on the view.
                lottieImageView.cc();
            }
        }
        return lottieImageView;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.viewOnTouch(StringDecoder.d(583), this, ev);
        return super.dispatchTouchEvent(ev);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        StringDecoder.d(583);
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }
}
