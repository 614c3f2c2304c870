/*
 * Helpers for Android views: geometry in screen and window coordinates, hit tests, finding the
 * content view, moving views between parents, one-shot layout callbacks, tree traversal, and
 * checks of whether a view belongs to an activity or is visible to the user. No method keeps state
 * between calls. Most methods return an empty or false result for a null view, but isPointInside,
 * isWithinBounds, isAttached and isVisibleToUser assume a non-null view. The two layout helpers
 * wrap the caller's callback in an anonymous listener that unregisters itself after it fires.
 */
package sg.bigo.ads.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;

import com.StringDecoder;

import java.util.LinkedList;

import sg.bigo.ads.logging.Logger2;
import sg.bigo.ads.reflect.ReflectUtil;
import sg.bigo.ads.sysinfo.SystemInfo;
import sg.bigo.ads.parcel.Consumer2;

public final class ViewUtils {

    /**
     * Receives the left, top, right and bottom of the first layout reported through
     * addLayoutChangeListener.
     */
    public interface LayoutChangeListener {
        void onLayoutChanged(Rect rect);
    }

    /**
     * Returns other's screen position minus view's. For example, view at (10,20) and other at
     * (40,70) give (30,50). A null argument gives (0,0).
     */
    public static Point getRelativeOffset(View view, View other) {
        if (view == null || other == null) {
            return new Point();
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        int x = -location[0];
        int y = -location[1];
        other.getLocationOnScreen(location);
        return new Point(x + location[0], y + location[1]);
    }

    /**
     * Uses window coordinates and the measured size, so the result reflects the last measure pass.
     * For example, a 100x50 view at (5,5) with margin 10 gives (-5,-5,115,65). A negative margin
     * shrinks the rect.
     */
    public static Rect getExpandedRect(View view, int margin) {
        if (view == null || view.getVisibility() == View.GONE) {
            return new Rect();
        }
        Point locationInWindow = getLocationInWindow(view);
        int x = locationInWindow.x;
        return new Rect(x - margin, locationInWindow.y - margin, x + view.getMeasuredWidth() + margin, locationInWindow.y + view.getMeasuredHeight() + margin);
    }

    /**
     * Prefers the activity's android.R.id.content view. Otherwise it uses the content view under
     * the given view's root, or the root itself. A detached view is only logged, not rejected, and
     * its root is then its topmost ancestor.
     */
    public static View findContentView(Context context, View view) {
        View contentView = null;
        if (context instanceof Activity) {
            contentView = ((Activity) context).getWindow().getDecorView().findViewById(android.R.id.content);
        }
        if (contentView != null) {
            return contentView;
        }
        if (view == null) {
            return null;
        }
        if (!isAttached(view)) {
            Logger2.log(StringDecoder.decode(83385), StringDecoder.decode(83386));
        }
        View rootView = view.getRootView();
        if (rootView == null) {
            return null;
        }
        View findViewById = rootView.findViewById(android.R.id.content);
        return findViewById != null ? findViewById : rootView;
    }

    public static void addAttachListener(View view, final View.OnAttachStateChangeListener onAttachStateChangeListener) {
        if (view == null || onAttachStateChangeListener == null) {
            return;
        }
        // The wrapper only forwards both events, and nothing here removes it again.
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public final void onViewAttachedToWindow(View attachedView) {
                View.OnAttachStateChangeListener listener = onAttachStateChangeListener;
                if (listener != null) {
                    listener.onViewAttachedToWindow(attachedView);
                }
            }

            @Override
            public final void onViewDetachedFromWindow(View detachedView) {
                View.OnAttachStateChangeListener listener = onAttachStateChangeListener;
                if (listener != null) {
                    listener.onViewDetachedFromWindow(detachedView);
                }
            }
        });
    }

    /**
     * Adds view at index in parent, first removing it from any other parent. If it is already in
     * parent, nothing happens, so neither index nor layoutParams is applied. With null
     * layoutParams, the addView overload without params is used.
     */
    public static void attachView(View view, ViewGroup parent, ViewGroup.LayoutParams layoutParams, int index) {
        if (view == null || parent == null) {
            return;
        }
        if (view.getParent() == null) {
            if (layoutParams == null) {
                parent.addView(view, index);
                return;
            } else {
                parent.addView(view, index, layoutParams);
                return;
            }
        }
        if (view.getParent() != parent) {
            removeFromParent(view);
            if (layoutParams == null) {
                parent.addView(view, index);
            } else {
                parent.addView(view, index, layoutParams);
            }
        }
    }

    public static void addOneShotGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener) {
        if (view == null) {
            return;
        }
        ViewTreeObserver viewTreeObserver = view.getViewTreeObserver();
        // A dead observer cannot take listeners, so registration is skipped and the callback never
        // runs.
        if (viewTreeObserver == null || !viewTreeObserver.isAlive()) {
            return;
        }
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public final void onGlobalLayout() {
                // The observer is fetched again because the one captured at registration may since
                // have been replaced, and removing from a dead one throws. The caller's callback
                // runs even when removal is skipped, so it must be non-null.
                ViewTreeObserver currentObserver = view.getViewTreeObserver();
                if (currentObserver != null && currentObserver.isAlive()) {
                    currentObserver.removeOnGlobalLayoutListener(this);
                }
                onGlobalLayoutListener.onGlobalLayout();
            }
        });
    }

    // Reports the first layout bounds once, then removes itself after the layout pass.
    public static void addLayoutChangeListener(final View view, final LayoutChangeListener layoutChangeListener) {
        if (view == null) {
            return;
        }
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            // Flag for this registration, so the callback fires only once even if more layouts
            // arrive before the removal runs.
            private boolean notified = false;

            @Override
            public final void onLayoutChange(View changedView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                LayoutChangeListener listener = layoutChangeListener;
                if (listener != null && !this.notified) {
                    this.notified = true;
                    listener.onLayoutChanged(new Rect(left, top, right, bottom));
                    new Rect(oldLeft, oldTop, oldRight, oldBottom);
                }
                final View.OnLayoutChangeListener self = this;
                // Removal is deferred to the view's message queue and runs after the current
                // layout dispatch returns.
                view.post(new Runnable() {
                    @Override
                    public final void run() {
                        view.removeOnLayoutChangeListener(self);
                    }
                });
            }
        });
    }

    /**
     * Visits breadth-first: children of the root first, then grandchildren, and so on; the root
     * itself is never passed to action. A child ViewGroup is queued after action sees it, so
     * action can change that group's children before they are visited.
     */
    public static void forEachDescendant(ViewGroup viewGroup, Consumer2<View> action) {
        if (viewGroup == null) {
            return;
        }
        LinkedList queue = new LinkedList();
        queue.add(viewGroup);
        while (!queue.isEmpty()) {
            ViewGroup current = (ViewGroup) queue.poll();
            for (int i = 0; i < current.getChildCount(); i++) {
                View childAt = current.getChildAt(i);
                action.accept(childAt);
                if (childAt instanceof ViewGroup) {
                    queue.add((ViewGroup) childAt);
                }
            }
        }
    }

    /**
     * Compares against the view's frame, which is in its parent's coordinates; points on the edges
     * count as inside.
     */
    public static boolean isPointInside(int x, int y, View view) {
        return x >= view.getLeft() && x <= view.getRight() && y >= view.getTop() && y <= view.getBottom();
    }

    /**
     * Unwraps ContextWrapper layers until an Activity is found, then returns whatever
     * ReflectUtil.classMatches reports for that activity's class. A chain that ends in a
     * non-wrapper gives false.
     */
    private static boolean isInActivity(Context context) {
        Context baseContext;
        if (context instanceof Activity) {
            return ReflectUtil.classMatches(context.getClass(), StringDecoder.decode(14246), StringDecoder.decode(83387));
        }
        do {
            boolean isWrapper = context instanceof ContextWrapper;
            if (!isWrapper) {
                return false;
            }
            baseContext = ((ContextWrapper) context).getBaseContext();
            if (baseContext instanceof Activity) {
                return ReflectUtil.classMatches(baseContext.getClass(), StringDecoder.decode(14246), StringDecoder.decode(83387));
            }
            context = baseContext;
        } while (true);
    }

    /**
     * Climbs from the view through its View parents and returns true at the first one whose class
     * passes the classMatches check or whose context is in an activity. Reaching a parent that is
     * not a View, or no parent at all, gives false.
     */
    public static boolean isViewInActivity(View view) {
        if (view == null) {
            return false;
        }
        if (isInActivity(view.getContext())) {
            return true;
        }
        while (true) {
            if (view == null ? true : !ReflectUtil.classMatches(view.getClass(), StringDecoder.decode(83388), StringDecoder.decode(83389))) {
                if (isInActivity(view.getContext())) {
                    return true;
                }
                ViewParent parent = view.getParent();
                if (!(parent instanceof View)) {
                    return false;
                }
                view = (View) parent;
            } else {
                return true;
            }
        }
    }

    /**
     * Takes x and y in the view's own coordinates, from 0 to width and 0 to height inclusive.
     */
    public static boolean isWithinBounds(View view, int x, int y) {
        return x >= 0 && x <= view.getWidth() && y >= 0 && y <= view.getHeight();
    }

    public static void removeFromParent(View view) {
        if (view == null || view.getParent() == null) {
            return;
        }
        // A parent that is not a ViewGroup cannot remove children, so that case is only logged.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
            return;
        }
        Logger2.logWithLevel(0, StringDecoder.decode(83385), new StringBuilder(StringDecoder.decode(83390)).append(view.getParent()).toString());
    }

    /**
     * Subtracts the window's offset on screen from the screen point to get window coordinates,
     * then tests that point against the global visible rect. For example, screen location
     * (100,300) and window location (100,200) give offset (0,100), so point (50,400) is tested as
     * (50,300).
     */
    public static boolean containsScreenPoint(View view, int x, int y) {
        if (view == null) {
            return false;
        }
        int[] screenLocation = new int[2];
        view.getLocationOnScreen(screenLocation);
        int[] windowLocation = new int[2];
        view.getLocationInWindow(windowLocation);
        Rect rect = new Rect();
        view.getGlobalVisibleRect(rect);
        return rect.contains(x - (screenLocation[0] - windowLocation[0]), y - (screenLocation[1] - windowLocation[1]));
    }

    /**
     * Without existing params, plain ViewGroup.LayoutParams are created. setLayoutParams is always
     * called so the new size triggers a layout request.
     */
    public static void setSize(View view, int width, int height) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(width, height);
        } else {
            layoutParams.width = width;
            layoutParams.height = height;
        }
        view.setLayoutParams(layoutParams);
    }

    public static boolean isAttached(View view) {
        // Precondition: view must be non-null.
        return view.isAttachedToWindow();
    }

    /**
     * False when the screen is off or the window is not VISIBLE (0). Every
     * ancestor must be VISIBLE with alpha at least 0.9; reaching a non-View parent gives true, a
     * null parent gives false.
     */
    public static boolean isVisibleToUser(View view) {
        if (!SystemInfo.isScreenOn(view.getContext()) || view.getWindowVisibility() != View.VISIBLE) {
            return false;
        }
        // The loop starts with the view itself, so its own visibility and alpha are checked too.
        // Each alpha is tested alone, not multiplied with its ancestors'.
        while (view.getVisibility() == View.VISIBLE && view.getAlpha() >= 0.9f) {
            ViewParent parent = view.getParent();
            if (parent == null) {
                return false;
            }
            if (!(parent instanceof View)) {
                return true;
            }
            view = (View) parent;
        }
        return false;
    }

    private static Point getLocationInWindow(View view) {
        // A GONE view gives (0,0) instead of its window location.
        if (view == null || view.getVisibility() == View.GONE) {
            return new Point();
        }
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return new Point(location[0], location[1]);
    }
}
