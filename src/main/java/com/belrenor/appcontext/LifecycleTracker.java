/*
 * A process-wide singleton that passes Android activity lifecycle events on to a list of
 * registered Application.ActivityLifecycleCallbacks. initialize registers one ActivityCallbacks
 * bound to this tracker with the Application. The static dispatch methods take the tracker
 * explicitly and forward one event to every non-null entry in callbacks while holding that list's
 * monitor; they then walk a snapshot of the references set. The public fields activeCount,
 * foreground and locked are shared state that other classes read and write; StartupTask reads the
 * first and last and resets foreground. Every dispatch catches Exception and only prints the stack
 * trace.
 */
package com.belrenor.appcontext;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArraySet;

public final class LifecycleTracker {
    public Runnable pendingTask;
    /**
     * Bound to the main looper, so any Runnable posted through it runs on the UI thread, whichever
     * thread posts it.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * StartupTask acts only while this is zero.
     */
    public int activeCount = 0;
    /**
     * Starts true, and StartupTask sets it back to true when it ends a session.
     */
    public boolean foreground = true;
    /**
     * While true, StartupTask leaves the state and session untouched even when activeCount is
     * zero.
     */
    public boolean locked = false;
    /**
     * Raw list: entries are cast to ActivityLifecycleCallbacks only at dispatch. A null entry is
     * skipped, but an entry of any other type throws ClassCastException, which the dispatch's
     * catch swallows, so entries after it miss that event.
     */
    public final ArrayList callbacks = new ArrayList();
    /**
     * Holds WeakReference objects; dispatches iterate a CopyOnWriteArraySet copy of it, not the
     * set itself.
     */
    public final HashSet references = new HashSet();
    /**
     * Volatile, so a true value written by one thread is seen by a later initialize call on
     * another.
     */
    public volatile boolean initialized;
    /**
     * Set by initialize to the application context rather than an Activity, so this long-lived
     * singleton does not keep a screen alive.
     */
    public Context appContext;
    public volatile WeakReference activityRef;
    /**
     * Volatile so that double-checked locking in getInstance never hands out a partly constructed
     * tracker.
     */
    public static volatile LifecycleTracker instance;

    /**
     * Double-checked locking: the outer check skips the lock once the instance exists, and the
     * inner check stops two threads that both passed the outer check from creating two trackers.
     */
    public static LifecycleTracker getInstance() {
        if (instance == null) {
            synchronized (LifecycleTracker.class) {
                if (instance == null) {
                    instance = new LifecycleTracker();
                }
            }
        }
        return instance;
    }

    public static void dispatchStopped(LifecycleTracker tracker, Activity activity) {
        try {
            // Iteration holds the list's monitor, so code that changes the list under the same
            // monitor cannot alter it mid-walk.
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityStopped(activity);
                        }
                    }
                }
            }

            // The set is first copied into a CopyOnWriteArraySet, so the loop walks a snapshot; a
            // reference whose object is still alive raises ClassCastException, which the catch
            // below takes, so only cleared references pass without a printed trace.
            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            // The exception is printed and not rethrown, so a failing callback never propagates
            // into the system's lifecycle call; callbacks after the failing one simply miss this
            // event.
            e.printStackTrace();
        }

    }

    /**
     * Same shape as dispatchStopped, but forwards onActivityCreated with the saved-state Bundle,
     * which may be null for a fresh Activity.
     */
    public static void dispatchCreated(LifecycleTracker tracker, Activity activity, Bundle bundle) {
        try {
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityCreated(activity, bundle);
                        }
                    }
                }
            }

            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as dispatchStopped, forwarding onActivityDestroyed.
     */
    public static void dispatchDestroyed(LifecycleTracker tracker, Activity activity) {
        try {
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityDestroyed(activity);
                        }
                    }
                }
            }

            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as dispatchStopped, forwarding onActivityStarted.
     */
    public static void dispatchStarted(LifecycleTracker tracker, Activity activity) {
        try {
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityStarted(activity);
                        }
                    }
                }
            }

            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as dispatchStopped, forwarding onActivityResumed.
     */
    public static void dispatchResumed(LifecycleTracker tracker, Activity activity) {
        try {
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityResumed(activity);
                        }
                    }
                }
            }

            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Same shape as dispatchStopped, forwarding onActivityPaused.
     */
    public static void dispatchPaused(LifecycleTracker tracker, Activity activity) {
        try {
            synchronized (tracker.callbacks) {
                if (!tracker.callbacks.isEmpty()) {
                    Iterator iterator = tracker.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivityPaused(activity);
                        }
                    }
                }
            }

            Iterator iterator = (new CopyOnWriteArraySet(tracker.references)).iterator();

            while (iterator.hasNext()) {
                WeakReference weakReference = (WeakReference) iterator.next();
                // 弱引用中的对象不是回调类型，非空时类型转换失败
                if (weakReference.get() != null) {
                    throw new ClassCastException();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Instance method, unlike the static dispatchers, and it only walks callbacks; the references
     * set is not touched for this event.
     */
    public final void dispatchSaveInstanceState(Activity activity, Bundle bundle) {
        try {
            synchronized (this.callbacks) {

                if (!this.callbacks.isEmpty()) {
                    Iterator iterator = this.callbacks.iterator();

                    while (iterator.hasNext()) {
                        Application.ActivityLifecycleCallbacks acb = (Application.ActivityLifecycleCallbacks) iterator.next();
                        if (acb != null) {
                            acb.onActivitySaveInstanceState(activity, bundle);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Idempotent through initialized. A null application leaves appContext unset and registers
     * nothing, yet the tracker is still marked initialized. A Throwable thrown before the flag is
     * set returns with initialized still false, so a later call tries again.
     */
    public final void initialize(Application application) {
        try {
            if (this.initialized) {
                return;
            }


            if (application != null) {
                this.appContext = application.getApplicationContext();
            }

            if (null != application) {
                application.registerActivityLifecycleCallbacks(new ActivityCallbacks(this));
            }

            // Set last, so any failure above leaves the flag false.
            this.initialized = true;
        } catch (Throwable e) {
            return;
        }
    }
}
