/*
 * Base FrameLayout for the media part of an ad. The full constructor inflates a layout resource,
 * looked up by name, into this view and finds the media container and close button in it. init
 * then takes the size and layout type, derives a missing height from the width, and shows or hides
 * the close button and gives it a CloseClickListener.
 */
package com.brilano.sdk.core.common.inner.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.StringDecoder;
import com.brilano.sdk.core.common.config2.AdConfig3;
import com.brilano.sdk.core.common.config2.AdMeta;
import com.brilano.sdk.core.common.config2.BaseItem;
import com.brilano.sdk.core.common.inner.ui.adview.AdViewBinder;
import com.brilano.sdk.core.common.util.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMediaATView extends FrameLayout {
    protected FrameLayout mediaContainer;
    protected BaseItem adSource;
    protected AdMeta adContent;
    protected CloseImageView closeButton;
    protected boolean showClose;
    protected int layoutType;
    protected AdViewBinder listener;

    private int mediaWidth = 0;
    private int mediaHeight = 0;

    protected Callback callback;

    protected AdConfig3 adData;

    public BaseMediaATView(Context context) {
        super(context);
    }

    public BaseMediaATView(Context context, BaseItem adSource, AdConfig3 adData, boolean showClose, Callback callback) {
        super(context);

        this.adSource = adSource;
        // adData must not be null, since its meta is read right away.
        this.adContent = adData.meta;
        this.showClose = showClose;
        this.callback = callback;
        this.adData = adData;

        LayoutInflater
                .from(getContext())
                .inflate(ResourceUtils
                        .getResourceId(getContext(), StringDecoder.decode(81613), StringDecoder.decode(1345)), this);

        // Both views come from the inflated layout by resource name; init checks the close button
        // for null before using it.
        mediaContainer = (FrameLayout) findViewById(ResourceUtils.getResourceId(getContext(), StringDecoder.decode(81614), StringDecoder.decode(745)));
        closeButton = (CloseImageView) findViewById(ResourceUtils.getResourceId(getContext(), StringDecoder.decode(50944), StringDecoder.decode(745)));

    }

    public void init(int w, int h, int layoutType) {
        this.mediaWidth = w;
        this.mediaHeight = h;
        this.layoutType = layoutType;

        // A height of zero or less is replaced by one computed from the width and layout type.
        if (mediaHeight <= 0) {
            computeHeight();
        }

        if (closeButton != null) {
            if (this.showClose) {
                closeButton.setVisibility(VISIBLE);
            } else {
                closeButton.setVisibility(GONE);
            }
            closeButton.setOnClickListener(new CloseClickListener(this));
        }
    }

    // without an explicit height the media view takes half (layout types 1 and 2) or three quarters of its width
    private void computeHeight() {
        if (mediaHeight > 0) {
            return;
        }
        if (layoutType == 1 || layoutType == 2) {
            // Example: width 600 with layout type 1 gives 300; with type 0 it gives 450.
            mediaHeight = (int) (mediaWidth * 0.5f);
        } else {
            mediaHeight = (int) (mediaWidth * 0.75f);
        }
    }

    /**
     * Applies the same visibility and click handling as init to the close button.
     */
    private void setupCloseButton() {
        if (closeButton == null) {
            return;
        }
        if (this.showClose) {
            closeButton.setVisibility(VISIBLE);
        } else {
            closeButton.setVisibility(GONE);
        }

        closeButton.setOnClickListener(new CloseClickListener(this));
    }

    /** The layout type the screen template picks before it fills this view (init takes it again). */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }

    public void destroy() {
        return;
    }

    /**
     * Returns a new empty list each call; subclasses override it to provide their clickable views.
     */
    public List<View> getClickViews() {
        return new ArrayList<>();
    }

    /**
     * Both sizes read 0 until init has run.
     */
    public int getMediaViewWidth() {
        return mediaWidth;
    }

    public int getMediaViewHeight() {
        return mediaHeight;
    }

    public interface Callback {
        void onEvent();
    }
}
