/*
 * Lets at most one tracked player play after each pass. A main-thread handler polls every 500 ms,
 * picks the tracked view that is the most visible and at least half visible on a lit screen,
 * pauses the rest, and plays the winner. Views are held by weak references, and collected or
 * non-player entries are dropped while polling. register adds a view and restarts polling,
 * unregister pauses and removes it, and a volume-listener callback with state 1 also restarts
 * polling. The single instance is reached through InstanceHolder.
 */
package sg.bigo.ads.core.player;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

import sg.bigo.ads.log.Logger2;
import sg.bigo.ads.player.IoUtils;
import sg.bigo.ads.player.PlayerControl;
import sg.bigo.ads.sysinfo.SystemInfo;
import sg.bigo.ads.ui.ViewBounds;

public final class VisibilityTracker implements SystemInfo.VolumeListener {
    final Handler handler;
    private final ArrayList<WeakReference<View>> trackedViews;
    public boolean running = false;
    private final Runnable pollTask = new Runnable() {
        @Override
        public final void run() {
            // Polling stops by itself when checkVisibility returns false, which happens when no
            // views remain or the screen check of the last examined view is false.
            if (!VisibilityTracker.this.checkVisibility()) {
                return;
            }
            VisibilityTracker.this.handler.postDelayed(this, 500L);
        }
    };

    private VisibilityTracker() {
        this.handler = new Handler(Looper.getMainLooper());
        this.trackedViews = new ArrayList<>();
    }

    /**
     * The holder class creates the single instance when getInstance is first called.
     */
    public static final class InstanceHolder {
        private static final VisibilityTracker instance = new VisibilityTracker();

        public static VisibilityTracker getInstance() {
            return instance;
        }
    }

    private synchronized void startPolling() {
        // Removing callbacks first keeps only one poll loop on the handler; stopPolling also runs
        // one visibility pass immediately.
        stopPolling();
        this.handler.post(this.pollTask);
    }

    // Lets the most visible player (at least half on screen) keep playing and pauses the others.
    public final synchronized boolean checkVisibility() {
        if (this.trackedViews.isEmpty()) {
            return false;
        }
        Iterator<WeakReference<View>> it = this.trackedViews.iterator();
        View bestView = null;
        boolean screenOn = false;
        int bestPercent = 0;
        while (it.hasNext()) {
            View candidate = it.next().get();
            // instanceof is also false for null, so cleared weak references are removed here.
            if (!(candidate instanceof IoUtils)) {
                it.remove();
                continue;
            }
            // screenOn reflects only the last view examined, and that value decides whether
            // polling continues.
            screenOn = candidate.getContext() != null && SystemInfo.isScreenOn(candidate.getContext().getApplicationContext());
            Rect rect = new Rect();
            float ratio = 0.0f;
            if (ViewBounds.getVisibleRect(candidate, rect)) {
                float viewArea = candidate.getHeight() * 1.0f * candidate.getWidth();
                float visibleArea = rect.height() * 1.0f * rect.width();
                // A view with zero area stays at ratio 0 instead of dividing by zero.
                if (!(viewArea <= 0.0f)) {
                    ratio = visibleArea / viewArea;
                }
            }
            // Example: a 100x200 view with a visible 100x120 rect gives 12000/20000 = 0.6, or 60
            // percent, which qualifies.
            int percent = (int) (100.0f * ratio);
            if (percent >= bestPercent && percent >= 50 && screenOn) {
                // A later view at least as visible wins, and the earlier one is paused if it is
                // playing.
                if (bestView != null) {
                    IoUtils previous = (IoUtils) bestView;
                    if (previous.isPlaying) {
                        previous.pause();
                    }
                }
                bestPercent = percent;
                bestView = candidate;
                continue;
            }
            ((IoUtils) candidate).pause();
        }
        if (bestView != null) {
            PlayerControl playerControl = (IoUtils) bestView;
            int playStatus = playerControl.getPlayStatus();
            // Play is not called for statuses 2, 5 or 0; any other status starts playback.
            if (!(playStatus == 2 || playStatus == 5 || playStatus == 0)) {
                playerControl.play();
            }
        }
        return screenOn;
    }

    private synchronized void stopPolling() {
        // Removes all pending posts on the handler, including the pollTask loop.
        this.handler.removeCallbacksAndMessages(null);
        checkVisibility();
    }

    @Override
    public final void onVolumeChanged(int state) {
        if (state == 1) {
            startPolling();
        }
    }

    public final void register(final IoUtils ioUtils) {
        synchronized (this) {
            Iterator<WeakReference<View>> it = this.trackedViews.iterator();
            while (it.hasNext()) {
                View view = it.next().get();
                if (view == null) {
                    it.remove();
                    continue;
                }
                // A duplicate registration is logged and ignored, leaving the list unchanged.
                if (view == ioUtils) {
                    Logger2.log(StringDecoder.decode(28302), StringDecoder.decode(90813));
                    return;
                }
            }
            this.trackedViews.add(new WeakReference<>(ioUtils));
            this.trackedViews.size();
            startPolling();
            // The volume listener is added only once, on the first registration, using that view's
            // application context.
            if (!this.running) {
                this.running = true;
                SystemInfo.addListener(ioUtils.getContext().getApplicationContext(), this);
            }
        }
    }

    public final synchronized void unregister(final IoUtils ioUtils) {
        Iterator<WeakReference<View>> it = this.trackedViews.iterator();
        while (it.hasNext()) {
            View view = it.next().get();
            // Entries whose view was collected are removed along with the matching view, while
            // other live views stay.
            if (view != null) {
                if (view != ioUtils) {
                    continue;
                } else {
                    ioUtils.pause();
                }
            }
            it.remove();
        }
        this.trackedViews.size();
        // Polling stops only when no view is left, and stopPolling's final check then returns
        // false at once.
        if (this.trackedViews.isEmpty()) {
            stopPolling();
        }
    }
}
