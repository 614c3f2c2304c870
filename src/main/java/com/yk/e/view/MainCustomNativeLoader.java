/*
 * Wraps a CustomNativeAdLoader built from the activity, ad id and callback, and passes expiry
 * checks, the load timeout and the view binder on to it; each of these methods logs a coded
 * message instead when the loader reference is null.
 */
package com.yk.e.view;

import android.app.Activity;

import com.StringDecoder;
import com.yk.e.adview.OktNativeAdViewBinder;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.ads.util.AdLog;

import ads.loader.CustomNativeAdLoader;

import lorveno.BaseAdLoader;

public class MainCustomNativeLoader {

    public final CustomNativeAdLoader adLoader;

    public MainCustomNativeLoader(Activity activity, String adId, MainCustomNativeAdCallBack callBack) {
        adLoader = new CustomNativeAdLoader(activity, adId, callBack);
    }

    public void loadAd() {
    }

    /**
     * 当前广告是否已经过期
     */
    public boolean isExpired() {
        // Reads the loader through its BaseAdLoader supertype, which holds the expiry check and
        // timeoutMs.
        BaseAdLoader loader = adLoader;
        if (loader != null) {
            return loader.isCurrentAdExpired();
        } else {
            AdLog.ad(StringDecoder.d(25519));
            // With no loader, the ad is reported as expired.
            return true;
        }
    }

    /**
     * 设置加载超时时间
     */
    public void setLoadTimeOut(int timeOut) {
        BaseAdLoader loader = adLoader;
        if (loader != null) {
            // Stored unchanged with no range check, so zero or negative values pass through.
            loader.timeoutMs = timeOut;
        } else {
            AdLog.ad(StringDecoder.d(25519));
        }
    }


    public void setViewBinder(OktNativeAdViewBinder adViewBinder) {
        if (adLoader != null) {
            adLoader.adViewBinder = adViewBinder;
        } else {
            AdLog.ad(StringDecoder.d(25519));
        }
    }
}
