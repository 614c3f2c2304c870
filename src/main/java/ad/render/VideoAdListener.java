package ad.render;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGVideoAdListener;

/** The Pangle native ad's video events: the renderer's callback takes none of them. */
public final class VideoAdListener implements PAGVideoAdListener {
    public final PangleNativeRenderer owner;

    public VideoAdListener(PangleNativeRenderer owner) {
        this.owner = owner;
    }

    @Override
    public void onVideoAdPlay() {
    }

    @Override
    public void onVideoAdPaused() {
    }

    @Override
    public void onVideoAdComplete() {
    }

    @Override
    public void onVideoError() {
    }
}
