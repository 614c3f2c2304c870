/*
 * Renders an image node as an ImageTarget whose source, scale type, alpha, corners, background and
 * tint come from an ImageState. bindData applies config.context and, when there is a style, a URL
 * or child actions, attaches a GestureHandler. onBindItems may compute config.data from a matching
 * item. onStart applies config.data or reloads config.context.url. onOptionalEvent merges an event
 * payload into a new state that replaces config.context, and onEnd reapplies config.context.
 * Images load through an ImageLoader looked up on the service host.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ImageLayer extends ViewBindingRender<ImageLayer.ImageState> {
    /**
     * Field initializers run after the super constructor, so config.adInfo must already be set by
     * ViewBindingRender.
     */
    public final ImageTarget imageView = new ImageTarget(config.adInfo.context);

    public ImageLayer(AbstractAdView.ViewParams<ImageState> itemInfo) {
        super(itemInfo);
    }

    @Override
    public View getView() {
        return imageView;
    }

    @Override
    public void updateSize(int widthLimit, int heightLimit) {
        // Each side is computed by ValueHelper.clampFieldId from its layout spec (passed twice)
        // and the given limit, then passed through clampSize with the configured maximum.
        size.width = ValueHelper.clampFieldId(config.layoutConfig.widthSpec, config.layoutConfig.widthSpec, widthLimit);
        size.height = ValueHelper.clampFieldId(config.layoutConfig.heightSpec, config.layoutConfig.heightSpec, heightLimit);

        size.width = ValueHelper.clampSize(size.width, config.layoutConfig.maxWidth);
        size.height = ValueHelper.clampSize(size.height, config.layoutConfig.maxHeight);
    }

    /**
     * A null state changes nothing. Scale type and alpha are always applied, but text, corner
     * radii, background and tint apply only when present, so a state cannot clear an image,
     * background or tint set earlier. A tint of 0 means no color filter.
     */
    public final void setLayoutState(ImageState state) {
        if (null != state) {
            if (!TextUtils.isEmpty(state.text)) {
                loadImage(state.text);
            }
            imageView.setScaleType(state.scaleType);
            imageView.setAlpha(state.alpha);
            if (state.cornerRadii != null) {
                imageView.setRoundRadius(state.cornerRadii);
            }
            if (null != state.background) {
                imageView.setBackground(state.background);
            }
            if (0 != state.tint) {
                imageView.setColorFilter(state.tint);
            }
        }
    }

    public final void loadImage(String text) {
        if (!TextUtils.isEmpty(text)) {
            // When no ImageLoader is registered, nothing loads and no error is raised. The
            // layout's width and height specs go to the loader with the target view.
            ImageLoader imageLoader = ((ServiceHost) config.serviceHost).getService(ImageLoader.class);
            if (null != imageLoader) {
                imageLoader.load(text, imageView, config.layoutConfig.widthSpec, config.layoutConfig.heightSpec);
            }
        }
    }

    @Override
    public void onStart(boolean refresh) {
        // Refresh applies the full config.data. Otherwise only the image from config.context.url
        // is reloaded.
        if (refresh) {
            setLayoutState(config.data);
        } else {
            loadImage(config.context.url);
        }
    }

    @Override
    public boolean onOptionalEvent(String event, List<Integer> targets, TaskEnvelope package2) {
        boolean handled = false;
        // Only events that target this view are handled. The merged state replaces
        // config.context, so a later onEnd reapplies it.
        if (containsTargetId(targets)) {
            // When the merge returns null, handled stays false and config.context is kept.
            ImageState state = ValueHelper.mergeImageStyle(config.adInfo.context, config.serviceHost, config.context, package2);
            if (null != state) {
                setLayoutState(state);
                config.context = state;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onBindItems(List<ItemList.Item> attachItems) {
        // Items are matched by comparing their kind with this node's adInfo.id.
        int targetKind = config.adInfo.id;
        if (ValueHelper.isNotEmpty(attachItems)) {
            for (ItemList.Item attachItem : attachItems) {
                // Only the first item of the matching kind is used. If its payload is null,
                // config.data is left unchanged, but the search still stops.
                if (null != attachItem && attachItem.kind == targetKind) {
                    if (null != attachItem.payload) {
                        config.data = ValueHelper
                                .mergeImageStyle(config.adInfo.context, config.serviceHost, config.context, attachItem.payload);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onEnd(boolean triggeredByGroup) {
        setLayoutState(config.context);
    }

    @Override
    public void bindData() {
        // config.context must be set here, since its url is read right after setLayoutState, which
        // itself ignores a null state.
        int kind = config.adInfo.id;
        setLayoutState(config.context);
        String logUrl = config.context.url;
        boolean hasChildKinds = config.style != null;
        boolean hasLogUrl = !TextUtils.isEmpty(logUrl);
        boolean hasChildren = (config.children.size() > 0);
        // A GestureHandler is attached only when there is a style, a URL or at least one child.
        // Otherwise the image gets no touch listener.
        if (hasChildKinds || hasLogUrl || hasChildren) {
            Logger2 logger = ((ServiceHost) config.serviceHost).getService(Logger2.class);
            LinkClickListener trackingService = ((ServiceHost) config.serviceHost).getService(LinkClickListener.class);
            GestureHandler gestureHandler = new GestureHandler(config.adInfo, logger);
            if (hasLogUrl) {
                // The logging listener gets this layer as well as the logger and adInfo.
                gestureHandler.stateListener = new LoggingListener(logger, config.adInfo, this);
            }
            if (hasChildKinds) {
                gestureHandler.config = new GestureActionHandler(config.adInfo, logger, config.style, trackingService);
            }
            if (hasChildren) {
                for (ChildItem item : config.children) {
                    // Children without an action add no callback.
                    if (null != item.action) {
                        gestureHandler.addCallbacks(new DownloadStatusListener(item.action, config.adInfo, logger, trackingService));
                    }
                }
            }
            // 手势监听
            gestureHandler.attach(imageView);
        }
    }

    @Override
    public View getContentView() {
        return imageView;
    }

    /**
     * setLayoutState loads the image from text, while onStart(false) and bindData use url.
     */
    public static final class ImageState extends BaseModel {
        public String url;
        public String text;
        public int tint;
        public ImageView.ScaleType scaleType;
    }
}
