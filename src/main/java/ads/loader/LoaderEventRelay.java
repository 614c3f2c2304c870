package ads.loader;

import com.StringDecoder;
import com.yk.e.callBack.MainAdCallBack;
import com.yk.e.object.AdInfo;

import lorveno.BaseAdLoader;

/**
 * Relays a shown ad's events to the app's callback of its loader, logging each one first; a failure
 * goes to the loader. Each format's listener adds its own events.
 */
public abstract class LoaderEventRelay implements MainAdCallBack {
    public final BaseAdLoader loader;
    public final MainAdCallBack target;

    protected LoaderEventRelay(BaseAdLoader loader, MainAdCallBack target) {
        this.loader = loader;
        this.target = target;
    }

    @Override
    public void onAdShow(AdInfo info) {
        loader.logWithPlatform(StringDecoder.d(19570));
        if (target != null) target.onAdShow(info);
    }

    @Override
    public void onAdClick() {
        loader.logWithPlatform(StringDecoder.d(19567));
        if (target != null) target.onAdClick();
    }

    @Override
    public void onAdClose() {
        loader.logWithPlatform(StringDecoder.d(19568));
        if (target != null) target.onAdClose();
    }

    @Override
    public void onAdFail(int code, String msg) {
        loader.reportError(code, msg);
    }
}
