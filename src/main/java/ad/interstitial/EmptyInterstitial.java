/*
 * Interstitial loader whose load and show methods have empty bodies, so loading through it never
 * invokes the supplied callback.
 */
package ad.interstitial;

import android.app.Activity;

import lorveno.AdLoadCallback;

/**
 * 空广告加载器
 * <p>所有方法直接返回，不执行任何操作</p>
 */
public final class EmptyInterstitial extends BaseAdLoader {
    public EmptyInterstitial() {
    }

    @Override
    public void destroy() {
        // 空实现
    }

    @Override
    public void loadAd(Activity activity, AdLoadCallback callback) {
        // 空实现
    }

    /**
     * The int argument is ignored; this builds the same empty loader.
     */
    public EmptyInterstitial(int value) {
    }
}
