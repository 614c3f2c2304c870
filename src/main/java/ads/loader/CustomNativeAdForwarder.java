/*
 * Adapts the SDK's custom native ad callbacks to a CustomNativeAdLoader. Only load failure and
 * load success do anything, and both fill one reused AdCallbackData before handing it over. The
 * isExpress flag picks the path: direct result calls when true, fail or success messages
 * otherwise.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.object.AdInfo;

public final class CustomNativeAdForwarder implements MainCustomNativeAdCallBack {
    public final CustomNativeAdLoader listener;
    public lorveno.AdInfo2 ad = null;
    public lorveno.BaseAdLoader adLoader = null;
    public boolean isExpress = false;
    /**
     * The same object is passed on every callback, so a failure overwrites only code and message
     * and leaves the score, info, loader and view from an earlier success in place.
     */
    public final admodel.AdCallbackData cachedResult = new admodel.AdCallbackData();

    public CustomNativeAdForwarder(CustomNativeAdLoader listener) {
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
        // ad must be set before this callback arrives, because its revenue becomes the result's
        // score.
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
