package com.belrenor.expressad.video.module;

import android.content.Context;
import android.graphics.Color;
import android.view.MotionEvent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belrenor.endcard.VideoProgressListener;
import com.belrenor.model2.Campaign3;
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
        n = new TextView(context);
        n.setTextColor(Color.WHITE);
        addView(n, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        l = this;
        statusListener = new VideoProgressListener(this);
    }

    /*
     * The playback state that the player's status listener (endcard.VideoProgressListener) reads
     * and sets, under the listener's names: nothing else in the tree holds it. Times are seconds.
     */
    /** Hears the player's start, progress, end and errors and passes them to eventListener as events 10-15 and 121. */
    public final VideoProgressListener statusListener;
    /** The countdown text; r the progress bar, when shown; v one bar per campaign of an ordered set. */
    public final TextView n;
    public ProgressBar r;
    public SegmentProgress v;
    /** Stops taking taps once the video has ended: the video itself (l) and, when set, its extra click areas (s, m_2). */
    public View l;
    public View s;
    public View m_2;
    /** Hidden at the end (o) and shown at the start (p) of a campaign whose maxAge is 2; nothing sets them. */
    public View o;
    public View p;
    /** Countdown shown (f) with its fixed length when none is given (x), and its intermediate point (O). */
    public boolean f;
    public int x;
    public int O;
    /** E0 hears the remaining time once it is below C0, while M is set. */
    public CountdownListener E0;
    public int C0;
    public boolean M;
    /** When the call-to-action layer shows: at F seconds (-5: at B, -1: never), for a video campaign b_3. */
    public int F = -1;
    public int B = -1;
    public Campaign3 b_3;
    /** The ordered set: its order callback (w), size and the 1-based number playing, and the mute switch it hands on. */
    public Object w;
    public int mCampaignSize;
    public int mCurrPlayNum = 1;
    public int mMuteSwitch;
    /** Started (u), ended (s0), the last position and the pressed state handed on with the progress. */
    public boolean u;
    public boolean s0;
    public int mCurrentPlayProgressTime;
    public boolean u0;
    /** A view ended its video last; cleared as one starts. */
    public static boolean P0;
    /** A mode (l0 10079) that h() serves on each progress tick while j0 is set and o0 is not; nothing sets them. */
    public boolean j0;
    public boolean o0;
    public int l0;

    public interface CountdownListener {
        void onTimeLessThanReduce(int remaining);
    }

    /** One bar per campaign of an ordered set; setProgress fills the bar of the campaign at index. */
    public static class SegmentProgress extends LinearLayout {
        public SegmentProgress(Context context, int count) {
            super(context);
            for (int i = 0; i < count; i++) {
                ProgressBar bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
                bar.setMax(100);
                addView(bar, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        }

        public void setProgress(int percent, int index) {
            if (index >= 0 && index < getChildCount()) {
                ((ProgressBar) getChildAt(index)).setProgress(percent);
            }
        }
    }

    /** The data of the video's end event (11), which the container reads as its state when it is JSON: none here. */
    public String a(boolean completed) {
        return "";
    }

    /*
     * What the video view does at its start (c with the countdown shown, the more-offer and bait
     * click views, b) and in mode l0 (h): no trace of any of them in the tree, so they do nothing.
     */
    public void c() {
    }

    public void h() {
    }

    public void showMoreOfferInPlayTemplate() {
    }

    public void showBaitClickView() {
    }

    public static void b(AnythinkVideoView view) {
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
