package ads.loader;

import com.yk.e.callBack.MainSplashAdCallBack;
import com.yk.e.object.AdInfo;

import admodel.AdLoadResult;
import lorveno.AdInfo2;

/**
 * Carries one splash item's fill or failure to its loader: to the bid path for an item from the
 * cache refresh, else to the loader's message path.
 */
public final class SplashLoadListener implements MainSplashAdCallBack {
    public SplashAdWrapper owner;
    public AdInfo2 loader;
    public boolean fromCache;
    public final AdLoadResult result = new AdLoadResult();

    public SplashLoadListener(SplashAdWrapper owner) {
        this.owner = owner;
    }

    @Override
    public void onAdLoaded() {
        result.setFill(loader, owner);
        owner.deliverFill(result, fromCache);
    }

    @Override
    public void onAdFail(int code, String msg) {
        result.code = code;
        result.message = msg;
        owner.deliverFailure(result, fromCache);
    }

    @Override
    public void onAdComplete() {
    }

    @Override
    public void onAdSkipped() {
    }

    @Override
    public void onAdShow(AdInfo info) {
    }

    @Override
    public void onAdClick() {
    }

    @Override
    public void onAdClose() {
    }
}
