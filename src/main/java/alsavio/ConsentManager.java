/*
 * Coordinates consent collection through Google's User Messaging Platform, Mobile Ads
 * initialization and ad preloading from one shared instance. requestConsent asks for a
 * consent-info update. On success it loads and shows the form if required and ends in
 * onConsentFormResult; on failure it ends in onConsentInfoFailed. It also checks canRequestAds
 * right away, using the status already stored on the device. Whenever ads may be requested, the
 * SDK is initialized through an SdkInitListener, or, if adsInitialized is set, success is reported
 * and preloaders start for ad unit ids read from ConfigProvider. finishCallback ends each reported
 * path by clearing busy and running the next task in pendingTasks.
 */
package alsavio;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import alsavio.ConfigProvider;

import com.StringDecoder;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAdPreloader;
import com.google.android.gms.ads.preload.PreloadConfiguration;
import com.google.android.gms.ads.rewarded.RewardedAdPreloader;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class ConsentManager {

    public static volatile ConsentManager instance;
    /**
     * Buffer size given to both preload configurations, so each preloader is asked to keep up to
     * two ads ready.
     */
    public final int bufferSize = 2;

    public long lastRequestTime = 0;
    /**
     * Tasks waiting behind the current consent flow; finishCallback polls and runs one per
     * finished flow.
     */
    public final ConcurrentLinkedQueue<Runnable> pendingTasks = new ConcurrentLinkedQueue<>();
    public boolean busy = false;
    public boolean successReported = false;
    public IComCallback pendingCallback = null;
    /**
     * When true, consent success skips MobileAds.initialize and goes straight to reporting success
     * and preloading.
     */
    public boolean adsInitialized = false;
    public WeakReference<Context> contextRef = null;

    public final ConsentTimeoutHandler handler = new ConsentTimeoutHandler(this);

    public boolean requestingConsent = false;
    /**
     * These two flags make startPreloaders start each ad format's preloader only once for this
     * instance.
     */
    public boolean interstitialPreloading = false;
    public boolean rewardedPreloading = false;

    /**
     * Double-checked locking with a local copy, so the volatile field is read only once on the
     * fast path.
     */
    public static ConsentManager getInstance() {
        ConsentManager local = instance;
        if (local == null) {
            synchronized (ConsentManager.class) {
                local = instance;
                if (local == null) {
                    instance = local = new ConsentManager();
                }
            }
        }
        return local;
    }

    /**
     * Reads two ad unit ids from ConfigProvider under keys 16 and 14. The first feeds the
     * interstitial preloader and the second the rewarded one. Any exception is logged and
     * swallowed, so a success already sent to the callback is unaffected.
     */
    public final void loadAdUnitIds(Context ctx) {
        try {
            String adUnitId1 = ConfigProvider.getInstance().getConfig(ctx, 16);
            String adUnitId2 = ConfigProvider.getInstance().getConfig(ctx, 14);

            startPreloaders(adUnitId1, adUnitId2);

        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
        }
    }

    public final void onConsentFormResult(ConsentInformation localConsentInformation,
                                          Activity act,
                                          IComCallback cb,
                                          FormError error) {
        // A form error is only logged; the outcome still depends on canRequestAds, so a failed
        // form can still end in success if consent was already given.
        if (error != null) {
            int errorCode = error.getErrorCode();
            String message = error.getMessage();
            AdLog.w(errorCode + StringDecoder.decode(461) + message);
        }

        if (localConsentInformation.canRequestAds()) {
            if (adsInitialized) {
                AdLog.i(StringDecoder.decode(18529));
                finishCallback(true, "", cb);
                loadAdUnitIds(act);
            } else {
                long startTs = System.currentTimeMillis();
                MobileAds.initialize(act, new SdkInitListener(this, startTs, cb, act));
            }
        } else {
            finishCallback(false, "Ads cannot be requested without consent", cb);
        }
    }

    // Reports the result once, then releases the busy flag and runs the next queued task.
    public final void finishCallback(boolean success, String reason, IComCallback callback) {
        try {
            if (callback != null) {
                if (success) {
                    // Once successReported is set, later success calls skip onSuccess and only
                    // release busy. For example, the immediate check and onConsentFormResult both
                    // reporting success yield one onSuccess.
                    if (!successReported) {
                        successReported = true;
                        callback.onSuccess();
                    }
                } else {
                    // Failures bypass successReported, so every failing path reaches onFailed.
                    callback.onFailed(-1, reason);
                }
            }
        } catch (Exception e) {
            AdLog.e(e.getMessage(), e);
            callback.onFailed(-1, e.getMessage());

        } finally {
            // In finally, so busy is cleared and a queued task starts even if the callback throws.
            busy = false;
            if (!pendingTasks.isEmpty()) pendingTasks.poll().run();
        }
    }

    public final void requestConsent(Activity act, IComCallback cb) {
        try {
            final ConsentInformation localConsentInformation
                    = UserMessagingPlatform.getConsentInformation(act);
            ConsentRequestParameters consentParams = new ConsentRequestParameters.Builder().build();
            // The update runs asynchronously. On success the form is loaded and shown only if
            // required, and its result or error is routed to onConsentFormResult.
            localConsentInformation.requestConsentInfoUpdate(
                    act,
                    consentParams,
                    () -> {
                        UserMessagingPlatform.loadAndShowConsentFormIfRequired(act,
                                error -> onConsentFormResult(localConsentInformation, act, cb, error));
                    },
                    error -> onConsentInfoFailed(cb, error)
            );

            // Checked right after starting the update, so consent stored from an earlier session
            // lets this path proceed without waiting for the form. If the form path later reaches
            // success too, successReported keeps onSuccess from firing a second time.
            if (localConsentInformation.canRequestAds()) {
                if (adsInitialized) {
                    AdLog.i(StringDecoder.decode(18529));
                    finishCallback(true, "", cb);
                    loadAdUnitIds(act);
                } else {
                    long startTs = System.currentTimeMillis();
                    MobileAds.initialize(act, new SdkInitListener(this, startTs, cb, act));
                }
            }

        } catch (Exception e) {
            // A synchronous failure is reported straight to the callback without going through
            // finishCallback, so pendingTasks is not polled on this path.
            AdLog.e(e.getMessage(), e);
            IComCallback cbLocal = cb;
            if (cbLocal != null) cbLocal.onFailed(-1, e.getMessage());
        }
    }

    /**
     * Builds a code-plus-message string, logs it and passes it as the failure reason to
     * finishCallback.
     */
    public final void onConsentInfoFailed(IComCallback cb, FormError error) {
        int errorCode = error.getErrorCode();
        String message = error.getMessage();
        String fullMessage = errorCode + StringDecoder.decode(461) + message;
        AdLog.w(fullMessage);
        finishCallback(false, fullMessage, cb);
    }

    // Starts each preloader at most once, only for ad unit ids that pass the check.
    public final void startPreloaders(String adUnit1, String adUnit2) {
        try {
            if (!TextUtils.isEmpty(adUnit1)) {
                // An id is used only if it contains the substring from
                // StringDecoder.decode(93529); a non-empty id without it just logs a skip and
                // starts nothing.
                boolean useInterstitial = adUnit1 != null && adUnit1.contains(StringDecoder.decode(93529));
                if (useInterstitial) {
                    if (interstitialPreloading) AdLog.i(StringDecoder.decode(93530));
                    else {
                        // Set before start is called, so a later call with an interstitial id only
                        // logs.
                        interstitialPreloading = true;
                        PreloadConfiguration config = new PreloadConfiguration.Builder(adUnit1).setBufferSize(bufferSize).build();
                        InterstitialAdPreloader.start(adUnit1, config, new PreloadListener(StringDecoder.decode(4253), adUnit1));
                        AdLog.i(StringDecoder.decode(93531));
                    }
                } else AdLog.i(StringDecoder.decode(93532));
            }
            if (!TextUtils.isEmpty(adUnit2)) {
                boolean useRewarded = adUnit2 != null && adUnit2.contains(StringDecoder.decode(93529));
                if (useRewarded) {
                    if (rewardedPreloading) AdLog.i(StringDecoder.decode(93533));
                    else {
                        rewardedPreloading = true;
                        PreloadConfiguration config = new PreloadConfiguration.Builder(adUnit2).setBufferSize(bufferSize).build();
                        RewardedAdPreloader.start(adUnit2, config, new PreloadListener(StringDecoder.decode(6434), adUnit2));
                        AdLog.i(StringDecoder.decode(93534));
                    }
                } else AdLog.i(StringDecoder.decode(93535));
            }
        } catch (Exception e) { AdLog.e(e.getMessage(), e); }
    }

}
