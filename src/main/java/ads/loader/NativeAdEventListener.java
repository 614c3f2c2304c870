package ads.loader;

import android.view.View;

/** Relays the shown natural native's events to the app's callback, logging each one first. */
public final class NativeAdEventListener extends LoaderEventRelay implements com.yk.e.callBack.MainNativeAdCallBack {
    public final NaturalAdLoader owner;

    public NativeAdEventListener(NaturalAdLoader owner) {
        super(owner, owner.nativeCallBack);
        this.owner = owner;
    }

    @Override
    public void onAdLoaded(View view) {
    }
}
