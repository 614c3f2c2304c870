/*
 * Adds an optional background FrameLayout, frame, around a parent ad view. layoutWithOffsets
 * creates and sizes frame only when the model has a background, and the other methods attach, pad
 * or restyle it. getContentView and getContainer prefer the inherited container and use frame only
 * when container is null.
 */
package com.kwai.network.core;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.StringDecoder;

// 在基础广告视图外包一层可设置背景与透明度的 FrameLayout。
public abstract class FramedBannerView<T extends BaseModel> extends ParentView<T> {
    public FrameLayout frame = null;

    public FramedBannerView(final AbstractAdView.ViewParams<T> viewConfig) {
        super(viewConfig);
    }

    @Override
    public void bindModel(final BaseModel model) {
        // Until layoutWithOffsets has created frame this does nothing. Alpha is always copied, but
        // a null background keeps the background frame already has.
        if(this.frame != null && model != null) {

            final Drawable background = model.background;
            this.frame.setAlpha(model.alpha);

            if(background != null) this.frame.setBackground(background);
        }
    }

    @Override
    public void applyShadow(final ViewGroup container) {
        // Attachment order is the shadow view, then frame when both a background and a shadow
        // style exist, then the content view into the given container.
        final ShadowView shadowView = this.shadowView;
        if (shadowView != null) {
            ValueHelper.attachView(this, this.container, shadowView);
        }
        final Logger2 logger = ((ServiceHost)config.serviceHost).getService(Logger2.class);
        final T context = this.config.context;
        final ShadowStyle margin = context.shadowStyle;
        final Drawable background = context.background;

        if (background != null) {
            if (margin != null && this.shadowView != null) {
                ValueHelper.attachView(this, this.container, this.frame);
            } else {
                ValueHelper.logDebug(logger, StringDecoder.decode(2862) + this.config.adInfo.id + StringDecoder.decode(2863));
            }
        } else {
            ValueHelper.logDebug(logger, StringDecoder.decode(2862) + this.config.adInfo.id + StringDecoder.decode(2864));
        }
        ValueHelper.attachView(this, container, this.getContentView());
    }

    @Override
    public View getContentView() {
        final FrameLayout container = this.container;
        return container == null ? this.frame : container;
    }

    @Override
    public void layoutWithOffsets() {
        super.layoutWithOffsets();

        final AbstractAdView.ViewParams<T> viewConfig = this.config;
        final T context = viewConfig.context;
        final ShadowStyle margin = context.shadowStyle;
        final Context adContext = viewConfig.adInfo.context;
        final Drawable background = context.background;

        if (background != null) {
            // An existing frame is reused, so repeated layouts do not create new FrameLayouts.
            FrameLayout frameLayout = this.frame;
            if (frameLayout == null) {
                frameLayout = new FrameLayout(adContext);
            }
            this.frame = frameLayout;

            // 有阴影时背景铺满父布局并按阴影尺寸设置边距，否则按自身尺寸设定大小
            if (margin != null && this.shadowView != null) {
                // Example: blur 4 and offsetX -6 give size 10, used for the last two margins.
                final int offset = SpacingUtils.horizontalInset(margin);
                final int size = Math.abs(margin.offsetX) + margin.blurRadius;

                ValueHelper.setMatchParent(this.frame);

                ValueHelper.setMargins(this.frame, offset, offset, size, size);
            } else {
                final Dimension size2 = this.size;
                ValueHelper.setFixedSize(frameLayout, size2.width, size2.height);
            }

            this.frame.setBackground(background);
            this.frame.setAlpha(this.config.context.alpha);
        } else {
            ValueHelper.logDebug(((ServiceHost)viewConfig.serviceHost).getService(Logger2.class), StringDecoder.decode(2862) + this.config.adInfo.id + StringDecoder.decode(2865));
        }

        // isRoot is false only when both container and frame are null.
        this.isRoot = (this.getContentView() != null);

        // Margins go on whichever view getContentView returns, and visibility is updated before
        // any child lays out.
        ValueHelper.setMarginsFromRect(this.getContentView(), this.bounds, margin);

        this.updateVisibility();

        for (AbstractAdView<?> adView : this.children) {
            adView.layoutWithOffsets();
        }
    }

    @Override
    public ViewGroup getContainer() {
        final FrameLayout container = this.container;
        return container == null ? this.frame : container;
    }

    @Override
    public void applyPadding() {
        // The check is on frame while padding goes to getContentView, so a view that has a
        // container but no frame gets no padding here.
        if (this.frame != null) {
            ValueHelper.applyPadding(this.getContentView(), this.config.layoutConfig.padding);
        }
    }
}
