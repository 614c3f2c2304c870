/*
 * Interstitial loader with empty load and show methods, so it never loads an ad or calls back.
 */
package ad.interstitial;

import android.app.Activity;

import lorveno.AdLoadCallback;

/**
 * 空实现，所有方法不执行任何操作。
 */
public final class FallbackInterstitial extends BaseAdLoader {

    public FallbackInterstitial() {
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback adLoadCallback) {
    }

    @Override
    public void destroy() {
    }

    /**
     * Ignores its int argument and builds the same empty loader.
     */
    public FallbackInterstitial(int value) {
    }
}
