package io.bidmachine.rendering.internal.controller;

import io.bidmachine.rendering.internal.view.AdView2;
import io.bidmachine.rendering.model.BrokenCreativeEvent;
import io.bidmachine.rendering.model.Error;
import io.bidmachine.rendering.model.PrivacySheetParams;

/** Hears what an ad presenter does: its load, its phases, its placeholder and what the shown ad reports. */
public interface AdPresenterListener {

    void onAdLoaded(AdPresenter presenter);

    void onAdLoadFailed(AdPresenter presenter, Error error);

    void onRetryLoad(AdPresenter presenter);

    void onAdShown(AdPresenter presenter);

    void onAdSwitching();

    void onAdSwitched(AdInstance ad);

    void onAdError(AdInstance ad, Error error);

    void onAdFinished();

    void onAdPaused();

    void onAdResumed();

    void onAdMuted();

    void onAdCompleted();

    void onAdClicked();

    void onAdImpression();

    void onPrivacySheet(PrivacySheetParams privacySheetParams);

    void onBrokenCreative(BrokenCreativeEvent brokenCreativeEvent);

    void onPlaceholderShown(AdView2 view);

    void onPlaceholderHidden(AdView2 view);
}
