package com.kwai.network.core;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.List;

public class ImageLayer extends ViewBindingRender<ImageLayer.ImageState> {
    /**
     * Field initializers run after the super constructor, so binding.adInfo must already be set by
     * ViewBindingRender.
     */
    public final RoundedImageView imageView = new RoundedImageView(binding.adInfo.context);

    public ImageLayer(AbstractAdView.Binding<ImageState> itemInfo) {
        super(itemInfo);
    }

    @Override
    public View getView3() {
        return imageView;
    }

    /**
     * Each dimension is first resolved against its limit, then capped by the configured maximum.
     */
    @Override
    public void updateSize(int widthLimit, int heightLimit) {
        size.width = ViewUtils.clampFieldId(binding.layoutConfig.width, binding.layoutConfig.width, widthLimit);
        size.height = ViewUtils.clampFieldId(binding.layoutConfig.height, binding.layoutConfig.height, heightLimit);

        size.width = ViewUtils.clampIndex(size.width, binding.layoutConfig.maxWidth);
        size.height = ViewUtils.clampIndex(size.height, binding.layoutConfig.maxHeight);
    }

    public final void setLayoutState(ImageState state) {
        // A null state changes nothing. scaleType and alpha are always applied. Empty text, a null
        // radius, a null background and a tint of 0 each leave the view's current setting as it
        // is.
        if (null != state) {
            if (!TextUtils.isEmpty(state.text)) {
                loadImage(state.text);
            }
            imageView.setScaleType(state.scaleType);
            imageView.setAlpha(state.alpha);
            if (state.roundRadius != null) {
                imageView.setRoundRadius(state.roundRadius);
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
            // When no ImageLoader service exists, the load is skipped silently. The image is
            // requested at the configured layout size.
            ImageLoader imageLoader = ((ServiceHost) binding.serviceHost).getService(ImageLoader.class);
            if (null != imageLoader) {
                imageLoader.load(text, imageView, binding.layoutConfig.width, binding.layoutConfig.height);
            }
        }
    }

    @Override
    public void applyState(boolean refresh) {
        // Refresh applies the full binding.data. Otherwise only the image from binding.context.url
        // is reloaded.
        if (refresh) {
            setLayoutState(binding.data);
        } else {
            loadImage(binding.context.url);
        }
    }

    @Override
    public boolean onOptionalEvent(String event, List<Integer> targets, TaskEnvelope package2) {
        boolean handled = false;
        // Only events that target this view are handled. The merged state replaces
        // binding.context, so a later resetState reapplies it.
        if (containsTargetId(targets)) {
            ImageState state = ViewUtils.mergeImageStyle(binding.adInfo.context, binding.serviceHost, binding.context, package2);
            if (null != state) {
                setLayoutState(state);
                binding.context = state;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public void onBindItems(List<ItemList.Item> attachItems) {
        int targetKind = binding.adInfo.kind;
        if (ValueHelper.isNotEmpty(attachItems)) {
            for (ItemList.Item attachItem : attachItems) {
                // Only the first item of the matching kind is used. If its payload is null,
                // binding.data is left unchanged, but the search still stops.
                if (null != attachItem && attachItem.kind == targetKind) {
                    if (null != attachItem.payload) {
                        binding.data = ViewUtils
                                .mergeImageStyle(binding.adInfo.context, binding.serviceHost, binding.context, attachItem.payload);
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void resetState(boolean triggeredByGroup) {
        setLayoutState(binding.context);
    }

    @Override
    public void setUp() {
        int kind = binding.adInfo.kind;
        setLayoutState(binding.context);
        String logUrl = binding.context.url;
        boolean hasChildKinds = binding.style != null;
        boolean hasLogUrl = !TextUtils.isEmpty(logUrl);
        boolean hasChildren = (binding.children.size() > 0);
        // Gestures are attached only when there is a style, a url, or at least one child. Children
        // without an action add no callback, yet still cause attach.
        if (hasChildKinds || hasLogUrl || hasChildren) {
            Logger2 logger = ((ServiceHost) binding.serviceHost).getService(Logger2.class);
            TrackingService trackingService = ((ServiceHost) binding.serviceHost).getService(TrackingService.class);
            GestureHandler gestureHandler = new GestureHandler(binding.adInfo, logger);
            if (hasLogUrl) {
                gestureHandler.stateListener = new LoggingListener(logger, binding.adInfo, this);
            }
            if (hasChildKinds) {
                gestureHandler.config = new LoadTask(binding.style, binding.adInfo, logger, trackingService);
            }
            if (hasChildren) {
                for (ImageItem item : binding.children) {
                    if (null != item.action) {
                        gestureHandler.addCallbacks(new DownloadStatusListener(item.action, binding.adInfo, logger, trackingService));
                    }
                }
            }
            // 手势监听
            gestureHandler.attach(imageView);
        }
    }

    @Override
    public View createView() {
        return imageView;
    }

    public static final class ImageState extends BaseModel {
        public String url;
        public String text;
        public int tint;
        public ImageView.ScaleType scaleType;
    }
}
