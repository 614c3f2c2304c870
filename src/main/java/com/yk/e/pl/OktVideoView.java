package com.yk.e.pl;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.VideoView;

/** The house ads' video surface: a platform VideoView filling the frame. */
public class OktVideoView extends FrameLayout {
    public final VideoView videoView;

    public OktVideoView(Context context) {
        this(context, null);
    }

    public OktVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }
}
