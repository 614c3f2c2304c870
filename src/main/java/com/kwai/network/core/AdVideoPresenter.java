/*
 * Renders a video item as a frame container holding a texture view for playback and, when the
 * model has a cover image URL, a cover image view. The constructor connects a PlayerController to
 * the host's video player, track dispatcher and logger. bindData then pushes the model's settings
 * onto the texture view and registers this presenter as its player and view listener, so
 * onVideoSizeChanged can fit the video into the padded area by the model's position.
 * onOptionalEvent turns named events aimed at this item into start, pause, seek-to-start and
 * volume calls on the same controller.
 */
package com.kwai.network.core;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public class AdVideoPresenter extends ViewBindingRender<AdVideoPresenter.VideoPageModel>
        implements ViewCallbacks, VideoPlayer.VideoSizeListener {

    /**
     * These initializers run after the superclass constructor returns, so config must already be
     * set by it; every view is built on config.adInfo.context.
     */
    public final FrameLayout container2 = new FrameLayout(config.adInfo.context);
    public final CoverImageView coverView = new CoverImageView(config.adInfo.context);
    public final VideoTextureView videoView = new VideoTextureView(config.adInfo.context);
    public final PlayerController player = new PlayerController(videoView);
    /**
     * The same dispatcher is handed to the player controller in the constructor and to the texture
     * view in bindData, so both report through one TrackListener.
     */
    public final TrackDispatcher eventReceiver = new TrackDispatcher(this, getService(TrackListener.class));

    public AdVideoPresenter(AbstractAdView.ViewParams<VideoPageModel> presenterContext) {
        super(presenterContext);
        player.setVideoPlayer(getService(VideoPlayer.class));
        player.setDispatcher(eventReceiver);
        player.setLogService(getService(Logger2.class));
        // The video's length is told through its player (a countdown item reads it by this type).
        ((ServiceContainer) config.serviceHost).register(DurationProvider.class, player);
    }

    /**
     * Each side first goes through clampFieldId with its spec passed twice, then through clampSize
     * with the configured maximum; the result is stored in size, which onVideoSizeChanged and
     * onLayout read later.
     */
    @Override
    public void updateSize(int width, int height) {
        size.width = ValueHelper.clampFieldId(config.layoutConfig.widthSpec, config.layoutConfig.widthSpec, width);
        size.height = ValueHelper.clampFieldId(config.layoutConfig.heightSpec, config.layoutConfig.heightSpec, height);
        size.width = ValueHelper.clampSize(size.width, config.layoutConfig.maxWidth);
        size.height = ValueHelper.clampSize(size.height, config.layoutConfig.maxHeight);
    }

    public final void layoutChild(int position, View child,
                                  Dimension container,
                                  Dimension bounds) {
        // This changes the caller's Dimension in place. onVideoSizeChanged passes a copy of the
        // presenter's own size. For example, a width of 300 with left and right padding of 10 each becomes
        // 280, and any negative result is clamped to 0.
        container.width -= (config.layoutConfig.padding.start + config.layoutConfig.padding.end);
        container.height -= (config.layoutConfig.padding.top + config.layoutConfig.padding.bottom);
        container.width = Math.max(container.width, 0);
        container.height = Math.max(container.height, 0);
        // A new strategy list is built on every call; the first strategy whose getType equals
        // position wins. If the padded area or the video bounds has a side of 0, or no type
        // matches, result stays null and the child is left as it was.
        LayoutStrategy.LayoutResult result = null;
        List<LayoutStrategy> regions = new ArrayList<>();
        regions.add(new RatioLayout());
        regions.add(new CenterLayout());
        regions.add(new FillLayout());
        if (container.width > 0 && container.height > 0
                && bounds.width > 0 && bounds.height > 0) {
            for (LayoutStrategy region : regions) {
                if (region.getType() == position) {
                    result = region.layout(container, bounds);
                    break;
                }
            }
        }
        // Only MarginLayoutParams are changed: width and height come from the strategy's size and
        // the start and top margins from its offset. Other params types leave the child untouched.
        if (result != null) {
            ViewGroup.LayoutParams params = child.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) params;
                marginParams.width = result.size.width;
                marginParams.height = result.size.height;
                marginParams.setMarginStart(result.offset.height);
                marginParams.topMargin = result.offset.width;
                child.setLayoutParams(marginParams);
            }
        }
    }

    /**
     * The cover is hidden only when an image URL exists, because attachTo adds the cover view only
     * in that case.
     */
    @Override
    public void hideCover() {
        if (!TextUtils.isEmpty(config.context.imageUrl)) {
            coverView.setVisibility(View.GONE);
        }
    }

    /**
     * The video view is added before the cover, so the cover draws on top of it in the
     * FrameLayout. Without an image URL, only the video view is added. After that, the content
     * view is attached to the given parent.
     */
    @Override
    public void attachTo(ViewGroup parent) {
        if (!TextUtils.isEmpty(config.context.imageUrl)) {
            ValueHelper.attachView(this, container2, videoView);
            ValueHelper.attachView(this, container2, coverView);
        } else {
            ValueHelper.attachView(this, container2, videoView);
        }
        ValueHelper.attachView(this, parent, getContentView());
    }

    @Override
    public void onVideoSizeChanged(VideoPlayer videoPlayer, int videoWidth, int videoHeight) {
        // The callback's own width and height arguments go unused; the video size is read again
        // from the player.
        Dimension realSize = new Dimension();
        realSize.width = videoPlayer.getVideoWidth();
        realSize.height = videoPlayer.getVideoHeight();
        Dimension available = new Dimension();
        available.width = size.width;
        available.height = size.height;
        layoutChild(config.context.position, videoView, available, realSize);
    }

    /**
     * Returns true for every event whose target ids include this item, even one that matches none
     * of the six names and is only logged. Events for other items return false.
     */
    @Override
    public boolean onOptionalEvent(String eventName, List<Integer> targetIds, TaskEnvelope envelope) {
        boolean handled = false;
        if (containsTargetId(targetIds)) {
            handled = true;
            if (eventName.equals(StringDecoder.decode(27268))) {
                player.start();
            } else if (eventName.equals(StringDecoder.decode(27265))) {
                player.pause();
            } else if (eventName.equals(StringDecoder.decode(30577))) {
                // Seeking to 0 and then pausing leaves the video at its first frame. The next
                // branch seeks to 0 and starts, which replays the video from the beginning.
                player.seekTo(0L);
                player.pause();
            } else if (eventName.equals(StringDecoder.decode(30578))) {
                player.seekTo(0L);
                player.start();
            } else if (eventName.equals(StringDecoder.decode(30575))) {
                setMuted(true);
            } else if (eventName.equals(StringDecoder.decode(30576))) {
                setMuted(false);
            } else {
                ValueHelper.logDebug(((ServiceHost) config.serviceHost).getService(Logger2.class),
                        StringDecoder.decode(70138).concat(eventName));
            }
        }
        return handled;
    }

    /**
     * Sets the volume to 0 or 1 on both channels. Nothing happens while the controller has no
     * player yet. An IllegalStateException from setVolume is printed and logged through the
     * controller's logger, and is not rethrown.
     */
    public final void setMuted(boolean muted) {
        float volume = muted ? 0.0F : 1.0F;
        PlayerController player = this.player;
        try {
            VideoPlayer videoPlayer = player.videoPlayer;
            if (videoPlayer != null) {
                videoPlayer.setVolume(volume, volume);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
            ValueHelper.logError(player.logService, StringDecoder.decode(70139), e);
        }
    }

    @Override
    public void bindData() {
        final VideoPageModel model = config.context;
        // Opacity, mute state and alpha come straight from the model, and the shared dispatcher
        // and logger are handed to the texture view.
        videoView.setOpaque(model.opaque);
        setMuted(model.muted);
        videoView.setAlpha(model.alpha);
        videoView.setDispatchEventService(eventReceiver);
        videoView.setLogService(((ServiceHost) config.serviceHost).getService(Logger2.class));
        // The contains checks stop the presenter from being registered twice when bindData runs
        // again on the same view.
        if (!videoView.playerListeners.listeners.contains(this)) {
            videoView.playerListeners.listeners.add(this);
        }
        if (!videoView.viewListeners.listeners.contains(this)) {
            videoView.viewListeners.listeners.add(this);
        }
        VideoTextureView textureView = videoView;
        PlayerController controller = player;
        VideoPageModel playModel = config.context;
        // The texture view is only prepared when there is something to play
        if (!TextUtils.isEmpty(playModel.videoUrl) || !TextUtils.isEmpty(playModel.playUrl)) {
            // The texture view becomes its own surface listener and keeps the model, the autoplay,
            // loop and duration settings, and the controller it plays through; the duration is
            // cast from long to int.
            textureView.model = playModel;
            textureView.setSurfaceTextureListener(textureView);
            textureView.startOptions.autoPlay = playModel.autoPlay;
            textureView.loopOptions.loop = playModel.loop;
            textureView.loopOptions.durationMs = (int) playModel.durationMs;
            textureView.controllerHolder.controller = controller;
        }
        if (model.background != null) {
            container2.setBackground(model.background);
        }
        // The cover image is loaded straight into the cover view only when both an ImageLoader
        // service and an image URL exist.
        coverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ImageLoader loader = ((ServiceHost) config.serviceHost).getService(ImageLoader.class);
        TrackListener eventService = ((ServiceHost) config.serviceHost).getService(TrackListener.class);
        if (loader != null && !TextUtils.isEmpty(model.imageUrl)) {
            loader.load(model.imageUrl, coverView);
        }
        if (config.style != null && eventService != null) {
            Logger2 logService = ((ServiceHost) config.serviceHost).getService(Logger2.class);
            new ArrayList<>();
            ViewInfo style = config.style;
            Logger2 styleLogService = ((ServiceHost) config.serviceHost).getService(Logger2.class);
        }
    }

    /**
     * @return the container holding the video and cover views.
     */
    @Override
    public View getView() {
        return container2;
    }

    /**
     * Do layout task of this Presenter
     */
    @Override
    public void onLayout() {
        // With a cover image, both views get the layout padding. Without one, the cover view is
        // instead given a fixed size equal to size.
        if (!TextUtils.isEmpty(config.context.imageUrl)) {
            ValueHelper.applyPadding(videoView, config.layoutConfig.padding);
            ValueHelper.applyPadding(coverView, config.layoutConfig.padding);
        } else {
            ValueHelper.setFixedSize(coverView, size.width, size.height);
        }
        String url = config.context.imageUrl;
        ImageLoader imageLoader = ((ServiceHost) config.serviceHost).getService(ImageLoader.class);
        if (imageLoader != null && !TextUtils.isEmpty(url)) {
            // Here the image is loaded with no target view, and its result goes to an
            // ImageCallback built on this presenter.
            imageLoader.load(url, null, null, new ImageCallback(this));
        }
    }

    /**
     * Model for video component
     */
    public static final class VideoPageModel extends BaseModel {
        /**
         * In this model, position selects the layout strategy by type, a non-empty videoUrl or
         * playUrl turns on playback setup, and a non-empty imageUrl adds the cover.
         */
        public boolean muted;
        public boolean autoPlay;
        public long durationMs;
        public boolean loop;
        public String videoUrl;
        public String playUrl;
        public String imageUrl;
        public int position;
        public boolean opaque;
    }
}
