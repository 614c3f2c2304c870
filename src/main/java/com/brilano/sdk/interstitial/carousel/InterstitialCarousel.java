/*
 * Runs a timed carousel of interstitial ads: while one ad is on screen it schedules closing it and
 * showing another instance taken from the manager's ad loader, with a countdown toast shortly
 * before. loadAdapter hands in the current adapter, and scheduleShow reads the placement's
 * carousel count, interval and toast lead time, then posts two delayed messages to a main-thread
 * handler. The timeout message picks the next AdInstance and shows the toast. The show-next
 * message closes the current ad through closeCurrentAd and passes the picked instance to
 * InterstitialAdManager.showAd. The state field (0, 1 or 2) is shared by all of these and by the
 * SdkCore listener, and the handler only acts while it is 1; onAdClosed, restoreAdapter and the
 * listener can move it to 2, and reset returns it to 0 and drops timers and registrations.
 */
package com.brilano.sdk.interstitial.carousel;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

import com.SigL360;
import com.brilano.sdk.core.api.ATEventInterface;
import com.brilano.sdk.core.api.ATNativeAdCustomRender;
import com.brilano.sdk.core.api.ATShowConfig;
import com.brilano.sdk.core.api.bridge.ATBaseAdAdapter;
import com.brilano.sdk.core.common.config2.AdInstance;
import com.brilano.sdk.core.common.config2.AdOffer;
import com.brilano.sdk.core.common.config2.AdRequestPayload;
import com.brilano.sdk.core.common.control.RiskStateListener;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.PlacementAdManager;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.util.AdPriceComparator;
import com.brilano.sdk.core.common.util.NetworkLogger;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.config.AdLoader3;
import com.brilano.sdk.core.config.PlacementConfig;
import com.brilano.sdk.interstitial.api.ATInterstitialListener;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialAdapter;
import com.brilano.sdk.interstitial.unitgroup.api.CustomInterstitialEventListener;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InterstitialCarousel {
    private static final String TAG = "mm";
    /**
     * Handler message codes: MSG_SHOW_NEXT fires at showDelay to swap ads, and MSG_TIMEOUT fires
     * the toast lead time earlier to pick the next unit group and show the toast.
     */
    private static final int MSG_SHOW_NEXT = 1;
    private static final int MSG_TIMEOUT = 2;

    /**
     * Held weakly so the carousel does not keep the activity alive; getActivity falls back to
     * SdkCore's activity once it is cleared.
     */
    private final WeakReference<Activity> activityRef;
    private final Map<String, Object> extras;
    private final ATShowConfig showConfig;
    private final ATInterstitialListener interstitialListener;
    private final ATEventInterface eventInterface;
    private final String placementId;
    ATNativeAdCustomRender nativeAdRender;

    /**
     * 0 before scheduling or when the carousel does not apply, 1 while timers are pending, 2 once
     * stopped; both handler steps do their work only in state 1.
     */
    private int state = 0;
    /**
     * Counts ads in the run, starting at 1 for the first; MSG_SHOW_NEXT increments it before each
     * further show and stops at totalCount, so a carousel count of 3 gives two further shows (1 to
     * 2, then 2 to 3).
     */
    private int index = 1;
    /**
     * Carousel count from the placement config, re-read on every scheduleShow; a count below 2
     * disables the carousel.
     */
    private int totalCount;
    /**
     * Delay in milliseconds before the next show, as last scheduled; exposed by getDelay.
     */
    private int showDelay;
    /**
     * Network firm ids accepted when the tracking ad type is 3; ads of any other type skip this
     * check in scheduleShow and onAdClosed.
     */
    private final List<Integer> allowedCodes = Arrays.asList(8, 15, 22, 28);
    /**
     * Adapters closed by closeCurrentAd with priority 1 (the show-next swap); restoreAdapter reads
     * membership here to set priority 1 without stopping the run.
     */
    private final List<CustomInterstitialAdapter> showingAdapters = new ArrayList<CustomInterstitialAdapter>();
    /**
     * Adapters closed with priority 2 (from onAdClosed); restoreAdapter maps them to priority 2
     * and state 2.
     */
    private final List<CustomInterstitialAdapter> pendingAdapters = new ArrayList<CustomInterstitialAdapter>();
    /**
     * Filled by registerActivity and emptied by closeCurrentAd, which finishes the stored activity
     * for mix-format ads.
     */
    private final Map<CustomInterstitialAdapter, WeakReference<Activity>> adapterActivities = new HashMap<CustomInterstitialAdapter, WeakReference<Activity>>();
    private final InterstitialAdManager config;
    /**
     * Instance picked by the MSG_TIMEOUT step; MSG_SHOW_NEXT shows it only if it is still
     * available then.
     */
    private AdInstance currentUnitGroup;
    /**
     * Set by loadAdapter; onAdClosed and restoreAdapter ignore any adapter other than this one.
     */
    private CustomInterstitialAdapter currentAdapter;
    /**
     * Close reason: 1 from the show-next swap, 2 from onAdClosed, 3 by default or when
     * restoreAdapter finds the adapter in neither list.
     */
    private int priority = 3;
    /**
     * -1 until pickNextUnitGroup stores the number of eligible instances; each show decrements it
     * while positive, and the listener reports it when the run stops.
     */
    private int remaining = -1;

    /**
     * Bound to the main looper, so both timer steps and the following showAd run on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            String str;
            String tag = SigL360.d(32170);
            if (msg.what == MSG_SHOW_NEXT) {
                try {
                    NetworkLogger.logVerbose(tag, SigL360.d(32177) + state);
                    // Shows only if the picked instance is still usable and nothing has stopped
                    // the run since scheduling.
                    if (currentUnitGroup != null && currentUnitGroup.isAvailable() && state == 1) {
                        // Re-checks the count when the timer fires; scheduleShow also refuses once
                        // index reaches totalCount.
                        if (index >= totalCount) {
                            state = 2;
                            NetworkLogger.logVerbose(tag, SigL360.d(32181));
                            return;
                        }

                        // Closes the on-screen ad first as a swap; an empty result means success,
                        // anything else is an error message that stops the run and is reported.
                        str = closeCurrentAd(1);
                        if (!TextUtils.isEmpty(str)) {
                            state = 2;
                            AdRequestPayload tracking = currentAdapter != null ? currentAdapter.getTrackingInfo() : null;
                            AdReporter.reportAdDisplay(SigL360.d(21), tracking, SdkCore.getInstance().isRiskEnabled(), str);
                            NetworkLogger.logVerbose(tag, SigL360.d(32180).concat(String.valueOf(str)));
                            return;
                        }

                        NetworkLogger.logVerbose(tag, SigL360.d(32178));
                        if (config != null) {
                            ATBaseAdAdapter adapter = currentUnitGroup.getAdapter();
                            if (adapter != null) {
                                NetworkLogger.logVerbose(tag, SigL360.d(32179) + adapter.getNetworkName());
                                // Marks the coming show as a carousel show before showAd is
                                // called.
                                adapter.setCarouselShowType(1);
                            }
                            if (remaining > 0) {
                                remaining--;
                            }

                            // index advances before showAd, so a throw inside showAd still counts
                            // this step and the catch stops the run.
                            index++;
                            config.showAd(getActivity(),
                                    currentUnitGroup,
                                    showConfig,
                                    interstitialListener,
                                    eventInterface,
                                    extras,
                                    nativeAdRender);
                            return;
                        }

                        // Without the manager there is no way to show the next instance, so the
                        // run ends.
                        state = 2;
                        return;
                    }

                    // Reached when no instance was picked, it became unavailable, or state left 1;
                    // each of these ends the run.
                    if (currentUnitGroup != null) {
                        NetworkLogger.logVerbose(tag, SigL360.d(32182)
                                + currentUnitGroup.isAvailable()
                                + SigL360.d(32183)
                                + state);
                    } else {
                        NetworkLogger.logVerbose(tag, SigL360.d(32184) + state);
                    }
                    state = 2;
                } catch (Throwable throwable) {
                    state = 2;
                    throwable.printStackTrace();
                }
            } else if (msg.what == MSG_TIMEOUT) {
                NetworkLogger.logVerbose(tag, SigL360.d(32171) + state);
                // A timeout arriving after a stop only logs.
                if (state == 1) {
                    Object o = msg.obj;
                    // obj is the toast lead time, boxed to Integer by Message.obtain in
                    // scheduleShow; any other payload stops the run.
                    if (!(o instanceof Integer)) {
                        state = 2;
                        NetworkLogger.logVerbose(tag, SigL360.d(32175));
                        return;
                    }

                    try {
                        // Lead time in whole seconds, truncated: 3000 ms gives 3, 2500 ms gives 2.
                        int i = (Integer) o / 1000;
                        // Picking before the show time lets MSG_SHOW_NEXT check the chosen
                        // instance's availability; no candidate stops the run and no toast is
                        // shown.
                        AdInstance inst = pickNextUnitGroup();
                        if (inst == null) {
                            state = 2;
                            NetworkLogger.logVerbose(tag, SigL360.d(32174));
                            return;
                        }

                        currentUnitGroup = inst;
                        if (currentUnitGroup.getAdapter() != null) {
                            NetworkLogger.logVerbose(
                                    tag,
                                    SigL360.d(32172) + currentUnitGroup.getAdapter().getNetworkName()
                            );
                        }

                        // SdkCore's context is preferred with the activity as fallback; with
                        // neither, the pick is kept but no toast appears.
                        Context ctx = SdkCore.getInstance().getContext();
                        if (ctx == null) {
                            ctx = getActivity();
                        }

                        if (ctx != null) {
                            str = "";
                            // The template is looked up by resource name; if lookup fails it stays
                            // empty and showToast uses its built-in text.
                            try {
                                str = ctx.getString(
                                        ResourceUtils.getResourceId(ctx, SigL360.d(32173), SigL360.d(6189))
                                );
                            } catch (Exception ignored) {
                            }

                            showToast(ctx, str, i);
                        }
                    } catch (Throwable throwable) {
                        state = 2;
                        throwable.printStackTrace();
                    }
                } else {
                    NetworkLogger.logVerbose(tag, SigL360.d(32176));
                }
            }
        }
    };

    /**
     * Registered by scheduleShow and removed by reset. When the flag turns false it stops the run
     * and, if the current adapter has tracking info, reports the remaining count; messages still
     * queued then find state 2 and only log.
     */
    private final RiskStateListener trackingListener = new RiskStateListener() {
        @Override
        public void onRiskStateChanged(boolean enabled) {
            String msg = SigL360.d(32185).concat(String.valueOf(enabled));
            NetworkLogger.logVerbose(SigL360.d(32170), msg);

            if (!enabled) {
                state = 2;
                if (currentAdapter != null && currentAdapter.getTrackingInfo() != null) {
                    AdReporter.reportCarouselStopped(
                            currentAdapter.getTrackingInfo(),
                            String.valueOf(getRemainingCount())
                    );
                }
            }
        }
    };

    /**
     * Filled by registerListener; closeCurrentAd calls onInterstitialAdClose on it after finishing
     * a mix-format ad's activity.
     */
    private final Map<CustomInterstitialAdapter, CustomInterstitialEventListener> eventListeners =
            new HashMap<CustomInterstitialAdapter, CustomInterstitialEventListener>();

    /**
     * Stores the show arguments that are passed unchanged to every later showAd call; only the
     * activity is held weakly.
     */
    public InterstitialCarousel(
            Activity activity,
            ATShowConfig showConfig,
            ATInterstitialListener interstitialListener,
            ATEventInterface eventInterface,
            Map<String, Object> extras,
            ATNativeAdCustomRender nativeAdRender,
            String placementId,
            InterstitialAdManager config
    ) {
        this.activityRef = new WeakReference<>(activity);
        this.showConfig = showConfig;
        this.interstitialListener = interstitialListener;
        this.eventInterface = eventInterface;
        this.extras = extras;
        this.nativeAdRender = nativeAdRender;
        this.placementId = placementId;
        this.config = config;
    }

    /**
     * The first adapter always schedules; a different adapter reschedules only while state is 1;
     * the same adapter again only logs, so repeated calls do not add timers. A null adapter is
     * ignored.
     */
    public final void loadAdapter(CustomInterstitialAdapter adapter) {
        String tag = SigL360.d(32170);
        NetworkLogger.logVerbose(tag, SigL360.d(32203) + hashCode());
        if (adapter != null) {
            NetworkLogger.logVerbose(tag, SigL360.d(32204) + adapter.getNetworkName());
            if (this.currentAdapter == null) {
                this.currentAdapter = adapter;
                this.scheduleShow();
            } else if (adapter != this.currentAdapter) {
                this.currentAdapter = adapter;
                if (this.state == 1) {
                    this.scheduleShow();
                } else {
                    NetworkLogger.logVerbose(tag, SigL360.d(32205));
                }
            } else {
                NetworkLogger.logVerbose(tag, SigL360.d(32206));
            }
        }
    }

    /**
     * Replaces any earlier activity for the adapter; a null adapter or activity is ignored.
     */
    public final void registerActivity(CustomInterstitialAdapter adapter, Activity activity) {
        if (adapter != null && activity != null) {
            String activityName = activity.getClass().getName();
            String msg = SigL360.d(32207) + state + SigL360.d(1126) + activityName;
            NetworkLogger.logVerbose(SigL360.d(32170), msg);
            adapterActivities.put(adapter, new WeakReference<>(activity));
        }
    }

    /**
     * A null listener is stored as well, and closeCurrentAd then skips the callback.
     */
    public final void registerListener(CustomInterstitialAdapter adapter, CustomInterstitialEventListener listener) {
        if (adapter != null) {
            eventListeners.put(adapter, listener);
        }
    }

    public final int getState() {
        return state;
    }

    /**
     * Only the current adapter counts, and closing it always stops the run. When its offer's close
     * flag is 1 and it passes the type check, the ad is also closed through closeCurrentAd with
     * priority 2, which records it in pendingAdapters, and a nonempty result is reported.
     */
    public final void onAdClosed(CustomInterstitialAdapter adapter) {
        String tag = SigL360.d(32170);
        if (adapter != null && adapter == currentAdapter) {
            NetworkLogger.logVerbose(tag, SigL360.d(32208) + adapter.getNetworkName());

            state = 2;
            AdOffer offer = currentAdapter.getUnitGroupInfo();
            if (offer != null && offer.getCarouselCloseFlag() == 1) {
                AdRequestPayload tracking = currentAdapter.getTrackingInfo();
                if (tracking != null
                        && (tracking.getAdType() != 3 || allowedCodes.contains(tracking.getNetworkFirmId()))) {
                    String result = closeCurrentAd(2);
                    if (!TextUtils.isEmpty(result)) {
                        boolean enabled = SdkCore.getInstance().isRiskEnabled();
                        AdReporter.reportAdDisplay(SigL360.d(1843), tracking, enabled, result);
                    }
                }
            }
        } else {
            NetworkLogger.logVerbose(tag, SigL360.d(32209));
        }
    }

    public final int getIndex() {
        return index;
    }

    /**
     * Sets priority from the list closeCurrentAd put the adapter in: 1 if it was swapped out,
     * leaving state unchanged; 2 if it was closed through onAdClosed; otherwise 3. The last two
     * stop the run.
     */
    public final void restoreAdapter(CustomInterstitialAdapter adapter) {
        String tag = SigL360.d(32170);
        NetworkLogger.logVerbose(tag, SigL360.d(32210) + hashCode());
        if (adapter != null && adapter == currentAdapter) {
            String separator = SigL360.d(1126);
            if (showingAdapters.contains(adapter)) {
                priority = 1;
                NetworkLogger.logVerbose(
                        tag,
                        SigL360.d(32211) + adapter.getNetworkName() + separator + state
                );
            } else if (pendingAdapters.contains(adapter)) {
                state = 2;
                priority = 2;
                NetworkLogger.logVerbose(
                        tag,
                        SigL360.d(32212) + adapter.getNetworkName() + separator + state
                );
            } else {
                state = 2;
                priority = 3;
                NetworkLogger.logVerbose(
                        tag,
                        SigL360.d(32213) + adapter.getNetworkName() + separator + state
                );
            }
        } else {
            NetworkLogger.logVerbose(tag, SigL360.d(32214));
        }
    }

    /**
     * Returns counters to their start values and drops per-adapter maps, pending timers and the
     * SdkCore listener. currentAdapter, currentUnitGroup, totalCount and showDelay are kept, so a
     * later loadAdapter with the same adapter only logs. Throwables are swallowed.
     */
    public final void reset() {
        try {
            NetworkLogger.logVerbose(SigL360.d(32170), SigL360.d(32202) + hashCode() + SigL360.d(32183) + state);
            state = 0;
            index = 1;
            priority = 3;
            remaining = -1;
            adapterActivities.clear();
            showingAdapters.clear();
            pendingAdapters.clear();
            eventListeners.clear();
            handler.removeCallbacksAndMessages(null);
            SdkCore.getInstance().removeListener(trackingListener);
        } catch (Throwable ignored) {
        }
    }

    public final int getDelay() {
        return showDelay;
    }

    public final int getPriority() {
        return priority;
    }

    public final int getRemainingCount() {
        return remaining;
    }

    /**
     * The weak activity if still alive, else SdkCore's current activity.
     */
    private Activity getActivity() {
        Activity activity = activityRef.get() != null ? activityRef.get() : null;
        return activity == null ? SdkCore.getInstance().getActivity() : activity;
    }

    /**
     * Returns an empty string on success or a message on failure, which callers test with
     * TextUtils.isEmpty. priority is set first and selects the bookkeeping: 1 records the adapter
     * in showingAdapters and keeps state, 2 records it in pendingAdapters and stops, any other
     * value just stops. Throwables become their message.
     */
    private String closeCurrentAd(int newPriority) {
        String separator = SigL360.d(1126);
        String tag = SigL360.d(32170);
        try {
            priority = newPriority;
            if (currentAdapter == null) {
                return SigL360.d(32189);
            }

            NetworkLogger.logVerbose(
                    tag,
                    SigL360.d(32186) + newPriority + separator + currentAdapter.getNetworkName()
            );

            if (priority == 1) {
                showingAdapters.add(currentAdapter);
            } else if (priority == 2) {
                state = 2;
                pendingAdapters.add(currentAdapter);
            } else {
                state = 2;
            }

            // Mix-format ads are closed by finishing their registered activity; the map entry is
            // removed whether or not the activity is still alive.
            if (currentAdapter.isMixFormatAd()) {
                Activity activity = removeActivity(currentAdapter);
                if (activity != null) {
                    NetworkLogger.logVerbose(
                            tag,
                            SigL360.d(32187)
                                    + state
                                    + separator
                                    + activity.getClass().getName()
                    );
                    activity.finish();
                    // Zero animation ids suppress the exit transition, so the swap is not
                    // animated.
                    activity.overridePendingTransition(0, 0);
                    CustomInterstitialEventListener listener = eventListeners.get(currentAdapter);
                    if (listener != null) {
                        // The adapter's own close method is not called on this path, so the
                        // registered listener is told of the close here.
                        listener.onInterstitialAdClose();
                    }
                    return "";
                }
                // Without a live activity the mix-format ad cannot be closed, and callers treat
                // this string as an error.
                return SigL360.d(32188);
            }

            // Other ads close through the adapter, whose result callers read with the same
            // empty-means-success rule.
            return currentAdapter.internalCloseAd();
        } catch (Throwable throwable) {
            return throwable.getMessage();
        }
    }

    /**
     * Same eligibility rule as scheduleShow: any ad type other than 3 qualifies, while type 3
     * needs a firm id in allowedCodes and a show flag of 1; a null adapter, tracking info or offer
     * gives false.
     */
    private boolean isCarouselSupported(CustomInterstitialAdapter adapter) {
        if (adapter != null) {
            AdRequestPayload tracking = adapter.getTrackingInfo();
            if (tracking != null) {
                AdOffer offer = adapter.getUnitGroupInfo();
                if (offer != null) {
                    if (tracking.getAdType() != 3) {
                        return true;
                    }
                    int showFlag = offer.getCarouselShowFlag();
                    int code = tracking.getNetworkFirmId();
                    if (allowedCodes.contains(code) && showFlag == 1) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns null if nothing was registered or the activity has been collected.
     */
    private Activity removeActivity(CustomInterstitialAdapter adapter) {
        Reference<Activity> reference = adapterActivities.remove(adapter);
        return reference != null ? reference.get() : null;
    }

    /**
     * Decides whether a carousel step applies to currentAdapter and, if so, posts both timers and
     * sets state 1. Example: interval 10000 ms and lead 3000 ms post MSG_TIMEOUT at 7000 ms
     * carrying 3000 and MSG_SHOW_NEXT at 10000 ms. Any throwable leaves state 0.
     */
    private void scheduleShow() {
        String separator = SigL360.d(1126);
        String tag = SigL360.d(32170);
        boolean canShow = false;
        try {
            CustomInterstitialAdapter adapter = currentAdapter;
            if (adapter != null) {
                AdRequestPayload tracking = adapter.getTrackingInfo();
                if (tracking != null) {
                    AdOffer offer = adapter.getUnitGroupInfo();
                    if (offer != null) {
                        if (tracking.getAdType() != 3) {
                            canShow = true;
                        } else {
                            canShow = allowedCodes.contains(tracking.getNetworkFirmId()) && offer.getCarouselShowFlag() == 1;
                        }
                    }
                }
            }

            NetworkLogger.logVerbose(tag, SigL360.d(32195).concat(String.valueOf(canShow)));
            if (!canShow) {
                return;
            }

            // Registered before the timers so a listener change can stop the run; reset removes
            // it.
            SdkCore.getInstance().addListener(trackingListener);
            NetworkLogger.logVerbose(tag, SigL360.d(32194) + state);

            PlacementConfig placementConfig = AdLoader3
                    .getInstance(SdkCore.getInstance().getContext())
                    .getAd(placementId);

            int delay = 0;
            AdOffer offer = currentAdapter != null ? currentAdapter.getUnitGroupInfo() : null;
            if (placementConfig != null && offer != null) {
                totalCount = placementConfig.getCarouselCount();
                NetworkLogger.logVerbose(tag, SigL360.d(32194) + totalCount + separator + index);

                // Fewer than two ads means no carousel, so state returns to 0 rather than 2.
                if (totalCount < 2) {
                    state = 0;
                } else if (index >= totalCount) {
                    state = 2;
                    NetworkLogger.logVerbose(tag, SigL360.d(32198));
                } else {
                    int fallbackDelay = placementConfig.getCarouselInterval();
                    int offerDelay = (int) offer.getShowInterval();

                    // An offer interval of 0 falls back to the placement interval; this chosen
                    // value is used only for mix-splash adapters, others always use the placement
                    // interval.
                    if (offerDelay == 0) {
                        delay = fallbackDelay;
                    } else {
                        delay = offerDelay;
                    }

                    int loadTime = placementConfig.getToastLeadTime();
                    showDelay = fallbackDelay;

                    if (currentAdapter.isMixSplash()) {
                        showDelay = delay;
                    }

                    // Time until the toast; a delay of 5000 with a lead of 6000 gives -1000, and
                    // the step is skipped with state 0.
                    int waitTime = showDelay - loadTime;
                    NetworkLogger.logVerbose(tag, SigL360.d(32196) + showDelay + separator + waitTime);

                    if (showDelay <= 0 || waitTime <= 0) {
                        NetworkLogger.logVerbose(tag, SigL360.d(32197));
                        state = 0;
                    } else {
                        // The next ad is shown after showDelay; the toast comes loadTime earlier.
                        handler.removeCallbacksAndMessages(null);
                        handler.sendEmptyMessageDelayed(MSG_SHOW_NEXT, showDelay);
                        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, loadTime), waitTime);
                        state = 1;
                    }
                }
            } else {
                // Without placement config or offer there is nothing to schedule.
                state = 0;
            }
        } catch (Throwable throwable) {
            state = 0;
        }
    }

    /**
     * Chooses the next instance from all ads the loader reports. When exactly one show is left
     * (totalCount 3, index 2) it takes the first of all ads after sorting, without the carousel
     * filter and without updating remaining; otherwise it filters, stores the filtered count in
     * remaining and takes the first sorted entry. Null means nothing to show.
     */
    private AdInstance pickNextUnitGroup() {
        String tag = SigL360.d(32170);
        try {
            List<AdInstance> ads = loadUnitGroups();
            if (ads != null) {
                NetworkLogger.logVerbose(tag, SigL360.d(32199) + ads.size());
            }

            AdInstance result;
            if (ads == null || ads.isEmpty()) {
                return null;
            }

            if (totalCount - index == 1) {
                NetworkLogger.logVerbose(tag, SigL360.d(32200));
                List<AdInstance> sorted = sortUnitGroups(ads);
                if (!sorted.isEmpty()) {
                    result = sorted.get(0);
                } else {
                    result = null;
                }
                return result;
            }

            List<AdInstance> available = filterAdapters(ads);
            if (!available.isEmpty()) {
                remaining = available.size();
                List<AdInstance> sorted = sortUnitGroups(available);
                if (sorted == null || sorted.isEmpty()) {
                    return null;
                }
                return sorted.get(0);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when the manager, its loader or a context is missing, the list is empty, or a
     * throwable occurs, so callers need only one null or empty check.
     */
    private List<AdInstance> loadUnitGroups() {
        try {
            InterstitialAdManager manager = config;
            if (manager != null) {
                PlacementAdManager loader = manager.getAdLoader();
                if (loader != null) {
                    Context sdkContext = SdkCore.getInstance().getContext();
                    if (sdkContext == null) {
                        sdkContext = getActivity();
                    }

                    if (sdkContext != null) {
                        List<AdInstance> ads = loader.getAdsAcrossInstances(sdkContext);
                        if (ads != null && !ads.isEmpty()) {
                            NetworkLogger.logVerbose(SigL360.d(32170), SigL360.d(32201) + ads.size());
                            return ads;
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return null;
    }

    /**
     * Keeps instances whose adapter offer has show flag 1; type 3 also needs a firm id in
     * allowedCodes. Unlike scheduleShow, the flag is required for every ad type. Entries with null
     * tracking, adapter or offer are skipped, and a throwable returns what was collected so far.
     */
    private List<AdInstance> filterAdapters(List<AdInstance> ads) {
        ArrayList<AdInstance> result = new ArrayList<AdInstance>();

        try {
            for (int i = 0; i < ads.size(); ++i) {
                AdInstance instance = ads.get(i);
                ATBaseAdAdapter adapter = instance.getAdapter();
                AdRequestPayload tracking = instance.getTrackingInfo();
                if (tracking != null && adapter != null) {
                    AdOffer offer = adapter.getUnitGroupInfo();
                    if (offer != null) {
                        int highestShow = offer.getCarouselShowFlag();
                        if (tracking.getAdType() != 3) {
                            if (highestShow == 1) {
                                result.add(instance);
                            }
                        } else {
                            int code = tracking.getNetworkFirmId();
                            if (allowedCodes.contains(code) && highestShow == 1) {
                                result.add(instance);
                            }
                        }
                    }
                }
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        NetworkLogger.logVerbose(SigL360.d(32170), SigL360.d(32190) + result.size());
        return result;
    }

    /**
     * Sorts the given list in place with AdPriceComparator on each instance's offer and returns
     * the same list; on a throwable the list is returned without further sorting.
     */
    private static List<AdInstance> sortUnitGroups(List<AdInstance> ads) {
        try {
            if (ads != null && !ads.isEmpty()) {
                Collections.sort(ads, (first, second) -> AdPriceComparator.compare(first.getOffer(), second.getOffer()));
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return ads;
    }

    /**
     * Builds the same message as showToast: the placeholder in a nonempty template becomes the
     * seconds, otherwise fixed text surrounds the number; throwables are swallowed.
     */
    private static void showToastMessage(Context context, String template, int delaySeconds) {
        try {
            if (!TextUtils.isEmpty(template)) {
                String message = template.replace(SigL360.d(32191), String.valueOf(delaySeconds));
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(context, SigL360.d(32192) + delaySeconds + SigL360.d(32193), Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Shows a long toast with the countdown seconds; a nonempty template has its placeholder
     * replaced by delaySeconds, and an empty or null one falls back to fixed text around the
     * number. Throwables, such as from a thread without a looper, are swallowed.
     */
    public static void showToast(Context context, String template, int delaySeconds) {
        try {
            if (!TextUtils.isEmpty(template)) {
                String message = template.replace(SigL360.d(32191), String.valueOf(delaySeconds));
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                return;
            }

            Toast.makeText(context, SigL360.d(32192) + delaySeconds + SigL360.d(32193), Toast.LENGTH_LONG).show();
        } catch (Throwable ignored) {
        }
    }
}
