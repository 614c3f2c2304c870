/*
 * Holds a small cache of preloaded landing-page views keyed by each ad's preload key. The
 * singleton starts disabled with a limit of 2 and a one-hour expiry, then reads the real values
 * from settings on a background thread. cacheAd builds a view on a worker thread, appends it,
 * starts it and posts a delayed main-thread message, so the view is destroyed if it is never
 * taken. takeCachedView removes the first view with a matching key, cancels its timer and attaches
 * it to the caller's container. Every list access locks on cacheList itself.
 */
package com.bytedance.sdk.openadsdk.precache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.SigL360;
import com.bytedance.sdk.component.thread.task.NamedRunnable;
import com.bytedance.sdk.openadsdk.audio.LandingListener;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.model.AdModel;
import com.bytedance.sdk.openadsdk.core.model.AdModelUtils;
import com.bytedance.sdk.openadsdk.net.SettingsHelper;
import com.bytedance.sdk.openadsdk.report.EventReporter;
import com.bytedance.sdk.openadsdk.utils.AdUtils;
import com.bytedance.sdk.openadsdk.utils.ThreadUtils;

import java.util.ArrayList;

public class PreloadManager2 {

    private static volatile PreloadManager2 instance;

    /**
     * Only the value 1 turns caching on, so isEnabled stays false until the settings read
     * finishes.
     */
    private int cacheSwitch;
    private int maxSize;
    private int cacheTimeout;

    /**
     * Kept in insertion order: index 0 is the oldest entry and the first one evicted.
     */
    private final ArrayList<PreloadAdView> cacheList;
    private final Handler handler;

    private PreloadManager2() {
        cacheSwitch = 0;
        maxSize = 2;
        cacheTimeout = 3600000;

        cacheList = new ArrayList<>();

        ThreadUtils.executeAsync((Runnable) new NamedRunnable(SigL360.d(88461)) {
            @Override
            public void run() {
                cacheSwitch = SettingsHelper.getInt(SigL360.d(88457), 0);

                maxSize = SettingsHelper.getInt(SigL360.d(88458), 2);
                // A setting outside 1..4 falls back to 2: 0 and 5 both give 2, while 3 is kept.
                if (maxSize <= 0 || maxSize > 4) {
                    maxSize = 2;
                }
                cacheTimeout = SettingsHelper.getInt(SigL360.d(88459), 3600000);
                // Timeouts outside 1..3600000 ms become one hour, so 7200000 is cut to 3600000.
                if (cacheTimeout <= 0 || cacheTimeout > 3600000) {
                    cacheTimeout = 3600000;
                }
            }
        });
        // Releases a cached view once its timeout message arrives
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.obj instanceof PreloadAdView) {
                    synchronized (cacheList) {
                        cacheList.remove(message.obj);
                    }
                    ((PreloadAdView) message.obj).destroy();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Double-checked locking; the volatile field makes the fully built manager visible to other
     * threads.
     */
    public static PreloadManager2 getInstance() {
        if (instance == null) {
            synchronized (PreloadManager2.class) {
                if (instance == null) {
                    instance = new PreloadManager2();
                }
            }
        }
        return instance;
    }

    public boolean isEnabled() {
        return cacheSwitch == 1;
    }

    /**
     * Returns null when caching is off, the slot's bid adm is empty, the ad can't be preloaded, no
     * container is given, the key is empty or nothing matches. With duplicate keys the oldest
     * match is taken and the rest stay cached.
     */
    public PreloadAdView takeCachedView(AdModel adModel, FrameLayout frameLayout, LandingListener landingListener) {
        if (!isEnabled()
                || adModel.getAdSlot() == null
                || TextUtils.isEmpty(adModel.getAdSlot().getBidAdm())
                || !AdModelUtils.canPreload(adModel)
                || frameLayout == null) {
            return null;
        }
        String cacheKey = adModel.getPreloadKey();
        if (TextUtils.isEmpty(cacheKey)) {
            return null;
        }
        int index = -1;
        PreloadAdView preloadAdView = null;
        synchronized (cacheList) {
            for (int i = 0; i < cacheList.size(); i++) {
                PreloadAdView candidate = cacheList.get(i);
                if (cacheKey.equals(candidate.getCacheKey())) {
                    preloadAdView = candidate;
                    index = i;
                    break;
                }
            }
            if (preloadAdView != null) {
                cacheList.remove(index);
            }
        }
        if (preloadAdView != null) {
            // Timeout messages use the key's hash code as their what value and the view as their
            // obj. Removing by both stops only the handed-out view from being released by its timer.
            handler.removeMessages(cacheKey.hashCode(), preloadAdView);
            cacheList.size();
            adModel.setPreloaded(true);
            // If the view already finished rendering, attaching calls the listener's onReady at
            // once; otherwise the view's own listener forwards it later.
            preloadAdView.attachToContainer(frameLayout, landingListener);
            EventReporter.report(adModel, AdUtils.slotTypeName(adModel.getAdSlot().getDurationSlotType()), SigL360.d(88462), 1);
        }
        return preloadAdView;
    }

    public void cacheAd(final AdModel adModel) {
        if (!isEnabled() || adModel == null || !AdModelUtils.canPreload(adModel)) {
            return;
        }
        final String cacheKey = adModel.getPreloadKey();
        if (TextUtils.isEmpty(cacheKey)) {
            return;
        }
        ThreadUtils.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // Evict the oldest entry when the cache is full
                    synchronized (cacheList) {
                        // One entry is removed per call. With the limit 2 and two cached views,
                        // the oldest has its timer cancelled and is destroyed, and adding the new
                        // one brings the count back to 2.
                        if (cacheList.size() >= maxSize) {
                            cacheList.size();
                            PreloadAdView evicted = cacheList.remove(0);
                            if (evicted != null) {
                                handler.removeMessages(evicted.getCacheKey().hashCode(), evicted);
                                evicted.destroy();
                            }
                        }
                    }
                    adModel.setPreloaded(true);
                    // The new FrameLayout is the view's own layout, which attachToContainer later
                    // adds into the caller's container.
                    final PreloadAdView preloadAdView = new PreloadAdView(AppContext.getContext(), adModel, adModel.getOrientation(), true, new FrameLayout(AppContext.getContext()), cacheKey);
                    synchronized (cacheList) {
                        cacheList.add(preloadAdView);
                    }
                    // The view is listed before prepare runs, so takeCachedView can hand it out
                    // while it is still rendering; readiness then reaches the caller through
                    // rendered or the attached listener.
                    preloadAdView.prepare();
                    Message message = Message.obtain();
                    message.what = cacheKey.hashCode();
                    message.obj = preloadAdView;
                    // With the default timeout the view is released one hour after caching, unless
                    // takeCachedView cancels this message first.
                    handler.sendMessageDelayed(message, cacheTimeout);
                    // On completion the view cancels its own timer, leaves the cache and is
                    // destroyed. Matching the message by obj leaves other entries with the same
                    // key untouched.
                    preloadAdView.setCompleteListener(new LandingPageState.CompleteListener() {
                        @Override
                        public void onComplete() {
                            handler.removeMessages(cacheKey.hashCode(), preloadAdView);
                            synchronized (cacheList) {
                                cacheList.remove(preloadAdView);
                            }
                            preloadAdView.destroy();
                        }
                    });
                    EventReporter.report(adModel, AdUtils.slotTypeName(adModel.getAdSlot().getDurationSlotType()), SigL360.d(88460), 1);
                } catch (Throwable th) {
                    th.getMessage();
                }
            }
        });
    }

}
