/*
 * Lazily created singleton that sets up the MBridgeSDK from server-supplied settings and reports
 * adapter and network metadata to the mediation core. initSDK hands its work to runOnMainThread,
 * reads the app id, key and optional user id from serverExtra, and runs SDK init only when that
 * pair differs from the one last stored in appId and appKey; a matching pair goes straight to
 * onSuccess. A pair cached when serverExtra carries a marker key is compared against later calls,
 * and a mismatch is passed to checkToSaveInitData before the cache is cleared. requestBidInfo goes
 * through initSDK with a BidInitCallback carrying the data BidInfoTask reads. Consent, custom info
 * and the developer package name are forwarded to the SDK.
 */
package com.brilano.sdk.mediation.adapters.mbg;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.MBridgeSDK;
import com.mbridge.msdk.out.ChannelManager;
import com.mbridge.msdk.out.CustomInfoManager;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.brilano.sdk.core.api.ATBidRequestInfoListener;
import com.brilano.sdk.core.api.ATInitMediation;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.MediationInitCallback;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import evbelor.vfito.StringListFactory;

public class MbgInitManager extends ATInitMediation {

    public static final String TAG = "MbgInitManager";
    /**
     * Together with appKey, this holds the pair used by the last init that did not throw; a later
     * call with the same non-empty pair skips re-init.
     */
    private String appId;
    private String appKey;
    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    private static volatile MbgInitManager instance;
    /**
     * A concurrent map, so putCustomData and removeCustomData can be called from any thread
     * without extra locking.
     */
    private Map<String, Object> customData = new ConcurrentHashMap();
    /**
     * Together with cachedAppKey, this is set when serverExtra has the marker key checked in
     * initSDK, and is compared on later calls that lack it.
     */
    private String cachedAppId;
    private String cachedAppKey;

    private MbgInitManager() {
    }

    /**
     * Double-checked locking: the unsynchronized check keeps later calls lock-free, and the second
     * check inside the lock stops two threads from both creating an instance.
     */
    public static MbgInitManager getInstance() {
        if (instance == null) {
            synchronized (MbgInitManager.class) {
                if (instance == null) {
                    instance = new MbgInitManager();
                }
            }
        }
        return instance;
    }


    /**
     * Also passed as the first argument to checkToSaveInitData in initSDK.
     */
    @Override
    public String getNetworkName() {
        return StringDecoder.d(24226);
    }

    @Override
    public String getNetworkVersion() {
        return MbgConst.getNetworkVersion();
    }

    @Override
    public String getNetworkSDKClass() {
        return StringDecoder.d(24227);
    }

    @Override
    public String getAdapterVersion() {
        return StringDecoder.d(24225);
    }

    @Override
    public int getAdapterBridgeVersion() {
        return 1;
    }

    @Override
    public List getResourceStatus() {
        return StringListFactory.wrapInList(StringDecoder.d(24241));
    }

    /**
     * Each entry is first seeded false, then set true inside its own try block, so a throwable on
     * one entry leaves that entry false and does not stop the others.
     */
    @Override
    public Map<String, Boolean> getPluginClassStatus() {
        HashMap<String, Boolean> hashMap = new HashMap();

        String s = StringDecoder.d(24228);
        String s1 = StringDecoder.d(24229);
        String s2 = StringDecoder.d(24230);
        String s3 = StringDecoder.d(24231);
        String s4 = StringDecoder.d(24232);
        String s5 = StringDecoder.d(24233);
        String s6 = StringDecoder.d(24234);
        String s7 = StringDecoder.d(24235);
        String s8 = StringDecoder.d(24236);
        String s9 = StringDecoder.d(24237);
        String s10 = StringDecoder.d(24238);
        String s11 = StringDecoder.d(24239);
        String s12 = StringDecoder.d(24240);
        hashMap.put(s, false);
        hashMap.put(s1, false);
        hashMap.put(s2, false);
        hashMap.put(s3, false);
        hashMap.put(s4, false);
        hashMap.put(s5, false);
        hashMap.put(s6, false);
        hashMap.put(s7, false);
        hashMap.put(s8, false);
        hashMap.put(s9, false);
        hashMap.put(s10, false);
        hashMap.put(s11, false);
        hashMap.put(s12, false);

        try {
            hashMap.put(s, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s1, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s2, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s3, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s4, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s5, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s6, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s7, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s8, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s9, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s10, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s11, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        try {
            hashMap.put(s12, true);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return hashMap;
    }

    /**
     * Overload with no callback, so the outcome of init is not reported to the caller.
     */
    public synchronized void initSDK(Context context, Map<String, Object> serverExtra) {
        initSDK(context, serverExtra, null);
    }

    @Override
    public void initSDK(final Context context, final Map<String, Object> serverExtra, final MediationInitCallback callback) {
        // The lock covers only setting the channel and handing the task to runOnMainThread; the
        // body of the posted task runs outside it.
        synchronized (this) {
            ChannelManager.setChannel(StringDecoder.d(24242));
            // The SDK is initialized with the application context rather than the caller's
            // context, for example an Activity.
            final Context ct = context.getApplicationContext();
            runOnMainThread(new Runnable() {
                @Override
                public void run() {
                    String appId = (String) serverExtra.get(StringDecoder.d(13973));
                    String appkey = (String) serverExtra.get(StringDecoder.d(16902));
                    Object extraObj = serverExtra.get(StringDecoder.d(24220));
                    // Stays empty when no user id is supplied, which selects the two-argument
                    // getMBConfigurationMap below.
                    String userId = "";
                    if (extraObj != null) {
                        userId = extraObj.toString();
                    }

                    // With the marker key present, the incoming pair simply becomes the cache,
                    // even if either value is null.
                    if (serverExtra.containsKey(StringDecoder.d(24221))) {
                        cachedAppId = appId;
                        cachedAppKey = appkey;
                    } else {
                        // Without the marker, a cached pair that differs in either value is
                        // reported, e.g. cached (A, K) against incoming (B, K) calls
                        // checkToSaveInitData with {A, K}; clearing the cache means the same
                        // mismatch is reported only once.
                        if (cachedAppId != null && cachedAppKey != null) {
                            if (!TextUtils.equals(cachedAppId, appId) || !TextUtils.equals(cachedAppKey, appkey)) {
                                checkToSaveInitData(getNetworkName(), serverExtra, new String[]{cachedAppId, cachedAppKey});
                                cachedAppId = null;
                                cachedAppKey = null;
                            }
                        }
                    }
                    // If appId or appKey is empty, nothing is initialized and the callback gets
                    // onFail.
                    if (!TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appkey)) {
                        try {
                            // Init runs unless the stored pair is non-empty and equal to the
                            // incoming one, so the first call always inits because both fields
                            // start null.
                            if (!(!TextUtils.isEmpty(MbgInitManager.this.appId) && !TextUtils.isEmpty(MbgInitManager.this.appKey) && TextUtils.equals(MbgInitManager.this.appId, appId) && TextUtils.equals(MbgInitManager.this.appKey, appkey))) {
                                MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();
                                Map<String, String> sdkPluginMap = null;
                                if (!TextUtils.isEmpty(userId)) {
                                    sdkPluginMap = sdk.getMBConfigurationMap(appId, appkey, userId);
                                } else {
                                    sdkPluginMap = sdk.getMBConfigurationMap(appId, appkey);
                                }
                                sdk.init(sdkPluginMap, ct);
                                // The COPPA status is applied only when its key is present;
                                // otherwise the SDK keeps whatever it had.
                                if (serverExtra.containsKey(StringDecoder.d(24222))) {
                                    boolean coppabooleanValue = ATInitMediation.getBooleanFromMap(serverExtra, StringDecoder.d(24222));
                                    sdk.setCoppaStatus(ct, coppabooleanValue);
                                }

                                // The pair is stored only after init and the COPPA call finish
                                // without throwing, so a failed attempt is retried on the next
                                // call.
                                MbgInitManager.this.appId = appId;
                                MbgInitManager.this.appKey = appkey;
                                MbgInitManager.this.appId = appId;
                                MbgInitManager.this.appKey = appkey;
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            } else {
                                if (callback != null) {
                                    callback.onSuccess();
                                }
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            if (callback != null) {
                                callback.onFail(e.getMessage());
                            }
                        }
                    } else if (callback != null) {
                        callback.onFail("appId or appKey is empty");
                    }
                }
            });
        }
    }

    /**
     * Always goes through the singleton's initSDK; BidInitCallback gets this manager, the context,
     * both extras maps, the ad type and the listener, which are the fields BidInfoTask reads.
     */
    public void requestBidInfo(Context context, Map<String, Object> serverExtra, Map<String, Object> localExtra, int adType, ATBidRequestInfoListener listener) {
        getInstance().initSDK(context, serverExtra, new BidInitCallback(this, context, serverExtra, adType, localExtra, listener));
    }

    public void removeCustomData(String key) {
        customData.remove(key);
    }

    public void putCustomData(String key, Object value) {
        customData.put(key, value);
    }

    /**
     * Both values come from getStringByMap, so neither is null; the log line is printed before the
     * check, and nothing is forwarded to CustomInfoManager when the first value is empty. Any
     * exception is swallowed, so a failure here is silent.
     */
    public void setCustomInfo(int type, Map<String, Object> serverExtra) {
        String log = StringDecoder.d(24243);
        try {
            String caUid = getStringByMap(serverExtra, StringDecoder.d(24244));
            String pkg = getStringByMap(serverExtra, StringDecoder.d(16804));
            printLog(log + caUid + StringDecoder.d(24245) + pkg);
            if (TextUtils.isEmpty(caUid)) {
                return;
            }
            CustomInfoManager.getInstance().setCustomInfo(pkg, type, caUid);
        } catch (Exception e) {
        }
    }

    /**
     * An empty or null name still reaches the superclass but leaves the SDK's package field
     * unchanged.
     */
    @Override
    public void setDevBundleName(String name) {
        super.setDevBundleName(name);
        if (!TextUtils.isEmpty(name)) {
            MBridgeConstans.DEVELOPER_CUSTOM_PACKAGE = name;
        }
    }

    @Override
    public boolean setUserDataConsent(Context context, boolean consent, boolean isEUTraffic) {
        try {
            // Prepares a Looper on a thread that has none before the SDK is touched; any failure
            // while doing so is ignored.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable e) {

        }
        MBridgeSDK sdk = MBridgeSDKFactory.getMBridgeSDK();

        // Consent maps to 1 or 0, and the method returns true whatever the SDK does with it.
        sdk.setUserPrivateInfoType(context, StringDecoder.d(24246), consent ? 1 : 0);
        return true;
    }

    /**
     * Never returns null: a null map, an empty key, or a missing or null value all give an empty
     * string, and non-String values use toString, e.g. Integer 5 gives "5".
     */
    public static String getStringByMap(Map<String, Object> map, String key) {
        String value = "";
        try {
            if (map != null && !TextUtils.isEmpty(key)) {
                Object obj = map.get(key);
                if (obj instanceof String) {
                    value = (String) obj;
                } else if (obj != null) {
                    value = obj.toString();
                }
            }
        } catch (Exception e) {
        }
        return value;
    }

    /**
     * Logs only when network debug logging is turned on in ATSDK.
     */
    public static void printLog(String log) {
        if (ATSDK.isNetworkLogDebug()) {
            Log.d(StringDecoder.d(24224), log);
        }
    }

}
