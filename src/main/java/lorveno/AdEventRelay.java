package lorveno;

import android.view.View;

import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.callBack.MainBannerCallBack;
import com.yk.e.callBack.MainCustomNativeAdCallBack;
import com.yk.e.callBack.MainMRECCallBack;
import com.yk.e.callBack.MainMaterialCallback;
import com.yk.e.callBack.MainNativeAdCallBack;
import com.yk.e.callBack.MainRewardVideoAdCallBack;
import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.callBack.MainThirdBannerCallBack;
import com.yk.e.callBack.MainWdNativeAdCallback;
import com.yk.e.object.AdInfo;

/**
 * The callback an item hands its adapter, whatever the format: a fill or a failure goes to the item
 * (which tells the loader), the show events go to the item's show listener once the loader set it.
 */
public final class AdEventRelay implements AdLoadCallback, AdLoadCallback2, LoadCallback, NativeLoadCallback,
        MaterialLoadCallback, NativeAdLoadCallback, RewardVideoCallback, RewardVideoAdListener, MrecAdCallback,
        AdCallback, SplashAdListener, BannerRequest2, AdRequest {
    public final AdInfo2 item;

    public AdEventRelay(AdInfo2 item) {
        this.item = item;
    }

    @Override
    public void onAdLoaded() {
        item.onLoaded(null);
    }

    @Override
    public void onAdLoaded(View view) {
        item.onLoaded(view);
    }

    @Override
    public void onAdFail(int code, String msg) {
        item.onFailed(code, msg);
    }

    @Override
    public void onAdShow(AdInfo info) {
        if (item.showListener() != null) item.showListener().onAdShow(info);
    }

    @Override
    public void onAdClick() {
        if (item.showListener() != null) item.showListener().onAdClick();
    }

    @Override
    public void onAdClose() {
        if (item.showListener() != null) item.showListener().onAdClose();
    }

    @Override
    public void onAdVideoStart() {
        if (item.showListener() != null) item.showListener().onAdVideoStart();
    }

    @Override
    public void onAdVideoComplete() {
        if (item.showListener() != null) item.showListener().onAdVideoComplete();
    }

    @Override
    public void onAdVideoCache() {
        // A rewarded adapter reports its cached video as the fill.
        if (!item.loaded) {
            item.onLoaded(null);
            return;
        }
        if (item.showListener() instanceof MainRewardVideoAdCallBack) ((MainRewardVideoAdCallBack) item.showListener()).onAdVideoCache();
    }

    @Override
    public void onReward(String info) {
        if (item.showListener() instanceof MainRewardVideoAdCallBack) ((MainRewardVideoAdCallBack) item.showListener()).onReward(info);
    }

    @Override
    public void onAdComplete() {
        if (item.showListener() instanceof MainSplashAdCallBack) ((MainSplashAdCallBack) item.showListener()).onAdComplete();
    }

    @Override
    public void onAdSkipped() {
        if (item.showListener() instanceof MainSplashAdCallBack) ((MainSplashAdCallBack) item.showListener()).onAdSkipped();
    }

    /** Hands a fill with its view to a callback of a format that places a view. */
    public static void loadedWithView(MainAdCallBack target, View view) {
        if (target instanceof MainBannerCallBack) ((MainBannerCallBack) target).onAdLoaded(view);
        else if (target instanceof MainMRECCallBack) ((MainMRECCallBack) target).onAdLoaded(view);
        else if (target instanceof MainThirdBannerCallBack) ((MainThirdBannerCallBack) target).onAdLoaded(view);
        else if (target instanceof MainNativeAdCallBack) ((MainNativeAdCallBack) target).onAdLoaded(view);
        else if (target instanceof MainMaterialCallback) ((MainMaterialCallback) target).onAdLoaded(view);
        else if (target instanceof MainWdNativeAdCallback) ((MainWdNativeAdCallback) target).onAdLoaded(view);
        else if (target instanceof MainCustomNativeAdCallBack) ((MainCustomNativeAdCallBack) target).onAdLoaded(view);
    }
}
