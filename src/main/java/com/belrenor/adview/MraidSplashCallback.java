/*
 * Forwards the end-card events of an MRAID splash view to that view. Ready schedules a delayed
 * task, unless the ad is interactive and an MRAID view already exists. Close reports an error and
 * dismisses the view. Show records event 106 and attaches the view's click listener to its
 * registered click views. Open stores the url as the click url and performs a click.
 */
package com.belrenor.adview;

import android.view.View;

import com.StringDecoder;
import com.belrenor.sdk.basead.ui.MraidSplashATView;
import com.belrenor.stats.KeyValuePair2;

/**
 * 开屏 MRAID 广告的 EndCard 状态回调。
 * <p>将就绪、错误、点击就绪和打开事件转交给 {@link com.belrenor.sdk.basead.ui.MraidSplashATView}。
 *
 * @see com.belrenor.sdk.basead.ui.MraidSplashATView
 */
public final class MraidSplashCallback implements EndCardCallback {

    public final MraidSplashATView view;

    public MraidSplashCallback(MraidSplashATView view) {
        this.view = view;
    }

    @Override
    public final void onEndCardReady() {
        try {
            MraidSplashATView view = this.view;
            int splashType = MraidSplashATView.splashType;
            // An interactive ad that already has an MRAID view returns here, and no delayed task
            // is scheduled.
            if (view.adData.isInteractive() && view.mraidView != null) {
                return;
            }
            int configuredDelay = view.requestInfo.extraInfo.showDelay;
            int delay = 0;
            // 未配置延迟时默认 100
            if (configuredDelay < 0) {
                // Only negative values fall back. A configured 0 is kept and gives no delay.
                delay = 100;
            } else {
                delay = configuredDelay;
            }
            // An exception anywhere in this method, such as a null request or a null ad, is
            // swallowed, and then no task is scheduled.
            view.runDelayed(delay, new MraidSplashDelayedTask(view));
        } catch (Throwable unused) {
        }
    }

    @Override
    public final void onEndCardClose() {
        this.view.notifyError(new KeyValuePair2(StringDecoder.decode(6450), StringDecoder.decode(24459)));
        this.view.dismiss(true, 5);
    }

    @Override
    public final void onEndCardShow() {
        this.view.trackEvent(106);
        MraidSplashATView mraidSplashATView = this.view;
        int size = mraidSplashATView.clickViews.size();

        // Null entries in the click-view list are skipped.
        for(int i = 0; i < size; ++i) {
            View originView = mraidSplashATView.clickViews.get(i);
            if (originView != null) {
                originView.setOnClickListener(mraidSplashATView.clickListener);
            }
        }

    }

    @Override
    public final void open(String url) {
        MraidSplashATView splashATView = this.view;
        // The click url is set before performClick, so it is already in place when the click runs.
        splashATView.adData.clickUrl = url;
        splashATView.performClick(1, 13);
    }
}
