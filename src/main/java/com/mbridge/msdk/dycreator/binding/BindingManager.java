package com.mbridge.msdk.dycreator.binding;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * The views of a dynamic template that its binding attributes name (BindingUtils.applyBindings, the caller): one view
 * per role (primary, secondary, auxiliary and the raw value's view), the latest bound of each; held weakly, so a
 * template that is gone lets its views go.
 */
public class BindingManager {
    private static final BindingManager INSTANCE = new BindingManager();
    private WeakReference<View> primaryView;
    private WeakReference<View> secondaryView;
    private WeakReference<View> auxiliaryView;
    private WeakReference<View> rawValueView;

    public static BindingManager getInstance() {
        return INSTANCE;
    }

    public void bindPrimaryView(View view) {
        primaryView = new WeakReference<>(view);
    }

    public void bindSecondaryView(View view) {
        secondaryView = new WeakReference<>(view);
    }

    public void bindAuxiliaryView(View view) {
        auxiliaryView = new WeakReference<>(view);
    }

    public void bindRawValueView(View view) {
        rawValueView = new WeakReference<>(view);
    }
}
