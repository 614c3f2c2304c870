package com.bytedance.sdk.openadsdk.core.template.widget.video;

import android.content.Context;

import com.bytedance.adsdk.ugeno.view.image.ImageWidget;

/**
 * The template's video mark: an image widget showing the mark over the ad's video.
 */
public class VideoMarkWidget extends ImageWidget {

    public VideoMarkWidget(Context context) {
        super(context);
    }

    /** The mark's view, which the template's video result keeps (DynamicVideoView). */
    public android.view.View getMarkView() {
        return view;
    }
}
