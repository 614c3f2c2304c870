package com.belrenor.expressad.video.module;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;

import com.belrenor.tracking.EventSink;

/**
 * The reward container's video view: a cover (a plain black layer) hides the video until it may
 * be seen; the reward activity takes the cover off while the ad registry is suspended.
 */
public class AnythinkVideoView extends FrameLayout {
    public final View cover;
    /** Hears the video's events (the container sets webbridge2.VideoEventHandler). */
    public EventSink eventListener;

    public AnythinkVideoView(Context context) {
        super(context);
        cover = new View(context);
        cover.setBackgroundColor(Color.BLACK);
        cover.setVisibility(View.GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCover(boolean shown) {
        cover.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            cover.bringToFront();
        }
    }
}
