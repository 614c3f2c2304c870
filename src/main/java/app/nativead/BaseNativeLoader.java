/*
 * Base for native ad loaders: holds the view binder used to lay out rendered ads and declares
 * loadAd, which each subclass implements against its own ad SDK.
 */
package app.nativead;

import android.app.Activity;

import com.yk.e.adview.OktNativeAdViewBinder;

import lorveno.AbstractAdView;
import lorveno.AdLoadCallback;

public abstract class BaseNativeLoader extends AbstractAdView {

    public OktNativeAdViewBinder viewBinder;

    public BaseNativeLoader() {
    }

    /**
     * 加载广告
     *
     * @param activity 上下文
     * @param callback 回调方法
     */
    public abstract void loadAd(Activity activity, AdLoadCallback callback);

    /**
     * Takes an int it does not use; AtNativeLoader calls it with 0.
     */
    public BaseNativeLoader(int i) {
    }

}
