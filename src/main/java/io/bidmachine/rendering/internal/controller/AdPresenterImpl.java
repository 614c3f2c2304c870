/*
 * Presents an ad made of several phases. load builds one AdInstance per phase and starts loading
 * according to the cache type, possibly behind a placeholder view. Once every queued instance has
 * loaded, the head of the queue becomes currentAd. Later switches hide the previous ad with a
 * Disappear animation and reveal the next one with Appear. An AdState machine decides when loading
 * may start, complete, retry or be shown, and atomic flags stop reentry into loading, switching,
 * placeholder visibility and mute/resume callbacks. Results go to the AdPresenterListener.
 */
package io.bidmachine.rendering.internal.controller;

import android.content.Context;

import com.SigL360;

import io.bidmachine.rendering.Rendering;
import io.bidmachine.rendering.internal.AnimatableItem;
import io.bidmachine.rendering.internal.DispatcherProvider2;
import io.bidmachine.rendering.internal.Logger2;
import io.bidmachine.rendering.internal.ShownCallback;
import io.bidmachine.rendering.internal.animation.AnimationHandler;
import io.bidmachine.rendering.internal.state.AdState;
import io.bidmachine.rendering.internal.state.AdStateMachine;
import io.bidmachine.rendering.internal.state.PhaseState;
import io.bidmachine.rendering.internal.view.AdView2;
import io.bidmachine.rendering.model.AdParams;
import io.bidmachine.rendering.model.AdPhaseParams;
import io.bidmachine.rendering.model.AnimationEventType;
import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.CacheType;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.Orientation;
import io.bidmachine.rendering.model.PrivacySheetParams;
import io.bidmachine.util.Tag;
import io.bidmachine.rendering.utils.UiUtils;
import io.bidmachine.util.Utils;
import io.bidmachine.util.cache.MediaFileCacheManager;

import java.util.Collection;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.jvm.functions.Function0;

public class AdPresenterImpl implements AdPresenter {

    private final Tag tag = new Tag(SigL360.d(26343));
    private final AdState adState = new AdStateMachine(tag.toString());
    private final AnimationHandler animationHandler;

    /**
     * Holds instances not yet switched in; switchAd removes the head when it becomes currentAd.
     */
    final Queue<AdInstance> adQueue;
    AdView2 adView;
    volatile AdInstance currentAd;
    /**
     * During a switch this holds the previously current ad, which the Appear transition hides.
     */
    volatile AdInstance nextAd;

    private final Context appContext;
    private final AdParams params;
    private final AdPresenterListener listener;

    /**
     * Set once by startLoadingAds and never cleared in this class, so the queued ads are told to
     * load only once.
     */
    private final AtomicBoolean preparing;
    private final AtomicBoolean switching;
    private final AtomicBoolean viewShown;
    /**
     * Set by mute and cleared by resume, so each of those listener callbacks fires only on a
     * change of state.
     */
    private final AtomicBoolean completed;

    public AdPresenterImpl(Context context,
                           AdParams params,
                           AdPresenterListener adPresenterListener,
                           AnimationHandler animationHandler) {
        this.appContext = context.getApplicationContext();
        this.params = params;
        this.listener = adPresenterListener;
        this.animationHandler = animationHandler;
        this.adQueue = new ConcurrentLinkedQueue<>();
        this.preparing = new AtomicBoolean(false);
        this.switching = new AtomicBoolean(false);
        this.viewShown = new AtomicBoolean(false);
        this.completed = new AtomicBoolean(false);
    }

    public boolean addAd(AdInstance advertisement) {
        return adQueue.add(advertisement);
    }

    @Override
    public boolean show() {
        Logger2.debug(tag, SigL360.d(52084), new Object[0]);
        // The request is recorded even when no ad is ready, so a later load failure can tell
        // whether a show is waiting.
        adState.requestShow();
        AdInstance ad = currentAd;
        // With no current ad, the placeholder is shown and loading starts (a no-op if it already
        // started), and false tells the caller nothing is displayed yet.
        if (ad == null) {
            showAdView();
            startLoadingAds();
            return false;
        } else {
            if (adState.isShowing()) {
                ad.play();
            }
            return true;
        }
    }

    @Override
    public void destroy() {
        Logger2.debug(tag, SigL360.d(18597), new Object[0]);

        // Animations are released before the ads are destroyed, so pending animation callbacks do
        // not act on destroyed ads; the state is destroyed last.
        animationHandler.release();
        removeAd(currentAd);
        for (AdInstance inst : adQueue) {
            removeAd(inst);
        }
        clearAds();
        Utils.ifNotNull(adView, view -> view.destroy());
        adView = null;
        Utils.ifNotNull(Rendering.getMediaFileCacheManagerProvider(), provider -> releaseMediaFiles(provider));

        adState.destroy();
    }

    public void clearAds() {
        adQueue.clear();
    }

    public void removeAd(AdInstance ad) {
        Logger2.debug(tag, SigL360.d(52080), ad);
        Utils.ifNotNull(ad, advertisement -> advertisement.destroy());
        // The references are cleared only when they point at this exact instance.
        if (currentAd == ad) {
            currentAd = null;
        }
        if (nextAd == ad) {
            nextAd = null;
        }
    }

    private void switchAd(AdInstance toDisplay, AdInstance toHide) {
        Utils.ifNotNull(toHide, ad -> hideAd(ad));
        ShownCallback adShownCallback = () -> onAdAppeared(toDisplay);
        // Appear ends by calling onAdAppeared, which plays the ad and then reports it shown.
        animationHandler.animate(toDisplay.getAnimatableItem(), AnimationEventType.Appear, false, null, adShownCallback);
    }

    private void releaseMediaFiles(Function0 mediaFileCacheManagerProvider) {
        ((MediaFileCacheManager) mediaFileCacheManagerProvider.invoke()).unholdMediaFiles(tag);
    }

    private void hideAd(AdInstance ad) {
        ShownCallback adHiddenCallback = () -> finishAd(ad);
        ad.setClosing(true);
        animationHandler.animate(ad.getAnimatableItem(), AnimationEventType.Disappear, false, null, adHiddenCallback);
    }

    private void finishAd(AdInstance ad) {
        discardAd(ad);
    }

    public void failAd(AdInstance ad, Error error) {
        // A null error skips the report, but the presenter still moves on through showNextAd.
        Utils.ifNotNull(error, e -> reportAdError(ad, e));
        showNextAd();
    }

    @Override
    public void load() {
        Logger2.debug(tag, SigL360.d(52081), getCacheType());
        Collection<AdPhaseParams> phases = params.getAdPhaseParamsQueue();
        // An empty phase list fails at once, without touching the state machine.
        if (phases.isEmpty()) {
            listener.onAdLoadFailed(this, new Error(SigL360.d(52082)));
            return;
        }

        // A load already under way reports onAdLoaded itself once its phases have loaded.
        if (isLoading()) {
            return;
        }

        // The state machine refuses when loading cannot start from its current state.
        if (!adState.startLoading()) {
            return;
        }

        for (AdPhaseParams phase : phases) {
            Tag adTag = new Tag(SigL360.d(52083));
            // Each phase gets its own tag and PhaseState, separate from the presenter's tag.
            PhaseState phaseState = new PhaseState(adTag.toString(), DispatcherProvider2.getInstance());
            AdInstance ad = new h(appContext, phase, this.tag, adTag, phaseState, new AdLoadListenerImpl(), animationHandler);
            addAd(ad);
        }

        CacheType type = getCacheType();
        switch (type) {
            // FullLoad loads every phase without a placeholder, PartialLoad shows a placeholder
            // and loads, and StreamLoad shows only the placeholder, leaving loading to a later
            // show call.
            case FullLoad:
                startLoadingAds();
                break;
            case PartialLoad:
                showPlaceholder();
                startLoadingAds();
                break;
            case StreamLoad:
                showPlaceholder();
                break;
            default:
                break;
        }
    }

    public AdInstance peekAd() {
        return adQueue.peek();
    }

    public boolean hasAd() {
        return peekAd() != null;
    }

    public boolean allAdsReady() {
        // An empty queue counts as all ready.
        for (AdInstance advertisement : adQueue) {
            if (!advertisement.isLoaded()) {
                return false;
            }
        }
        return true;
    }

    public boolean isLoading() {
        return adState.isLoading();
    }

    public void startLoadingAds() {
        if (!preparing.compareAndSet(false, true)) {
            return;
        }
        for (AdInstance advertisement : adQueue) {
            Logger2.debug(tag, SigL360.d(52089), advertisement);
            advertisement.load();
        }
    }

    @Override
    public void onShown() {
        Logger2.debug(tag, SigL360.d(52090), new Object[0]);
        Utils.ifNotNull(currentAd, ad -> onAdReadyToShow(ad));
    }

    public void onBrokenCreative(BrokenCreativeEvent brokenCreativeEvent) {
        if (adState.isDestroyed()) return;
        listener.onBrokenCreative(brokenCreativeEvent);
    }

    @Override
    public Orientation getOrientation() {
        return params.getOrientation();
    }

    public boolean tryShowAd() {
        // The listener hears onAdLoaded only when the state machine accepts completing the load as
        // a success.
        if (!adState.completeLoading(true)) return false;
        listener.onAdLoaded(this);
        return true;
    }

    public boolean onError(Error error) {
        // As with tryShowAd, the failure reaches the listener only if the state machine accepts
        // completing the load.
        if (!adState.completeLoading(false)) return false;
        listener.onAdLoadFailed(this, error);
        return true;
    }

    public void onViewLoaded() {
        tryShowAd();
    }

    public void onViewPaused() {
        listener.onAdPaused();
    }

    public void onViewResumed() {
        // Fires only after a mute, so two resumes in a row report once.
        if (!completed.compareAndSet(true, false)) {
            return;
        }
        listener.onAdResumed();
    }

    public void onViewMuted() {
        if (!completed.compareAndSet(false, true)) {
            return;
        }
        listener.onAdMuted();
    }

    public void switchAd() {
        if (!switching.compareAndSet(false, true)) {
            return;
        }
        listener.onAdSwitching();
        // The outgoing ad is remembered so that the transition can hide it. Example with queue [A,
        // B] and no current ad: nextAd becomes null, A leaves the queue and becomes current,
        // leaving [B]; when A finishes, nextAd becomes A and B becomes current.
        nextAd = currentAd;
        AdInstance ad = peekAd();
        if (ad == null) {
            // An empty queue with no current ad is an error; with a current ad the error is null,
            // so failAd only closes that ad.
            Error error = nextAd == null ? new Error(SigL360.d(52091)) : null;
            failAd(nextAd, error);
        } else {
            // If the head is already current, it is left in place and only the switch callbacks
            // run.
            if (nextAd != ad) {
                removeQueuedAd(ad);
                ad.setEventListener(new AdEventListenerImpl(listener));
                currentAd = ad;
                AnimatableItem item = ad.getAnimatableItem();
                animationHandler.prepare(item, AnimationEventType.Appear);
            }
            listener.onAdSwitched(ad);
            hideAdView();
        }
        // Cleared at the end so the next finished ad can switch again.
        switching.set(false);
    }

    @Override
    public void pauseAd() {
        Logger2.debug(tag, SigL360.d(52085), new Object[0]);
        Utils.ifNotNull(currentAd, ad -> ad.pause());
    }

    @Override
    public void resumeAd() {
        Logger2.debug(tag, SigL360.d(52086), new Object[0]);
        Utils.ifNotNull(currentAd, ad -> ad.resume());

        // Resuming also removes the placeholder if it is showing.
        hideAdView();
    }

    @Override
    public void muteAd() {
        Logger2.debug(tag, SigL360.d(52087), new Object[0]);
        Utils.ifNotNull(currentAd, ad -> ad.mute());
    }

    public CacheType getCacheType() {
        return params.getCacheType();
    }

    public void discardAd(AdInstance ad) {
        Logger2.debug(tag, SigL360.d(52088), ad);
        // The ad is removed from the queue before it is destroyed, so a discarded ad no longer
        // blocks allAdsReady.
        Utils.ifNotNull(ad, this::removeQueuedAd);
        removeAd(ad);
    }

    public boolean removeQueuedAd(AdInstance ad) {
        return adQueue.remove(ad);
    }

    private void createAdView(AdPhaseParams adParam) {
        if (adView != null) {
            return;
        }
        adView = new AdView2(appContext, adParam, animationHandler);
        adView.setListener(new AdViewListenerImpl());
        adView.load();
    }

    private void showNextAd() {
        // Runs after the current ad's Disappear animation, or at once when there is no current ad;
        // currentAd itself is not cleared here.
        Runnable onAdHidden = (ShownCallback) listener::onAdFinished;

        AdInstance ad = currentAd;
        if (ad != null) {
            ad.setClosing(true);
            animationHandler.animate(ad.getAnimatableItem(), AnimationEventType.Disappear, false, null, onAdHidden);
        } else {
            onAdHidden.run();
        }
    }

    private void reportAdError(AdInstance ad, Error error) {
        listener.onAdError(ad, error);
    }

    private void onAdReadyToShow(AdInstance ad) {
        // The state machine lets the shown path run only when it accepts marking the ad shown, and
        // then the pending ad appears before onAdShown is sent.
        if (!adState.markShown()) {
            return;
        }

        showPendingAd();
        listener.onAdShown(this);
    }

    private static void resetClosing(AdInstance ad) {
        ad.setClosing(false);
    }

    public static void clearClosing(AdInstance ad) {
        resetClosing(ad);
    }

    private void showPendingAd() {
        Utils.ifNotNull(currentAd, ad -> showAdNow(ad));
    }

    private void showAdNow(AdInstance ad) {
        switchAd(ad, nextAd);
    }

    private static void onAdAppeared(AdInstance ad) {
        ad.play();
        ad.onShown();
    }

    public void showPlaceholder() {
        AdPhaseParams placeholderParams = params.getPlaceholderParams();

        // View creation is posted to the UI thread, and createAdView builds the view only once;
        // its load leads through onLoaded to tryShowAd.
        UiUtils.onUiThread((ShownCallback) () -> createAdView(placeholderParams));
    }

    public void showAdView() {
        AdView2 view = adView;
        if (view == null) {
            return;
        }
        // With viewShown, show and hide alternate, so each placeholder callback fires once per
        // change of visibility.
        if (!viewShown.compareAndSet(false, true)) {
            return;
        }
        listener.onPlaceholderShown(view);
        view.show();
    }

    public void hideAdView() {
        AdView2 view = adView;
        if (view == null) {
            return;
        }
        if (!viewShown.compareAndSet(true, false)) {
            return;
        }
        view.hide();
        listener.onPlaceholderHidden(view);
    }

    public void retryLoad() {
        // Retrying is reported only when the state machine allows it.
        if (!adState.canRetry()) {
            return;
        }
        listener.onRetryLoad(this);
    }

    @Override
    public String toString() {
        return tag.toString();
    }

    /* ***** Ad View Listener ***** */

    public class AdViewListenerImpl implements AdView2.AdViewListener {

        @Override
        public void onLoaded() {
            onViewLoaded();
        }

        @Override
        public void onPaused() {
            onViewPaused();
        }

        @Override
        public void onBrokenCreative(BrokenCreativeEvent e) {
            AdPresenterImpl.this.onBrokenCreative(e);
        }
    }

    public class AdEventListenerImpl implements AdEventListener {

        public final AdPresenterListener controllerListener;

        public AdEventListenerImpl(AdPresenterListener controllerListener) {
            this.controllerListener = controllerListener;
        }

        @Override
        public void onFinished() {
            // A queued ad means switching to it and running its Appear transition; otherwise the
            // current ad closes and the listener hears onAdFinished.
            if (hasAd()) {
                switchAd();
                showPendingAd();
            } else {
                onClose();
            }
        }

        @Override
        public void onResumed() {
            onViewResumed();
        }

        @Override
        public void onCompleted() {
            controllerListener.onAdCompleted();
        }

        @Override
        public void onClicked() {
            controllerListener.onAdClicked();
        }

        @Override
        public void onImpression() {
            controllerListener.onAdImpression();
        }

        @Override
        public void onClose() {
            showNextAd();
        }

        @Override
        public void onMuted() {
            onViewMuted();
        }

        @Override
        public void onPrivacySheet(PrivacySheetParams privacySheetParams) {
            controllerListener.onPrivacySheet(privacySheetParams);
        }

        @Override
        public void onBrokenCreative(BrokenCreativeEvent brokenCreativeEvent) {
            AdPresenterImpl.this.onBrokenCreative(brokenCreativeEvent);
        }
    }

    /* ***** Ad Load Listener ***** */

    public class AdLoadListenerImpl implements AdLoadListener2 {

        @Override
        public void onAdLoaded(AdInstance ad) {
            Logger2.debug(tag, SigL360.d(52077), ad);

            // Waits until every remaining queued ad is loaded, then makes the head current and
            // completes the load.
            if (!allAdsReady()) {
                return;
            }
            switchAd();
            tryShowAd();
        }

        @Override
        public void onAdLoadFailed(AdInstance ad, Error error) {
            Logger2.error(tag, SigL360.d(52078), ad, error);
            // The failed ad leaves the queue first, so the remaining ads alone decide readiness.
            discardAd(ad);

            if (isLoading()) {
                // While loading: if a show is waiting, the error is reported and the presenter
                // moves on; otherwise a retry is offered. After loading has ended, the error goes
                // through onError, which reports only if the state machine accepts it.
                if (adState.isShowRequested()) {
                    failAd(ad, new Error(SigL360.d(52079) + getCacheType() + SigL360.d(34672) + error));
                } else {
                    retryLoad();
                }
            } else {
                onError(error);
            }
        }
    }
}
