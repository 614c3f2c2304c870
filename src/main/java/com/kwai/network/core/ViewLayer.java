/*
 * Base class for ad views backed by a container view that subclasses supply; it applies the
 * model's alpha, background and shadow layout to that container. layoutWithOffsets sizes the
 * container, calls onBind, positions the content view and then lays out each child recursively.
 * applyShadow attaches the shadow, container and content views under the parent.
 */
package com.kwai.network.core;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;

public abstract class ViewLayer<T extends BaseModel> extends ParentView<T> {
    public ViewLayer(AbstractAdView.ViewParams<T> presenterContext) {
        super(presenterContext);
    }

    public boolean isAnimated() {
        return true;
    }

    @Override
    public void applyShadow(ViewGroup parent) {
        ShadowView shadow = this.shadowView;
        if (shadow != null) {
            ValueHelper.attachView(this, this.container, shadow);
        }

        ShadowStyle shadowStyle = this.config.context.shadowStyle;
        ViewGroup container = this.getContainer();
        // When either the shadow style or the shadow view is missing, a debug entry naming the ad
        // id is logged and the container is not attached here.
        if (shadowStyle != null && this.shadowView != null) {
            ValueHelper.attachView(this, this.container, container);
        } else {
            ValueHelper.logDebug(((ServiceHost) this.config.serviceHost).getService(Logger2.class),
                    StringDecoder.decode(2862) + this.config.adInfo.id + StringDecoder.decode(64531));
        }

        ValueHelper.attachView(this, parent, this.getContentView());
    }

    @Override
    public abstract View getContentView();

    @Override
    public ViewGroup getContainer() {
        // getContainer and getViewInternal return the same view.
        return this.getViewInternal();
    }

    public abstract ViewGroup getViewInternal();

    public abstract void onBind();

    @Override
    public void layoutWithOffsets() {
        super.layoutWithOffsets();
        T model = this.config.context;
        Drawable background = model.background;
        ShadowStyle shadowStyle = model.shadowStyle;
        View view = this.getViewInternal();
        // Alpha is set on every layout pass, but the background only when one exists, so a null
        // background leaves any earlier one in place.
        view.setAlpha(this.config.context.alpha);
        if (background != null) {
            view.setBackground(background);
        }

        if (shadowStyle != null && this.shadowView != null) {
            int padding = SpacingUtils.horizontalInset(shadowStyle);
            // Example: offsetY -4 and blurRadius 6 give 10, used for the last two margin
            // arguments; the first two use horizontalInset of the style.
            int margin = Math.abs(shadowStyle.offsetY) + shadowStyle.blurRadius;
            ValueHelper.setMatchParent(view);
            ValueHelper.setMargins(view, padding, padding, margin, margin);
        } else {
            Dimension size = this.size;
            // Without a shadow the container takes the layer's computed width and height.
            ValueHelper.setFixedSize(view, size.width, size.height);
        }

        // onBind runs after the container is sized and before the content view is positioned, the
        // layout hook is called and children are laid out.
        this.onBind();
        ValueHelper.setMarginsFromRect(this.getContentView(), this.bounds, shadowStyle);
        this.onLayoutApplied();
        for (AbstractAdView<?> child : this.children) {
            child.layoutWithOffsets();
        }
    }

    @Override
    public void bindModel(BaseModel model) {
        View view = this.getViewInternal();
        // A null model leaves the view unchanged.
        if (model != null) {
            Drawable background = model.background;
            view.setAlpha(model.alpha);
            if (background != null) {
                view.setBackground(background);
            }
        }
    }
}
