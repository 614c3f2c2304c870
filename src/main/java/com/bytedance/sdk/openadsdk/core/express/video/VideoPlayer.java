package com.bytedance.sdk.openadsdk.core.express.video;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.component.adexpress.render.RenderResult;

/** The result of a dynamic video template's render (DynamicVideoView): with it, the template's views the ad's video plays in, its mark and its end card. */
public class VideoPlayer extends RenderResult {
    private View markView;
    private FrameLayout videoContainer;
    private View endCardView;

    public void setMarkView(View markView) {
        this.markView = markView;
    }

    public void setVideoContainer(FrameLayout videoContainer) {
        this.videoContainer = videoContainer;
    }

    public void setEndCardView(View endCardView) {
        this.endCardView = endCardView;
    }
}
