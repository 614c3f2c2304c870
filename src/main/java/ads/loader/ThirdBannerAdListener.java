/*
 * Collects one third-party banner load result into a single AdResultInfo and passes it to the
 * owning ThirdBannerLoader. While refreshing is true, results go to onAdFailResult or
 * onFallbackReceived; otherwise they go to sendFailMessage or sendSuccessMessage. Show, click and
 * close events are ignored.
 */
package ads.loader;

import android.view.View;

import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.e.object.AdInfo;

import lorveno.AdInfo2;
import lorveno.BaseAdLoader;
import admodel.AdResultInfo;

public final class ThirdBannerAdListener implements MainThirdBannerCallBack {
    public AdInfo2 nativeAd;
    public BaseAdLoader loader;
    public boolean refreshing;
    /**
     * Each callback refills this one object, so fields left over from an earlier call, such as a
     * previous view or message, stay in it.
     */
    public final AdResultInfo result;
    public final ThirdBannerLoader owner;

    public ThirdBannerAdListener(ThirdBannerLoader o) {
        this.owner = o;
        this.nativeAd = null;
        this.loader = null;
        this.refreshing = false;
        this.result = new AdResultInfo();
    }

    @Override
    public final void onAdFail(int code, String msg) {
        AdResultInfo result = this.result;
        result.code = code;
        result.message = msg;
        // The same flag chooses the route for failures and successes, so it must be set before a
        // result arrives.
        if (this.refreshing) {
            this.owner.onAdFailResult(result);
        } else {
            this.owner.sendFailMessage(result);
        }
    }

    @Override
    public final void onAdLoaded(View view) {
        // nativeAd must be assigned before onAdLoaded is called, or this line throws
        // NullPointerException. Its revenue is stored as the score.
        double revenue = this.nativeAd.getRevenue();
        AdResultInfo result = this.result;
        result.score = revenue;
        result.info = this.nativeAd;
        result.loader = this.loader;
        result.view = view;
        if (this.refreshing) {
            this.owner.onFallbackReceived(result);
        } else {
            this.owner.sendSuccessMessage(result);
        }
    }

    @Override
    public final void onAdClose() { }
    @Override
    public final void onAdShow(AdInfo info) { }
    @Override
    public final void onAdClick() { }
}
