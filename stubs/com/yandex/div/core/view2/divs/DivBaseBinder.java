package com.yandex.div.core.view2.divs;

import android.view.View;

import com.yandex.div.core.view2.BindingContext;
import com.yandex.div.core.view2.Div2View;

/**
 * Stand-in for DivKit's DivBaseBinder (DivKit is not served; its renderer is not rebuilt): only
 * the layout-change step of a div's layout provider, which publishes the view's new width and
 * height under the provider's variable names when they changed.
 */
public final class DivBaseBinder {
    public static void updateLayoutProviderVariables(View view, DivBaseBinder binder, Div2View divView,
            String widthVariable, DivLayoutProviderVariablesHolder variables,
            BindingContext bindingContext, String heightVariable, View changed, int left, int top,
            int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int width = right - left;
        int height = bottom - top;
        if (widthVariable != null && width != oldRight - oldLeft) {
            variables.set(widthVariable, width);
        }
        if (heightVariable != null && height != oldBottom - oldTop) {
            variables.set(heightVariable, height);
        }
    }
}
