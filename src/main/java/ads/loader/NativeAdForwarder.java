/*
 * Relays native ad load results to any BaseAdLoader and ignores click, show, close and video
 * events; a single AdCallbackData is filled and reused for each result.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.object.AdInfo;

/**
 * 转发原生广告回调，加载成功或失败的结果交给加载器处理。
 */
public final class NativeAdForwarder implements MainNativeAdCallBack {
    public final lorveno.BaseAdLoader listener;
    public lorveno.AdInfo2 ad = null;
    public lorveno.BaseAdLoader adLoader = null;
    /**
     * When true, results go straight to onAdFailResult and onFallbackReceived; otherwise they are
     * sent as fail or success messages.
     */
    public boolean isExpress = false;
    public final admodel.AdCallbackData cachedResult = new admodel.AdCallbackData();


    public NativeAdForwarder(lorveno.BaseAdLoader listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClick() {

    }

    @Override
    public final void onAdFail(int code, String message) {
        cachedResult.code = code;
        cachedResult.message = message;
        if (isExpress) {
            listener.onAdFailResult(cachedResult);
        } else {
            listener.sendFailMessage(cachedResult);
        }
    }

    @Override
    public final void onAdShow(AdInfo info) {

    }

    @Override
    public final void onAdClose() {

    }

    @Override
    public final void onAdVideoStart() {

    }

    @Override
    public final void onAdVideoComplete() {

    }

    @Override
    public final void onAdLoaded(View view) {
        // Reads revenue from ad, so ad must be assigned before load success is reported; adLoader
        // may still be null and is passed on as it is.
        cachedResult.score = ad.getRevenue();
        cachedResult.info = ad;
        cachedResult.loader = adLoader;
        cachedResult.view = view;
        if (isExpress) {
            listener.onFallbackReceived(cachedResult);
        } else {
            listener.sendSuccessMessage(cachedResult);
        }
    }
}
