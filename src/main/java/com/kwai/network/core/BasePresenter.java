/*
 * Provides a base for views that build their content through createView and place it in a
 * container, optionally with a shadow. applyShadow, onPostAttach and layoutWithOffsets each call
 * createView again and size, pad or attach whatever it returns. layoutWithOffsets either gives the
 * content a fixed size or makes it fill its parent with margins, depending on whether both a
 * shadow style and a shadow view exist. It then refreshes visibility, runs the onLayout hook and
 * finally sets the outer view's margins from its bounds.
 */
package com.kwai.network.core;

import android.view.View;
import android.view.ViewGroup;

import com.StringDecoder;

public abstract class BasePresenter<T extends BaseModel> extends AbstractAdView<T> {

    public BasePresenter(AbstractAdView.ViewParams<T> config) {
        super(config);
    }

    @Override
    public void applyShadow(ViewGroup container) {
        if (shadowView != null) {
            ValueHelper.attachView(this, this.container, shadowView);
        }
        // If either the shadow style or the shadow view is missing, an error naming the ad id is
        // logged and no content view is attached.
        if (config.context.shadowStyle == null || shadowView == null) {
            ValueHelper.logErrorMessage(((ServiceHost) config.serviceHost).getService(Logger2.class),
                StringDecoder.decode(2862) + config.adInfo.id + StringDecoder.decode(70137));
        } else {
            ValueHelper.attachView(this, this.container, createView());
        }
    }

    @Override
    public View getView() {
        // Returns the container once one exists; before that it builds the content view.
        return this.container == null ? createView() : this.container;
    }

    @Override
    public void attachTo(ViewGroup container) {
        ValueHelper.attachView(this, container, getView());
    }

    public abstract View createView();

    @Override
    public void onPostAttach(ViewGroup container) {
        ValueHelper.applyPadding(createView(), config.layoutConfig.padding);
    }

    @Override
    public void onRelease() {

    }

    @Override
    public void onStop() {
    }

    @Override
    public void layoutWithOffsets() {
        super.layoutWithOffsets();
        ShadowStyle marginConfig = config.context.shadowStyle;
        // Without a shadow, the content gets the measured width and height. With a shadow, it
        // fills the parent and is inset on every side to leave room for the shadow.
        if (marginConfig == null || shadowView == null) {
            ValueHelper.setFixedSize(createView(), size.width, size.height);
        } else {
            int offset = SpacingUtils.horizontalInset(marginConfig);
            // For example, an offsetX of -4 and a blur of 6 give 10 for the last two margins.
            int width = Math.abs(marginConfig.offsetX) + marginConfig.blurRadius;
            ValueHelper.setMatchParent(createView());
            ValueHelper.setMargins(createView(), offset, offset, width, width);
        }
        // The onLayout hook runs only after the content view has been sized and given its margins.
        // The bounds-based margins are applied last, and the shadow style passed to them may be
        // null.
        updateVisibility();
        onLayout();
        ValueHelper.setMarginsFromRect(getView(), bounds, marginConfig);
    }

    /**
     * Empty hook for subclasses, called near the end of layoutWithOffsets.
     */
    public void onLayout() {

    }
}
