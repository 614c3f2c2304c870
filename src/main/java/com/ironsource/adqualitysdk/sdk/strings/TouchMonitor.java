/*
 * Keeps one shared record of the latest accepted touch position on app screens. startTracking
 * registers a ViewAttachListener. Each attached ViewGroup is narrowed against the Activity content
 * view and passed to attachOverlay, together with a layout listener that repeats this step on
 * every layout change. Following TouchTrackingPolicy, attachOverlay either adds an invisible
 * OverlayView or hooks every view of the tree. Both routes end in dispatchTouch, which checks the
 * point off the main thread and stores it through setLastTouch. getLastTouch reads that record,
 * and stopTracking removes the overlays and the registration.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.hh;
import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.StringDecoder;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Records the last touch on app views, either through an invisible overlay or through
 * touch listeners installed on every view of a hierarchy.
 */
public final class TouchMonitor {
    private static int flowState = 1;
    private static char key3 = '\uaf48';
    private static char key1 = '\u899a';
    private static char key0 = '\u09e6';
    private static int flowStep;
    private static char key2 = '\u2502';
    /**
     * Used as a set of created overlays, with dummy values. Weak keys let an overlay dropped from
     * its view tree be collected, and stopTracking walks the keys to detach the rest. Writers take
     * the instance lock because stopTracking iterates under it.
     */
    private Map<RelativeLayout, Object> overlayViews = new WeakHashMap<>();
    /**
     * Holds -1 in every field until the first accepted touch replaces it; read and written only
     * under the instance lock.
     */
    private TouchPoint lastTouch = new TouchPoint(-1, -1, -1L, -1L);
    /**
     * Non-null only while a registration is held; startTracking and stopTracking use it as that
     * flag.
     */
    private ViewAttachListener attachListener;

    private static TouchMonitor instance;

    private TouchMonitor() {

    }

    /**
     * Fixed id given to every overlay, so that findViewById in attachOverlay can tell whether a
     * group already holds one anywhere in its subtree.
     */
    private static int ANDROID_VIEW_ID = 160766228;

    /**
     * Creates a fully transparent overlay and records it in overlayViews at once. Attaching it to
     * viewGroup is left to an OverlayTask posted on the main looper. Until that task runs the
     * overlay has no parent, which stopTracking tolerates by removing only overlays whose parent
     * is a ViewGroup.
     */
    private void addOverlay(final ViewGroup viewGroup, final View.OnLayoutChangeListener onLayoutChangeListener) {
        final OverlayView overlay = new OverlayView(this, viewGroup.getContext());
        overlay.setAlpha(0);

        synchronized (this) {
            overlayViews.put(overlay, new Object());
        }

        overlay.setId(ANDROID_VIEW_ID);

        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new OverlayTask(viewGroup, overlay, onLayoutChangeListener));
    }

    /**
     * Public entry that returns the layout listener built by createLayoutListener for the given
     * group.
     */
    public static View.OnLayoutChangeListener getLayoutListener(TouchMonitor touchMonitor, ViewGroup event) {
        int step = flowState + 45;
        flowStep = step % 128;
        if (step % 2 != 0) {
            touchMonitor.createLayoutListener(event);
            throw null;
        }
        return touchMonitor.createLayoutListener(event);
    }

    /**
     * Reports whether the group has at least one child and every child is a TextView; in that case
     * attachOverlay leaves the group alone. An empty group gives false, and so does a mix: a
     * TextView followed by an ImageView breaks out at the ImageView. Any exception is logged and
     * also yields false.
     */
    private static boolean allChildrenAreText(ViewGroup parent) {
        flowStep = (flowState + 37) % 128;
        notAllText:
        {
            try {
                if (parent.getChildCount() == 0)
                    return false;
                for (int i = 0; i < parent.getChildCount(); i++) {
                    if (!(parent.getChildAt(i) instanceof TextView))
                        break notAllText;
                }
                return true;
            } catch (Throwable throwable) {
                // MeasureSpec.getSize(0) is 0, so the tag length is 26.
                int tagLength = View.MeasureSpec.getSize(0) + 26;
                String tag = decode(StringDecoder.get(2605), tagLength).intern();
                long packedPosition = ExpandableListView.getPackedPositionForChild(0, 0);
                int messageLength = (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 52;
                AdQualityLogger.logErrorSilently(tag, decode(StringDecoder.get(2606), messageLength).intern(), throwable);
                return false;
            }
        }
        flowStep = ((flowState = (flowStep + 83) % 128) + 81) % 128;
        return false;
    }

    /**
     * Climbs from vg2 toward the root looking for vg1, and a null vg2 returns vg1. If vg2's own
     * parent is vg1, vg2 is returned. If vg1 sits higher, the node one step below the one whose
     * parent is vg1 is returned: for C -> P -> Q -> vg1 the climb stops at Q and returns P. If vg1
     * is never met, the topmost ViewGroup on the chain is returned.
     */
    private static ViewGroup lowestCommonAncestor(ViewGroup vg1, ViewGroup vg2) {
        int state = flowState;
        int step = state + 95;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int trap = 38 / 0;
            if (vg2 == null) {
                state += 111;
                flowStep = state % 128;
                return vg1;
            }
        } else if (vg2 == null) {
            state += 111;
            flowStep = state % 128;
            return vg1;
        }

        ViewGroup vg2Bck = vg2;
        while (vg2 != null) {
            ViewParent vg2Parest = vg2.getParent();
            if (vg2Parest == vg1) {
                int next = flowStep + 117;
                flowState = next % 128;
                if (next % 2 == 0) {
                    throw null;
                }
                return vg2Bck == vg2 ? vg2 : vg2Bck;
            }
            // A parent that is null or not a ViewGroup, such as the window root, ends the climb at
            // the current group.
            if (vg2Parest != null && vg2Parest instanceof ViewGroup) {
                vg2Bck = vg2;
                vg2 = (ViewGroup) vg2Parest;
            } else
                return vg2;
        }
        return vg2;
    }

    // Decodes an obfuscated string with a 16-round block cipher, two chars per block.
    private static String decode(String encoded, int length) {
        // Works on the input two chars at a time. Each pair goes through 16 rounds that mix its
        // halves with the four key chars and with a running sum, which starts at a fixed value and
        // drops by a fixed step each round. The pair is then written back at its own position.
        // Only the first length chars are returned. The cursor lives in the shared DecryptState,
        // so the lock keeps concurrent decodes from moving each other's position.
        char[] source = encoded != null ? encoded.toCharArray() : null;
        synchronized (DecryptState.stateLock) {
            char[] result = new char[source.length];
            DecryptState.index = 0;
            char[] block = new char[2];
            while (true) {
                int position = DecryptState.index;
                if (position >= source.length) {
                    return new String(result, 0, length);
                }
                block[0] = source[position];
                position++;
                block[1] = source[position];
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char high = block[1];
                    char low = block[0];
                    char decodedHigh = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                    block[1] = decodedHigh;
                    int mixed = decodedHigh + sum ^ (decodedHigh << 4) + key2;
                    block[0] = (char) (low - ((decodedHigh >>> 5) + key3 ^ mixed));
                    sum -= 40503;
                }
                int index = DecryptState.index;
                result[index] = block[0];
                result[index + 1] = block[1];
                DecryptState.index = index + 2;
            }
        }
    }

    /**
     * Public entry that hooks a single view through attachTouchListener.
     */
    public static void addTouchListener(View view, hh.c touchCallback) {
        int step = flowState + 27;
        flowStep = step % 128;
        int parity = step % 2;
        attachTouchListener(view, touchCallback);
        if (parity != 0) {
            throw null;
        }
    }

    /**
     * Public entry used by startTracking to narrow an attached group against the content view;
     * lowestCommonAncestor describes which group comes back.
     */
    public static ViewGroup findCommonAncestor(ViewGroup vg1, ViewGroup vg2) {
        int step = flowStep + 49;
        flowState = step % 128;
        if (step % 2 == 0) {
            lowestCommonAncestor(vg1, vg2);
            throw null;
        }
        ViewGroup ancestor = lowestCommonAncestor(vg1, vg2);
        int next = flowStep + 83;
        flowState = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return ancestor;
    }

    /**
     * Delegates hooking one view with the callback to TouchHooks.attach.
     */
    private static void attachTouchListener(View view, hh.c touchCallback) {
        int step = flowState + 9;
        flowStep = step % 128;
        int parity = step % 2;
        TouchHooks.attach(view, touchCallback);
        if (parity != 0) {
            int trap = 20 / 0;
        }
    }

    /**
     * Hooks the whole tree under viewGroup when the policy prefers listeners to an overlay. The
     * hooks on this level share one callback, which forwards each event to dispatchTouch and
     * returns true.
     */
    private void installTouchListeners(final ViewGroup viewGroup, final View.OnLayoutChangeListener listener) {
        final TouchMonitor that = this;
        final hh.c callback = new hh.c() {
            @Override
            public final boolean ｋ(hh source, View view, MotionEvent motionEvent) {
                dispatchTouch(that, motionEvent);
                return true;
            }
        };

        // Views are changed only on the main thread. The group itself and its leaf children are
        // hooked directly. Nested groups go through installListeners, which posts a new task, so
        // each deeper level is handled in a later main-thread pass with its own callback.
        Handler mainThread = new Handler(Looper.getMainLooper());
        mainThread.post(new SafeRunnable2() {
            @Override
            public final void execute() {
                addTouchListener(viewGroup, callback);
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    View child = viewGroup.getChildAt(i);
                    if (child instanceof ViewGroup) {
                        installListeners(that, (ViewGroup) child, listener);
                    } else {
                        addTouchListener(child, callback);
                    }
                }

                // Removing before adding leaves the listener registered once after each pass. The
                // same listener lands on nested groups as well, and it always reruns attachOverlay
                // for the group it was created for, not for the view whose layout changed.
                viewGroup.removeOnLayoutChangeListener(listener);
                viewGroup.addOnLayoutChangeListener(listener);
            }
        });
        flowStep = (flowState + 1) % 128;
    }

    /**
     * Copies the event with MotionEvent.obtain because the check runs later on another thread,
     * after the framework may have recycled the original. The task's finally block recycles the
     * copy on every path. A failure while scheduling is reported and the touch is dropped.
     */
    private void handleTouchEvent(final MotionEvent motionEvent) {
        final TouchMonitor that = this;
        try {
            final MotionEvent copy = MotionEvent.obtain(motionEvent);

            MainThread.runOffMainThread(new SafeRunnable2() {
                private static int flowState = 1;
                private static int flowStep;
                private static char key1 = '\u9457';
                private static char key0 = '\u8058';
                private static char key3 = '\ue6de';
                private static char key2 = '\ue67a';

                // Decodes an obfuscated string with a 16-round block cipher, two chars per block.
                private static String decode(String encoded, int length) {
                    char[] source = encoded != null ? encoded.toCharArray() : null;
                    synchronized (DecryptState.stateLock) {
                        char[] result = new char[source.length];
                        DecryptState.index = 0;
                        char[] block = new char[2];
                        while (true) {
                            int position = DecryptState.index;
                            if (position >= source.length) {
                                return new String(result, 0, length);
                            }
                            block[0] = source[position];
                            position++;
                            block[1] = source[position];
                            int sum = 58224;
                            for (int round = 0; round < 16; round++) {
                                char high = block[1];
                                char low = block[0];
                                char decodedHigh = (char) (high - (low + sum ^ (low << 4) + key0 ^ (low >>> 5) + key1));
                                block[1] = decodedHigh;
                                int mixed = decodedHigh + sum ^ (decodedHigh << 4) + key2;
                                block[0] = (char) (low - ((decodedHigh >>> 5) + key3 ^ mixed));
                                sum -= 40503;
                            }
                            int index = DecryptState.index;
                            result[index] = block[0];
                            result[index + 1] = block[1];
                            DecryptState.index = index + 2;
                        }
                    }
                }

                @Override
                public final void execute() {
                    int step = flowState + 39;
                    flowStep = step % 128;
                    int parity = step % 2;
                    String tag = StringDecoder.get(2597);
                    try {
                        int xPos;
                        int yPos;
                        outside:
                        {
                            if (parity != 0) {
                                xPos = Math.round(copy.getRawX());
                                yPos = Math.round(copy.getRawY());
                                boolean inside = ExtraInfo.contains(xPos, yPos);
                                int trap = 19 / 0;
                                if (!inside) {
                                    break outside;
                                }
                            } else {
                                // Rounds the raw screen coordinates, so 120.6 and 340.4 become 121
                                // and 340, and keeps the point only if ExtraInfo.contains accepts
                                // it. An accepted point is stored with the times from
                                // StringDecryptor.currentTimeMillis and elapsedRealtimeMillis. A
                                // rejected point is logged as a warning with its coordinates, and
                                // lastTouch stays unchanged.
                                xPos = Math.round(copy.getRawX());
                                yPos = Math.round(copy.getRawY());
                                if (!ExtraInfo.contains(xPos, yPos)) {
                                    break outside;
                                }
                            }
                            final TouchPoint touch = new TouchPoint(xPos, yPos, StringDecryptor.currentTimeMillis(), StringDecryptor.elapsedRealtimeMillis());
                            updateLastTouch(that, touch);
                            return;
                        }
                        // makeMeasureSpec(0, 0) is 0, so the tag length is 26. Thread priorities
                        // run from -20 to 19, so priority + 20 shifted right by 6 is 0 and the
                        // first message part gets length 49. indexOf of '0' in an empty string is
                        // -1, so the separator gets length 2.
                        AdQualityLogger.logWarning(decode(tag, 26 - View.MeasureSpec.makeMeasureSpec(0, 0)).intern(),
                                new StringBuilder()
                                .append(decode(StringDecoder.get(2598), (android.os.Process.getThreadPriority(0) + 20 >> 6) + 49)
                                .intern()).append(xPos)
                                .append(decode(StringDecoder.get(2599), 1 - TextUtils.indexOf("", '0', 0)).intern()).append(yPos)
                                .append(decode(StringDecoder.get(2600), (ViewConfiguration.getWindowTouchSlop() >> 8) + 1).intern())
                                .toString());
                    } catch (Throwable t) {
                        // Any failure while checking or storing is reported through
                        // ErrorReporter2, and the finally block still recycles the copy.
                        String errorTag = decode(tag, 26 - (ViewConfiguration.getWindowTouchSlop() >> 8)).intern();
                        int messageLength = (ViewConfiguration.getMinimumFlingVelocity() >> 16) + 16;
                        ErrorReporter2.report(errorTag, decode(StringDecoder.get(2601), messageLength).intern(), t, false);
                        return;
                    } finally {
                        copy.recycle();
                    }
                    flowState = (flowStep + 39) % 128;
                }
            });
        } catch (Throwable t) {
            int tagLength = View.MeasureSpec.makeMeasureSpec(0, 0) + 26;
            String tag = decode(StringDecoder.get(2605), tagLength).intern();
            int messageLength = 32 - TextUtils.indexOf("", "", 0, 0);
            ErrorReporter2.report(tag, decode(StringDecoder.get(2607), messageLength).intern(), t, false);
            return;
        }
        flowStep = (flowState + 109) % 128;
    }

    /**
     * Static entry that lets the posted task recurse into a nested group with the same layout
     * listener.
     */
    public static void installListeners(TouchMonitor ctx, ViewGroup event, View.OnLayoutChangeListener onLayoutChangeListener) {
        flowState = (flowStep + 17) % 128;
        ctx.installTouchListeners(event, onLayoutChangeListener);
        flowState = (flowStep + 7) % 128;
    }

    /**
     * Static entry used by the task that accepted a touch; setLastTouch does the locked write.
     */
    public static void updateLastTouch(TouchMonitor touchMonitorCtx, TouchPoint touch) {
        flowState = (flowStep + 65) % 128;
        touchMonitorCtx.setLastTouch(touch);
        int step = flowStep + 83;
        flowState = step % 128;
        if (step % 2 == 0) {
            throw null;
        }
    }

    /**
     * Builds the listener that keeps a group covered after its layout changes. Each change reruns
     * attachOverlayTo for the captured viewGroup, so a group that gained non-text children or lost
     * its overlay is evaluated again. The id check in attachOverlay keeps overlays from stacking.
     * Nothing happens while SdkSettings reports isEnabled() as true.
     */
    private View.OnLayoutChangeListener createLayoutListener(final ViewGroup viewGroup) {
        final TouchMonitor that = this;
        View.OnLayoutChangeListener listener = new View.OnLayoutChangeListener() {
            private static int flowStep;
            private static int charOffset = 181;
            private static int flowState = 1;

            // Decodes an obfuscated string: shifts each char, rotates the result and may reverse it.
            private static String decode(String encoded, int length, boolean reverse, int rotation, int delta) {
                // Each of the first length source chars becomes char + delta - charOffset, so with
                // delta 200 every char grows by 19. A positive rotation then moves the first
                // rotation chars to the end: [a b c d e] rotated by 2 gives [c d e a b]. With
                // reverse set, the whole result is flipped. ShiftDecryptState holds the cursor and
                // the shift, so the lock serializes callers.
                char[] source = encoded != null ? encoded.toCharArray() : null;
                synchronized (ShiftDecryptState.lock) {
                    char[] result = new char[length];
                    ShiftDecryptState.index = 0;
                    while (true) {
                        int position = ShiftDecryptState.index;
                        if (position >= length) {
                            break;
                        }
                        ShiftDecryptState.current = source[position];
                        result[ShiftDecryptState.index] = (char) (ShiftDecryptState.current + delta);
                        int index = ShiftDecryptState.index;
                        result[index] -= charOffset;
                        ShiftDecryptState.index = index + 1;
                    }
                    if (rotation > 0) {
                        ShiftDecryptState.shift = rotation;
                        char[] snapshot = new char[length];
                        System.arraycopy(result, 0, snapshot, 0, length);
                        int count = ShiftDecryptState.shift;
                        System.arraycopy(snapshot, 0, result, length - count, count);
                        int offset = ShiftDecryptState.shift;
                        System.arraycopy(snapshot, offset, result, 0, length - offset);
                    }
                    if (reverse) {
                        char[] reversed = new char[length];
                        ShiftDecryptState.index = 0;
                        while (true) {
                            int position = ShiftDecryptState.index;
                            if (position >= length) {
                                break;
                            }
                            reversed[position] = result[length - position - 1];
                            position++;
                            ShiftDecryptState.index = position;
                        }
                        result = reversed;
                    }
                    return new String(result);
                }
            }

            @Override
            public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                int step = flowStep + 121;
                flowState = step % 128;
                if (step % 2 == 0) {
                    boolean stop = SdkSettings.getInstance().isEnabled();
                    int trap = 64 / 0;
                    if (stop) {
                        flowState = (flowStep + 9) % 128;
                        return;
                    }
                } else if (SdkSettings.getInstance().isEnabled()) {
                    flowState = (flowStep + 9) % 128;
                    return;
                }
                // Errors from re-attaching are reported instead of propagating out of the layout
                // callback.
                try {
                    attachOverlayTo(that, viewGroup, this);
                    return;
                } catch (Throwable t) {
                    int tagLength = 26 - (ViewConfiguration.getScrollBarSize() >> 8);
                    int tagRotation = 14 - (android.os.Process.myTid() >> 22);
                    int tagDelta = 283 - (android.os.Process.myPid() >> 22);
                    String tag = decode(StringDecoder.get(2603), tagLength, true, tagRotation, tagDelta).intern();
                    int messageLength = KeyEvent.getDeadChar(0, 0) + 23;
                    int messageRotation = TextUtils.getOffsetAfter("", 0) + 6;
                    int messageDelta = 277 - ExpandableListView.getPackedPositionChild(0L);
                    ErrorReporter2.report(tag, decode(StringDecoder.get(2604), messageLength, false, messageRotation, messageDelta).intern(), t, false);
                }
                flowState = (flowStep + 9) % 128;
            }
        };
        flowStep = (flowState + 87) % 128;
        return listener;
    }

    /**
     * Lazily creates the single shared monitor; the class lock keeps two first callers from
     * creating two instances.
     */
    public static synchronized TouchMonitor getInstance() {
        flowStep = (flowState + 73) % 128;
        if (instance == null) {
            instance = new TouchMonitor();
        }
        TouchMonitor current = instance;
        int step = flowState + 97;
        flowStep = step % 128;
        if (step % 2 != 0) {
            int trap = 86 / 0;
            return current;
        }
        return current;
    }

    /**
     * Common entry for both touch routes: the intercept in OverlayView and the hooks installed by
     * installTouchListeners.
     */
    public static void dispatchTouch(TouchMonitor touchMonitor, MotionEvent event) {
        flowState = (flowStep + 17) % 128;
        touchMonitor.handleTouchEvent(event);
        flowStep = (flowState + 77) % 128;
    }

    /**
     * Does nothing for a null group or for one whose children are all TextViews. Otherwise the
     * group's Activity decides. With useOverlay, an overlay is added only if no view with
     * ANDROID_VIEW_ID exists in the subtree, so repeated layout passes do not stack overlays.
     * Otherwise, with useViewListeners, the tree is hooked. With neither, the group is left
     * untouched.
     */
    private void attachOverlay(ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        flowStep = (flowState + 107) % 128;
        if (viewGroup != null && !allChildrenAreText(viewGroup)) {
            Activity activity = ViewUtils.getActivity(viewGroup);
            if (!TouchTrackingPolicy.getInstance().useOverlay(activity)) {
                if (TouchTrackingPolicy.getInstance().useViewListeners(activity)) {
                    installTouchListeners(viewGroup, onLayoutChangeListener);
                }
            } else if (viewGroup.findViewById(ANDROID_VIEW_ID) == null) {
                int step = flowState + 21;
                flowStep = step % 128;
                if (step % 2 != 0) {
                    addOverlay(viewGroup, onLayoutChangeListener);
                    int trap = 83 / 0;
                } else {
                    addOverlay(viewGroup, onLayoutChangeListener);
                }
            }
        }
    }

    /**
     * Locked, so that a touch stored from the background task is seen by getLastTouch callers on
     * any thread.
     */
    private synchronized void setLastTouch(TouchPoint touchPoint) {
        int step = flowStep;
        lastTouch = touchPoint;
        flowState = (step + 69) % 128;
    }

    /**
     * Static entry used by the attach listener and by layout listeners.
     */
    public static void attachOverlayTo(TouchMonitor touchMonitor, ViewGroup viewGroup, View.OnLayoutChangeListener onLayoutChangeListener) {
        flowState = (flowStep + 41) % 128;
        touchMonitor.attachOverlay(viewGroup, onLayoutChangeListener);
        int step = flowStep + 81;
        flowState = step % 128;
        if (step % 2 == 0) {
            int trap = 26 / 0;
        }
    }

    /**
     * Registers one ViewAttachListener for the monitor; while one is already held, another call
     * registers nothing.
     */
    public final synchronized void startTracking() {
        int step = flowState + 87;
        flowStep = step % 128;
        if (step % 2 == 0) {
            if (attachListener == null) {
                final TouchMonitor that = this;
                attachListener = new ViewAttachListener() {
                    @Override
                    public final void onViewDetached(View view) {
                    }

                    @Override
                    public final void onViewAttached(View view) {
                        if (!SdkSettings.getInstance().isEnabled()) {
                            if (view instanceof ViewGroup) {
                                ViewGroup group = (ViewGroup) view;
                                if (group.getContext() instanceof Activity) {
                                    group = findCommonAncestor(group, (ViewGroup) ((Activity) group.getContext()).findViewById(android.R.id.content));
                                }
                                attachOverlayTo(that, group, getLayoutListener(that, group));
                            }
                        } else {
                            that.stopTracking();
                        }
                    }
                };
                ViewAttachRegistry.getInstance().register(attachListener);
                flowState = (flowStep + 31) % 128;
            }

            return;
        }
        throw null;
    }

    /**
     * Returns the shared record under the instance lock; before any touch is accepted it is the
     * point with -1 in every field.
     */
    public final synchronized TouchPoint getLastTouch() {
        int step = flowStep + 59;
        int next = step % 128;
        flowState = next;
        final TouchPoint touchPoint;
        if (step % 2 == 0) {
            touchPoint = lastTouch;
            int trap = 6 / 0;
        } else {
            touchPoint = lastTouch;
        }
        next += 9;
        flowStep = next % 128;
        if (next % 2 == 0) {
            return touchPoint;
        }
        throw null;
    }

    /**
     * Acts only while an attach listener is registered. Each recorded overlay that already has a
     * ViewGroup parent is removed from it. The record, the registration and attachListener are
     * then cleared, so startTracking can register afresh.
     */
    public final synchronized void stopTracking() {
        if (attachListener != null) {
            int step = flowState + 9;
            flowStep = step % 128;
            if (step % 2 != 0) {
                overlayViews.keySet().iterator();
                throw null;
            }
            for (ViewGroup overlayView : overlayViews.keySet()) {
                flowState = (flowStep + 29) % 128;
                ViewParent vp = overlayView.getParent();
                if (vp instanceof ViewGroup) {
                    ((ViewGroup) vp).removeView(overlayView);
                }
            }

            overlayViews.clear();
            ViewAttachRegistry.getInstance().unregister(attachListener);
            attachListener = null;
        }
    }
}
