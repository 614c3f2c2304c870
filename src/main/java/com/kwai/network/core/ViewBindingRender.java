package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;

/**
 * A render-tree view that binds its model to its Android views (AdVideoPresenter's base). Written
 * from AdVideoPresenter's overrides and calls: the model is bound when the view starts, and its own
 * layout runs after the offsets are laid out, as BasePresenter does.
 */
public abstract class ViewBindingRender<T extends BaseModel> extends AbstractAdView<T> {

    public ViewBindingRender(ViewParams<T> params) {
        super(params);
    }

    public abstract void bindData();

    /** The view that goes into the parent. */
    public View getContentView() {
        return getView();
    }

    /** Puts the content view into the parent (ImageLayer's; AdVideoPresenter adds its own children first). */
    @Override
    public void attachTo(ViewGroup parent) {
        ValueHelper.attachView(this, parent, getContentView());
    }

    public void onLayout() {
    }

    @Override
    public void layoutWithOffsets() {
        super.layoutWithOffsets();
        onLayout();
    }

    @Override
    public void onStart() {
        bindData();
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onRelease() {
    }
}
