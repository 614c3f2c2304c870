/*
 * A process-wide singleton that initializes the Moloco SDK once and passes the outcome to every
 * callback that asked while initialization was in flight. initSDK returns at once when the SDK or
 * this manager already reports success. Otherwise the first caller sets the initializing flag and
 * queues its callback, and later callers only queue theirs under callbackLock. The SDK status is
 * handled through runOnThreadPool: success marks the manager initialized, and notifyInitCallbacks
 * then drains the queue and clears the flag. requestBidInfo puts a bid token request on top of the
 * same init path.
 */
package com.brilano.sdk.mediation.adapters.moloco;

import android.content.Context;
import android.text.TextUtils;

import com.StringDecoder;
import com.moloco.sdk.publisher.Initialization;
import com.moloco.sdk.publisher.MediationInfo;
import com.moloco.sdk.publisher.Moloco;
import com.moloco.sdk.publisher.MolocoInitStatus;
import com.moloco.sdk.publisher.MolocoInitializationListener;
import com.moloco.sdk.publisher.init.MolocoInitParams;
import com.moloco.sdk.publisher.privacy.MolocoPrivacy;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import evbelor.vfito.ErrorMessages;

public class MolocoInitManager extends ATInitMediation {
    private static final String logTag = "MolocoInitManager";
    /**
     * A single mediation info instance is passed to initialization and is also handed out for bid
     * token and ad creation calls.
     */
    private final MediationInfo mediationInfo = new MediationInfo(StringDecoder.decode(50572));

    /**
     * volatile so double-checked locking in getInstance never publishes a partly built instance to
     * another thread.
     */
    private static volatile MolocoInitManager instance = null;
    /**
     * Set only on a SUCCESS status. It is read without the lock in initSDK's fast path.
     */
    private boolean initialized;
    private final AtomicBoolean initializing = new AtomicBoolean(false);
    /**
     * Created lazily by the first initSDK call that starts initialization. It holds callbacks
     * until notifyInitCallbacks runs.
     */
    private List<MediationInitCallback> pendingCallbacks;
    private final Object callbackLock = new Object();

    private MolocoInitManager() {

    }

    /**
     * Checks once without the lock and again inside it, so only one instance is ever created even
     * when threads race.
     */
    public static MolocoInitManager getInstance() {
        if (instance == null) {
            synchronized (MolocoInitManager.class) {
                if (instance == null) {
                    instance = new MolocoInitManager();
                }
            }
        }
        return instance;
    }

    /**
     * Static accessors such as this one let the anonymous status listener and other classes in the
     * package reach private state.
     */
    public static MediationInfo getMediationInfoOf(MolocoInitManager manager) {
        return manager.mediationInfo;
    }

    public static String getLogTag() {
        return logTag;
    }

    public static void notifyCallbacksStatic(MolocoInitManager manager, boolean success, String errorMsg) {
        manager.notifyInitCallbacks(success, errorMsg);
    }

    /**
     * Returns the value it was given, not the previous state.
     */
    public static boolean setInitialized(MolocoInitManager manager, boolean initialized) {
        manager.initialized = initialized;
        return initialized;
    }

    public MediationInfo getMediationInfo() {
        return mediationInfo;
    }

    @Override
    public String getNetworkName() {
        return StringDecoder.decode(23675);
    }


    @Override
    public String getNetworkVersion() {
        return MolocoConst.getNetworkVersion();
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.decode(77675);
    }


    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.decode(77676);
    }

    @Override
    public void initSDK(final Context context, Map<String, Object> serviceExtras, final MediationInitCallback initCallback) {
        // Fast path: if either the SDK or this manager already reports success, the callback is
        // answered immediately without being queued.
        if (Moloco.isInitialized() || initialized) {
            if (initCallback != null) {
                initCallback.onSuccess();
            }
            return;
        }
        synchronized (callbackLock) {
            // Another call is already initializing, so this one queues and returns. That way only
            // one Moloco.initialize runs, and this callback fires when that run reports.
            if (initializing.get()) {
                if (initCallback != null) {
                    pendingCallbacks.add(initCallback);
                }
                return;
            }
            if (pendingCallbacks == null) {
                pendingCallbacks = new ArrayList<>();
            }
            initializing.set(true);
            if (initCallback != null) {
                pendingCallbacks.add(initCallback);
            }
        }
        // Read after leaving the lock. A missing app key fails every queued callback, including
        // ones queued by concurrent callers, and resets the flag.
        String appKey = ATInitMediation.getStringFromMap(serviceExtras, StringDecoder.decode(19843));
        if (TextUtils.isEmpty(appKey)) {
            notifyInitCallbacks(false, StringDecoder.decode(77677));
            return;
        }
        boolean isCCPA = ATInitMediation.getBooleanFromMap(serviceExtras, StringDecoder.decode(6384));
        boolean isCOPPA = ATInitMediation.getBooleanFromMap(serviceExtras, StringDecoder.decode(24222));
        boolean isGDPRConsent = ATInitMediation.getBooleanFromMap(serviceExtras, StringDecoder.decode(45582));


        try {
            // The constructor takes GDPR, COPPA, CCPA in that order, which differs from the order
            // the flags were read above.
            MolocoPrivacy.PrivacySettings privacy =
                    new MolocoPrivacy.PrivacySettings(
                            isGDPRConsent,
                            isCOPPA,
                            isCCPA
                    );
            // Privacy settings are applied before initialize is called.
            MolocoPrivacy.setPrivacy(privacy);


            Moloco.initialize(
                    new MolocoInitParams(
                            context.getApplicationContext(),
                            appKey,
                            mediationInfo),
                    new MolocoInitializationListener() {
                        @Override
                        public void onMolocoInitializationStatus(final MolocoInitStatus molocoInitStatus) {
                            runOnThreadPool(new Runnable() {
                                @Override
                                public void run() {
                                    // Any status other than SUCCESS counts as a failure, with the
                                    // SDK description appended to a fixed prefix.
                                    if (molocoInitStatus.getInitialization() == Initialization.SUCCESS) {
                                        setInitialized(MolocoInitManager.this,true);
                                        notifyCallbacksStatic(MolocoInitManager.this,true, "");
                                    } else {
                                        notifyCallbacksStatic(MolocoInitManager.this,false, StringDecoder.decode(77672) + molocoInitStatus.getDescription());
                                    }
                                }
                            });
                        }
                    }
            );

        } catch (Throwable e) {
            // Catching Throwable means errors during privacy setup or initialize still release the
            // queued callbacks and clear the initializing flag.
            notifyInitCallbacks(false, ErrorMessages.buildMessage(e, new StringBuilder(StringDecoder.decode(77678))));

        }

    }

    /**
     * Runs every queued callback while holding callbackLock, then empties the list and clears
     * initializing so a later initSDK can start over after a failure. For example, three callers
     * queued during one init get three onSuccess calls, and the list is empty afterward.
     */
    private void notifyInitCallbacks(boolean success, String errorMsg) {
        synchronized (callbackLock) {
            int size = pendingCallbacks.size();
            for (int i = 0; i < size; i++) {
                MediationInitCallback callback = pendingCallbacks.get(i);
                if (callback != null) {
                    if (success) {
                        callback.onSuccess();
                    } else {
                        callback.onFail(errorMsg);
                    }
                }
            }
            pendingCallbacks.clear();
            initializing.set(false);
        }
    }



    /**
     * localInfo serves as both the init extras and the bid map. extraInfo is not read here.
     */
    public void requestBidInfo(final Context context, final Map<String, Object> localInfo, Map<String, Object> extraInfo, final ATBidRequestInfoListener listener, final boolean fillBanner) {
        initSDK(context, localInfo, new MolocoInitManager$BidTokenInitCallback(this,context,localInfo,fillBanner,listener));
    }
}
