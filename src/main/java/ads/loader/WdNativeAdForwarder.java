/*
 * Forwards load failure and load success of a wd native ad to its WdNativeAdLoader, always as fail
 * or success messages, and ignores show, click and close.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;

public final class WdNativeAdForwarder implements MainWdNativeAdCallback {
    public lorveno.AdInfo2 ad = null;
    public lorveno.BaseAdLoader adLoader = null;
    public final WdNativeAdLoader owner;
    /**
     * Reused for every callback, so a failure changes only code and message and keeps the fields
     * of an earlier success.
     */
    public final admodel.AdCallbackData cachedResult = new admodel.AdCallbackData();

    public WdNativeAdForwarder(WdNativeAdLoader owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdShow(AdInfo adInfo) {

    }

    @Override
    public final void onAdFail(int code, String errorMsg) {
        cachedResult.code = code;
        cachedResult.message = errorMsg;
        owner.sendFailMessage(cachedResult);
    }

    @Override
    public final void onAdClick() {

    }

    @Override
    public final void onAdLoaded(View view) {
        // ad must be assigned before this runs, because its revenue is read for the score.
        cachedResult.score = ad.getRevenue();
        cachedResult.info = ad;
        cachedResult.loader = adLoader;
        cachedResult.view = view;
        owner.sendSuccessMessage(cachedResult);
    }

    @Override
    public final void onAdClose() {
    }
}
