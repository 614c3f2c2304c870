package com.belrenor.expressad.video.module;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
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
    /** The place of the last touch, which a tap on the video reports (endcard.VideoClickListener). */
    public final H5DataSource h5DataSource = new H5DataSource();
    /** The call-to-action layer over the video, when the view has one; a tap shows or hides it. */
    public View ctaLayout;

    public AnythinkVideoView(Context context) {
        super(context);
        cover = new View(context);
        cover.setBackgroundColor(Color.BLACK);
        cover.setVisibility(View.GONE);
        addView(cover, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            h5DataSource.touchX = event.getRawX();
            h5DataSource.touchY = event.getRawY();
        }
        return super.dispatchTouchEvent(event);
    }

    /** Shows the call-to-action layer when it is gone, else hides it. */
    public void setCTALayoutVisibleOrGone() {
        if (ctaLayout != null) {
            ctaLayout.setVisibility(ctaLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        }
    }

    public void setCover(boolean shown) {
        cover.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (shown) {
            cover.bringToFront();
        }
    }
}
