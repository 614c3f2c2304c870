/*
 * Decides when an ad view has been shown long and fully enough to count as an impression and as a
 * viewable impression, and reports each of them once. The inner ExposureChecker starts when the
 * view is attached, either right away through a posted task or from its attach callback. It reads
 * its thresholds from the ad's impression config and format, then polls on scheduler queue 2 every
 * 500 ms. On the first visible poll, checkImpression and checkViewable each start their own timer,
 * and each fires once its area and time thresholds are both met. Polling stops when both events
 * have fired, when the session is destroyed or the view is gone, and on detach, stop, reset or
 * destroy. reset also swaps in a fresh checker so the cycle can begin again.
 */
package sg.bigo.ads.visibility2;

import android.graphics.Rect;
import android.os.SystemClock;
import android.view.View;

import com.StringDecoder;

import sg.bigo.ads.api.Ad;
import sg.bigo.ads.api.core.AdCoreUtils;
import sg.bigo.ads.api.core.AdResult;
import sg.bigo.ads.api.core.CoreAdInfo;
import sg.bigo.ads.api.core.CoreAdRequest;
import sg.bigo.ads.common.utils.StringUtils2;
import sg.bigo.ads.common.utils.TimeUtils2;
import sg.bigo.ads.common.utils.ViewUtils;
import sg.bigo.ads.listener.AdEventListener;
import sg.bigo.ads.report.AdEventReporter;
import sg.bigo.ads.threading.TaskScheduler;
import sg.bigo.ads.visibility.VisibilityChecker;

public abstract class ImpressionTracker<T extends Ad, U extends AdResult> extends AdSession2<T, U> {

    /**
     * reset replaces this instance, so the timers and reported flags start from zero.
     */
    protected ExposureChecker checker = new ExposureChecker();
    /**
     * Ensures onViewableImpression reports only once per session until reset.
     */
    private boolean reported = false;

    // Polls the ad view until both the impression and the viewable impression are reported.
    public final class ExposureChecker {
        /**
         * These three thresholds are set in start and chosen by render type and format.
         */
        private long minImpressionTime;
        private long minViewableTime;
        private int minAreaPercent;
        /**
         * A value of 0 means the timer has not started. Each timer is set on the first visible
         * poll and is not cleared when the view later becomes hidden.
         */
        private long impressionStartTime = 0L;
        private long viewableStartTime = 0L;
        /**
         * Once the area threshold is met, this stays true, and the area is not checked again.
         */
        private boolean areaReached = false;
        /**
         * -1 means not yet known. The first visible poll sets it to 1 if the view is in an
         * Activity and 0 otherwise.
         */
        int inActivityState = -1;
        boolean impressionReported = false;
        boolean viewableReported = false;
        /**
         * Prevents posting a second polling loop. cancel clears it so a later attach can restart
         * polling.
         */
        private boolean started = false;

        // Re-checks the view every 500 ms while it is tracked.
        final Runnable checkRunnable = new Runnable() {
            @Override
            public final void run() {
                ExposureChecker checker = ExposureChecker.this;
                AdSession2 session = checker.owner();
                // The poll continues only while the session is live and at least one event is
                // still pending. Otherwise, or when the view is null, it cancels.
                if (!session.destroyed && (!checker.impressionReported || !checker.viewableReported)) {
                    View view = session.adView;
                    if (view != null) {
                        Rect rect = new Rect();
                        boolean visible;
                        // Auto-visible formats count as visible whenever the ad is showing,
                        // whatever the measured rectangle says.
                        if (VisibilityChecker.isVisible(view, rect)
                                || (ImpressionTracker.this.isShowing()
                                && AdCoreUtils.isAutoVisibleType(ImpressionTracker.this.getAdFormat()))) {
                            visible = true;
                        } else {
                            visible = false;
                        }
                        // The Activity check runs once, on the first visible poll.
                        if (visible && checker.inActivityState == -1) {
                            checker.inActivityState = ViewUtils.isViewInActivity(view) ? 1 : 0;
                        }
                        if (visible) {
                            if (!checker.impressionReported) {
                                checkImpression(checker, rect);
                            }
                            if (!checker.viewableReported) {
                                checkViewable(checker, rect);
                            }
                        }
                        if (checker.impressionReported && checker.viewableReported) {
                            checker.cancel();
                            return;
                        }
                        // Reposts itself, so polling continues until one of the cancel paths runs.
                        TaskScheduler.postDelayed(2, checker.checkRunnable, 500L);
                        return;
                    }
                }
                checker.cancel();
            }
        };

        /**
         * Returns the visible rectangle's area divided by the view's area. For example, a 400x300
         * view (120000) with a visible 400x150 rectangle gives 0.5. It returns 0 when there is no
         * view, when the creative type is auto-visible, or when the view area is zero.
         */
        private float getVisibleRatio(Rect rect) {
            AdSession2<T, U> session = ImpressionTracker.this;
            if (session.adView != null && !AdCoreUtils.isAutoVisibleType(session.adHolder.result.getCreativeType())) {
                float viewArea = ImpressionTracker.this.adView.getHeight() * 1.0F * ImpressionTracker.this.adView.getWidth();
                float visibleArea = rect.height() * 1.0F * rect.width();
                if (viewArea <= 0.0F) {
                    return 0.0F;
                }
                return visibleArea / viewArea;
            }
            return 0.0F;
        }

        /**
         * Runs only when not already started. Render type 2 uses the primary duration and area,
         * and other types use the alternates. The viewable time is 2000 ms for formats 1 and 12
         * with render type 2, and 1000 ms with other render types. It is 1000 ms for formats 2 and
         * 3, 2000 ms for format 4, and 0 for any other format. The first poll is posted at once.
         */
        public static void start(ImpressionTracker.ExposureChecker checker) {
            if (!checker.started) {
                checker.minImpressionTime = checker.tracker().getRenderType() == 2
                        ? ImpressionTracker.getDuration(checker.tracker())
                        : ImpressionTracker.getAltDuration(checker.tracker());
                checker.minAreaPercent = checker.tracker().getRenderType() == 2
                        ? ImpressionTracker.getAreaPercent(checker.tracker())
                        : ImpressionTracker.getAltAreaPercent(checker.tracker());
                int format = checker.tracker().getAdFormat();
                int renderType = checker.tracker().getRenderType();
                int viewableTime;
                if (format == 1 || format == 12) {
                    viewableTime = renderType == 2 ? 2000 : 1000;
                } else if (format == 2 || format == 3) {
                    viewableTime = 1000;
                } else if (format == 4) {
                    viewableTime = 2000;
                } else {
                    viewableTime = 0;
                }
                checker.minViewableTime = viewableTime;
                TaskScheduler.post(2, checker.checkRunnable);
                checker.started = true;
            }
        }

        public static void checkImpression(ImpressionTracker.ExposureChecker checker, Rect rect) {
            if (checker.impressionStartTime == 0L) {
                checker.impressionStartTime = SystemClock.elapsedRealtime();
            }
            float ratio;
            if (!checker.areaReached) {
                ratio = checker.getVisibleRatio(rect);
                View view = checker.tracker().adView;
                int minPercent = checker.minAreaPercent;
                // The area is reached when the view has a positive measured size and the visible
                // percent meets the minimum. With a minimum of 50, a ratio of 0.45 (45%) fails and
                // 0.6 passes, while a minimum of 0 accepts any ratio. It is also reached for an
                // auto-visible format that is not hidden.
                if (view != null && view.getMeasuredHeight() > 0 && view.getMeasuredWidth() > 0
                        && (minPercent == 0 || minPercent <= 100.0F * ratio)
                        || AdCoreUtils.isAutoVisibleType(checker.tracker().getAdFormat()) && !checker.tracker().hidden) {
                    checker.areaReached = true;
                }
            } else {
                ratio = 0.0F;
            }
            // Views inside an Activity need at least 1000 ms. A configured 0 becomes 1000, and
            // 1500 stays 1500.
            long minTime = checker.inActivityState == 1
                    ? Math.max(TimeUtils2.SECONDS.toMillis(1), checker.minImpressionTime)
                    : checker.minImpressionTime;
            if (checker.areaReached && SystemClock.elapsedRealtime() - checker.impressionStartTime >= minTime) {
                // A ratio of 0 can mean the area was reached on an earlier poll, so the ratio is
                // measured again here.
                float visibleRatio = ratio == 0.0F ? checker.getVisibleRatio(rect) : ratio;
                AdSession2 session = checker.tracker();
                Object[] args = {visibleRatio};
                String formatted = StringUtils2.format(StringDecoder.decode(98872), args);
                // The formatted ratio is stored as an extra before onAdImpression runs.
                session.setExtra(StringDecoder.decode(19875), formatted);
                checker.tracker().onAdImpression();
                checker.impressionReported = true;
            }
        }

        /**
         * Unlike the impression check, the ratio is re-tested on every poll, but the timer is
         * never reset, so the elapsed time counts from the first visible poll.
         */
        public static void checkViewable(ImpressionTracker.ExposureChecker checker, Rect rect) {
            if (checker.viewableStartTime == 0L) {
                checker.viewableStartTime = SystemClock.elapsedRealtime();
            }
            float ratio = checker.getVisibleRatio(rect);
            AdSession2 session = checker.tracker();
            View view = session.adView;
            int format = session.getAdFormat();
            int renderType = checker.tracker().getRenderType();
            boolean viewable = false;
            if (view != null && view.getMeasuredWidth() > 0 && view.getMeasuredHeight() > 0) {
                int height = view.getHeight();
                // The size cut is 242000 px. A 600x500 view (300000) at ratio 0.4 counts as
                // viewable, but a 400x500 view (200000) at 0.4 does not. Formats 1 and 12 with
                // render type 2 always need more than half visible. Formats 3 and 4 pass at any
                // ratio, and any other format never passes on geometry.
                int area = view.getWidth() * height;
                // Large views need a smaller visible share to count as viewable.
                if (format == 1 || format == 12) {
                    viewable = renderType == 2 ? ratio > 0.5F : area > 242000 ? ratio > 0.3F : ratio > 0.5F;
                } else if (format == 2) {
                    viewable = area > 242000 ? ratio > 0.3F : ratio > 0.5F;
                } else if (format == 3 || format == 4) {
                    viewable = true;
                }
            }
            // An auto-visible format that is not hidden skips the geometry test.
            if (!viewable && (!AdCoreUtils.isAutoVisibleType(checker.tracker().getAdFormat()) || checker.tracker().hidden)) {
                return;
            }
            if (SystemClock.elapsedRealtime() - checker.viewableStartTime >= checker.minViewableTime) {
                ImpressionTracker tracker = checker.tracker();
                Object[] args = {ratio};
                tracker.onViewableImpression(StringUtils2.format(StringDecoder.decode(98872), args));
                checker.viewableReported = true;
            }
        }

        /**
         * Removes only the pending poll. The reported flags and timers stay as they are, so a
         * restart resumes where polling stopped.
         */
        public final void cancel() {
            TaskScheduler.cancel(checkRunnable);
            started = false;
        }

        public final void attach(final View view, boolean attached) {
            // The view is stored even when it is null, which makes later polls cancel.
            ImpressionTracker.this.adView = view;
            if (view == null) {
                return;
            }
            if (attached) {
                TaskScheduler.post(2, new Runnable() {
                    @Override
                    public final void run() {
                        start(ExposureChecker.this);
                    }
                });
                return;
            }
            // The listener removes itself on the first attach, so its detach handler can only
            // cancel before that point.
            view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public final void onViewAttachedToWindow(View attachedView) {
                    start(ExposureChecker.this);
                    view.removeOnAttachStateChangeListener(this);
                }

                @Override
                public final void onViewDetachedFromWindow(View detachedView) {
                    ExposureChecker.this.cancel();
                }
            });
        }

        private ImpressionTracker tracker() {
            return ImpressionTracker.this;
        }

        final ImpressionTracker owner() {
            return ImpressionTracker.this;
        }
    }

    public ImpressionTracker(CoreAdRequest coreAdRequest) {
        super(coreAdRequest);
    }

    /**
     * This getter and the three below return 0 when the result is not a CoreAdInfo or has no
     * impression config.
     */
    public static long getDuration(ImpressionTracker<?, ?> tracker) {
        AdResult adResult = tracker.adHolder.result;
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo.ImpressionConfig config = ((CoreAdInfo) adResult).getImpressionConfig();
            if (config != null) {
                return config.getDuration();
            }
        }
        return 0L;
    }

    public static long getAltDuration(ImpressionTracker<?, ?> tracker) {
        AdResult adResult = tracker.adHolder.result;
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo.ImpressionConfig config = ((CoreAdInfo) adResult).getImpressionConfig();
            if (config != null) {
                return config.getAltDuration();
            }
        }
        return 0L;
    }

    public static int getAreaPercent(ImpressionTracker<?, ?> tracker) {
        AdResult adResult = tracker.adHolder.result;
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo.ImpressionConfig config = ((CoreAdInfo) adResult).getImpressionConfig();
            if (config != null) {
                return config.getAreaPercent();
            }
        }
        return 0;
    }

    public static int getAltAreaPercent(ImpressionTracker<?, ?> tracker) {
        AdResult adResult = tracker.adHolder.result;
        if (adResult instanceof CoreAdInfo) {
            CoreAdInfo.ImpressionConfig config = ((CoreAdInfo) adResult).getImpressionConfig();
            if (config != null) {
                return config.getAltAreaPercent();
            }
        }
        return 0;
    }

    public final void onViewableImpression(String ratio) {
        if (!this.reported) {
            this.reported = true;
            String adType = getAdType();
            int intValue = getIntParam(StringDecoder.decode(19876), 0).intValue();
            // The slot report depends on a decoded config flag, but the listener is notified
            // either way.
            if (isEnabled(StringDecoder.decode(19881))) {
                AdEventReporter.reportAdSlot(this, ratio, adType, intValue);
            }
            AdEventListener listener = this.adListener;
            if (listener != null) {
                listener.onViewable(ratio, adType, intValue);
            }
        }
    }

    @Override
    public void destroyInMainThread() {
        super.destroyInMainThread();
        // Stops polling so no poll runs against a destroyed session.
        this.checker.cancel();
    }

    @Override
    public void reset() {
        super.reset();
        this.checker.cancel();
        this.reported = false;
        // The fresh checker has started false and all flags cleared, so the next trackView begins
        // a new cycle.
        this.checker = new ExposureChecker();
    }

    public final void trackView(View view, boolean attached) {
        // Pass attached as true when the view is already in a window; otherwise polling waits for
        // the attach callback.
        this.checker.attach(view, attached);
    }

    @Override
    public final void stop() {
        super.stop();
        // Cancels polling while keeping the reported flags.
        this.checker.cancel();
    }
}
