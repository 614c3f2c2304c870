/*
 * Singleton adapter that starts the ironSource ads SDK once per app key and queues callbacks that
 * arrive while an init is still running. It also routes the SDK's demand-only interstitial and
 * rewarded events to per-instance listeners. Load and show listeners live in two concurrent maps
 * keyed by a format prefix plus the instance id. The load methods register a listener under that
 * key before asking the SDK to load, and the SDK listener objects look it up with the same key,
 * notify it, and remove it on terminal events. Init results are posted through the thread pool to
 * notifyInitCallbacks, which notifies every queued callback and then empties the queue. Bid
 * request info is built only after init reports back, through a callback object.
 */
package com.brilano.sdk.mediation.adapters.ironsource;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyInterstitialListener;
import com.ironsource.mediationsdk.demandOnly.ISDemandOnlyRewardedVideoListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;
import com.unity3d.ironsourceads.InitListener;
import com.unity3d.ironsourceads.InitRequest;
import com.unity3d.ironsourceads.IronSourceAds;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.ErrorMessages;

public class IronsourceInitManager extends ATInitMediation {
    public static long mVideoAdLastShowTime = 0L;
    private static final String TAG = "IronsourceInitManager";
    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly constructed
     * object.
     */
    private static volatile IronsourceInitManager instance = null;
    /**
     * Guards pendingCallbacks and the initializing/initialized hand-off inside initSDK and
     * notifyInitCallbacks.
     */
    private final Object lock = new Object();
    /**
     * Set to true only by a successful init result, and reset to false whenever a new init starts.
     */
    private volatile boolean initialized = false;
    /**
     * True from the moment one initSDK call wins the lock until notifyInitCallbacks runs. Later
     * callers only queue their callback.
     */
    private volatile boolean initializing = false;
    /**
     * Key of the most recent init attempt. It is stored before the SDK answers, so after a failure
     * it holds the key while initialized stays false.
     */
    private String appKey;
    /**
     * Created lazily in initSDK and holds the callbacks waiting on the current init. Null
     * callbacks are never added.
     */
    private List<MediationInitCallback> pendingCallbacks;

    /**
     * Interstitial events are keyed as the interstitial prefix plus the instance id. This must
     * match the key used in loadInterstitial, or lookups return null.
     */
    ISDemandOnlyInterstitialListener interstitialListener = new ISDemandOnlyInterstitialListener() {
        @Override
        public void onInterstitialAdLoadFailed(String instanceId, IronSourceError ironSourceError) {
            // A load failure notifies and then drops the entry, so the next load for the same
            // instance registers a fresh listener.
            IronsourceEventListener listener = (IronsourceEventListener) getLoadListeners(IronsourceInitManager.this).get(StringDecoder.decode(71475) + instanceId);
            if (listener != null) {
                listener.notifyLoadFail(ironSourceError.getErrorCode() + "", ironSourceError.getErrorMessage());
            }

            // The key is removed even when no listener was found.
            removeLoadingListener(IronsourceInitManager.this, StringDecoder.decode(71475) + instanceId);
        }

        @Override
        public void onInterstitialAdReady(String instanceId) {
            IronsourceEventListener listener = (IronsourceEventListener) getLoadListeners(IronsourceInitManager.this).get(StringDecoder.decode(71475) + instanceId);
            if (listener != null) {
                listener.notifyLoaded();
            }

            removeLoadingListener(IronsourceInitManager.this, StringDecoder.decode(71475) + instanceId);
        }

        @Override
        public void onInterstitialAdShowFailed(String instanceId, IronSourceError ironSourceError) {
            // Show listeners come from putShowListener, which is not called in this class. A
            // missing entry just skips the notification.
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(71475) + instanceId);
            if (listener != null) {
                listener.notifyPlayFail(ironSourceError.getErrorCode() + "", ironSourceError.getErrorMessage());
            }

            removeShowListener(StringDecoder.decode(71475) + instanceId);
        }

        @Override
        public void onInterstitialAdOpened(String instanceId) {
            // Opening does not remove the show listener, because a close or a show failure is
            // still to come.
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(71475) + instanceId);
            if (listener != null) {
                listener.notifyPlayStart();
            }
        }

        @Override
        public void onInterstitialAdClosed(String instanceId) {
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(71475) + instanceId);
            if (listener != null) {
                listener.notifyClose();
            }

            removeShowListener(StringDecoder.decode(71475) + instanceId);
        }

        // Clicks are not forwarded to any listener.
        @Override
        public void onInterstitialAdClicked(String instanceId) {

        }
    };

    /**
     * Rewarded events use a different prefix than interstitials, so the same instance id used for
     * both formats cannot collide in the shared maps.
     */
    ISDemandOnlyRewardedVideoListener rewardedVideoListener = new ISDemandOnlyRewardedVideoListener() {

        @Override
        public void onRewardedVideoAdLoadSuccess(String instanceId) {
            IronsourceEventListener listener = (IronsourceEventListener) getLoadListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                listener.notifyLoaded();
            }

            removeLoadingListener(IronsourceInitManager.this, StringDecoder.decode(24203) + instanceId);
        }

        @Override
        public void onRewardedVideoAdLoadFailed(String instanceId, IronSourceError error) {
            IronsourceEventListener listener = (IronsourceEventListener) getLoadListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                listener.notifyLoadFail(error.getErrorCode() + "", error.getErrorMessage());
            }
            removeLoadingListener(IronsourceInitManager.this, StringDecoder.decode(24203) + instanceId);
        }

        @Override
        public void onRewardedVideoAdOpened(String instanceId) {
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                listener.notifyPlayStart();
            }
        }

        @Override
        public void onRewardedVideoAdShowFailed(String instanceId, IronSourceError error) {
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                listener.notifyPlayFail(error.getErrorCode() + "", error.getErrorMessage());
            }

            removeShowListener(StringDecoder.decode(24203) + instanceId);
        }

        @Override
        public void onRewardedVideoAdClicked(String instanceId) {

        }

        @Override
        public void onRewardedVideoAdRewarded(String instanceId) {
            // The reward does not remove the listener, because the close event arrives afterwards.
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                listener.notifyReward();
            }
        }

        @Override
        public void onRewardedVideoAdClosed(String instanceId) {
            IronsourceEventListener listener = (IronsourceEventListener) getShowListeners(IronsourceInitManager.this).get(StringDecoder.decode(24203) + instanceId);
            if (listener != null) {
                // Close reports play end first and then close, so listeners see them in that
                // order.
                listener.notifyPlayEnd();
                listener.notifyClose();
            }

            removeShowListener(StringDecoder.decode(24203) + instanceId);
        }
    };
    /**
     * Keyed by prefix plus instance id. A later put for the same key replaces the earlier
     * listener.
     */
    private ConcurrentHashMap<String, IronsourceEventListener> showListeners = new ConcurrentHashMap<String, IronsourceEventListener>();
    private ConcurrentHashMap<String, IronsourceEventListener> loadListeners = new ConcurrentHashMap<String, IronsourceEventListener>();
    /**
     * A plain set that is guarded by synchronizing on the set itself, not on the manager.
     */
    private Set<String> loadingOrShowingBanners = new HashSet<String>();

    private IronsourceInitManager() {
    }

    /**
     * Double-checked locking: the unsynchronized read skips the lock once the instance exists.
     */
    public static IronsourceInitManager getInstance() {
        if (instance == null) {
            synchronized (IronsourceInitManager.class) {
                if (instance == null) {
                    instance = new IronsourceInitManager();
                }
            }
        }
        return instance;
    }

    public static String getTag() {
        return TAG;
    }

    // Static accessors used by the anonymous listeners and callbacks.
    public static ConcurrentHashMap getLoadListeners(IronsourceInitManager manager) {
        return manager.loadListeners;
    }

    /**
     * runOnPoolDeferred, runOnPoolAsync and runInBackground all delegate to runOnThreadPool in the
     * same way.
     */
    public static void runOnPoolDeferred(IronsourceInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    public static void removeLoadingListener(IronsourceInitManager manager, String key) {
        manager.removeLoadListener(key);
    }

    public static void notifyInitResult(IronsourceInitManager manager, boolean success, String message) {
        manager.notifyInitCallbacks(success, message);
    }

    private void notifyInitCallbacks(boolean success, String message) {
        // Both flags are updated before the queue is flushed, so a callback that calls initSDK
        // again already sees the new state.
        initializing = false;
        this.initialized = success;
        // Stays null if no initSDK call has ever reached the queueing step.
        if (pendingCallbacks != null) {
            synchronized (lock) {
                // Each queued callback gets exactly one result. For example, two callbacks queued
                // during a failed init both receive onFail with the same message.
                for (MediationInitCallback callback : pendingCallbacks) {
                    if (callback != null) {
                        if (success) {
                            callback.onSuccess();
                            continue;
                        }
                        callback.onFail(message);
                    }
                }
                // Clearing the list keeps a later init from notifying these callbacks a second
                // time.
                pendingCallbacks.clear();
            }
        }
    }

    public static ConcurrentHashMap getShowListeners(IronsourceInitManager manager) {
        return manager.showListeners;
    }

    public static void runOnPoolAsync(IronsourceInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    public static void runInBackground(IronsourceInitManager manager, Runnable runnable) {
        manager.runOnThreadPool(runnable);
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.decode(62275);
    }

    @Override
    public String getNetworkVersion() {
        return IronsourceConst.getNetworkVersion();
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode(40787);
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.decode(92619);
    }

    /**
     * 初始化sdk
     *
     * @param activity
     * @param serverExtras
     */
    public synchronized void initSDK(final Context activity, final Map<String, Object> serverExtras) {
        // Passes a null callback, so nothing is told about the result.
        initSDK(activity, serverExtras, null);
    }

    @Override
    public void initSDK(final Context context, final Map<String, Object> serverExtras, final MediationInitCallback callback) {
        // A missing or empty app key fails at once, without touching any init state or queue.
        final String appKey = getStringFromMap(serverExtras, StringDecoder.decode(19843));
        if (android.text.TextUtils.isEmpty(appKey)) {
            if (callback != null) callback.onFail(StringDecoder.decode(92620));
            return;
        }
        // Lock-free fast path. A different app key falls through and starts a new init even after
        // a success.
        if (initialized && appKey.equals(this.appKey)) {
            if (callback != null) callback.onSuccess();
            return;
        }
        synchronized (lock) {
            // Re-checked under the lock, because another thread's init may have completed between
            // the first check and acquiring the lock.
            if (initialized && appKey.equals(this.appKey)) {
                if (callback != null) callback.onSuccess();
                return;
            }
            if (pendingCallbacks == null) pendingCallbacks = new ArrayList<MediationInitCallback>();
            if (callback != null) pendingCallbacks.add(callback);
            // For example, call A starts the init. Call B arrives while initializing is still
            // true, so its callback is queued and it returns. When the SDK answers, both callbacks
            // are notified together.
            if (initializing) return;
            initializing = true;
            // Reset so that a re-init for a new key does not report the previous key's success
            // early.
            initialized = false;
        }
        try {
            // Both SDK-wide listeners are installed before init, so events from the first loads
            // reach this manager.
            IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
            IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoListener);
            // An optional metadata flag. Any error here is swallowed so that init still proceeds.
            try {
                boolean metaDataEnabled = getBooleanFromMap(serverExtras, StringDecoder.decode(6384));
                if (metaDataEnabled) {
                    IronSourceAds.setMetaData(StringDecoder.decode(22101), StringDecoder.decode(1178));
                }
            } catch (Throwable e) {
            }
            this.appKey = appKey;
            // Asks the SDK to enable the legacy banner, interstitial and rewarded formats for this
            // key.
            InitRequest initRequest = new InitRequest.Builder(appKey)
                    .withLegacyAdFormats(Arrays.asList(IronSourceAds.AdFormat.BANNER, IronSourceAds.AdFormat.INTERSTITIAL, IronSourceAds.AdFormat.REWARDED)).build();
            IronSourceAds.init(context, initRequest, new InitListener() {
                @Override
                public void onInitFailed(final IronSourceError error) {
                    // Both SDK results are handed to the thread pool, so queued callbacks run
                    // there and not on the SDK's callback thread.
                    runOnPoolAsync(IronsourceInitManager.this, new Runnable() {
                        @Override
                        public void run() {
                            // The message is the error code, a separator and the error message. It
                            // is empty when the SDK passes a null error.
                            String message = error != null ? error.getErrorCode() + StringDecoder.decode(1126) + error.getErrorMessage() : "";
                            getTag();
                            notifyInitResult(IronsourceInitManager.this, false, message);
                        }
                    });
                }

                @Override
                public void onInitSuccess() {
                    runOnPoolDeferred(IronsourceInitManager.this, new Runnable() {
                        @Override
                        public void run() {
                            notifyInitResult(IronsourceInitManager.this, true, "");
                        }
                    });
                }
            });
        } catch (Throwable e) {
            // A synchronous throw while setting up init is reported as a failure to every queued
            // callback. It also clears the initializing flag.
            notifyInitCallbacks(false, ErrorMessages.compose(e, new StringBuilder(StringDecoder.decode(24216)).append(e).append(StringDecoder.decode(1126))));
        }
    }

    /**
     * 加载插页广告
     *
     * @param activity
     * @param instanceId
     * @param listener
     */
    public void loadInterstitial(Activity activity, String instanceId, IronsourceEventListener listener) {
        // Re-installs this manager's listener before each load, so the SDK's single interstitial
        // listener slot points here when the events arrive.
        refreshInterstitialDelegate();
        // The listener is registered before the load call, so even an immediate ready or fail
        // event can find it.
        putLoadListener(StringDecoder.decode(71475) + instanceId, listener);
        IronSource.loadISDemandOnlyInterstitial(activity, instanceId);
    }

    /**
     * 加载激励视频
     *
     * @param activity
     * @param instanceId
     * @param listener
     */
    public void loadRewardedVideo(Activity activity, String instanceId, IronsourceEventListener listener) {
        // Same order as for interstitials, using the rewarded prefix and the rewarded listener
        // slot.
        refreshRewardedVideoDelegate();
        putLoadListener(StringDecoder.decode(24203) + instanceId, listener);
        IronSource.loadISDemandOnlyRewardedVideo(activity, instanceId);
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean isConsent, boolean isEUTraffic) {
        // Only the consent flag is forwarded. The EU-traffic flag and the context are ignored, and
        // the call always reports true.
        IronSourceAds.setConsent(isConsent);
        return true;
    }

    public void loadBidRequestInfo(final Context context, final Map<String, Object> serverExtras, final ATBidRequestInfoListener listener, final int adSize) {
        // Bid info waits for init: the callback object holds the context, extras, ad size and
        // listener, and it runs once init reports back.
        getInstance().initSDK(context, serverExtras, new IronsourceInitManager$BidRequestCallback(this, context, serverExtras, adSize, listener));
    }

    /**
     * Synchronized on the manager. The concurrent map also allows the lock-free reads done in the
     * SDK listeners.
     */
    public synchronized void putShowListener(String key, IronsourceEventListener listener) {
        showListeners.put(key, listener);
    }

    public synchronized void putLoadListener(String key, IronsourceEventListener listener) {
        loadListeners.put(key, listener);
    }

    public boolean isLoadingOrShowingBanner(String key) {
        // Every access to the banner set locks the set itself, because HashSet is not thread-safe.
        synchronized (loadingOrShowingBanners) {
            return loadingOrShowingBanners.contains(key);
        }
    }

    public void removeLoadingOrShowingBanner(String key) {
        synchronized (loadingOrShowingBanners) {
            loadingOrShowingBanners.remove(key);
        }
    }

    public void putLoadingOrShowingBanner(String key) {
        synchronized (loadingOrShowingBanners) {
            loadingOrShowingBanners.add(key);
        }
    }

    public synchronized void refreshInterstitialDelegate() {
        IronSource.setISDemandOnlyInterstitialListener(interstitialListener);
    }

    public synchronized void refreshRewardedVideoDelegate() {
        IronSource.setISDemandOnlyRewardedVideoListener(rewardedVideoListener);
    }

    /**
     * Private. Outside code reaches it through the static removeLoadingListener.
     */
    private synchronized void removeLoadListener(String key) {
        loadListeners.remove(key);
    }

    /**
     * Public and synchronized like putShowListener, and called on terminal show events.
     */
    public synchronized void removeShowListener(String key) {
        showListeners.remove(key);
    }
}
