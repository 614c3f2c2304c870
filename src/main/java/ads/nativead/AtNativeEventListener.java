package ads.nativead;

import com.brilano.sdk.core.api.ATAdInfo;
import com.brilano.sdk.nativead.api.ATNativeAdView;
import com.brilano.sdk.nativead.api.ATNativeEventListener;

import alsavio.AdUtils;

/** The TopOn natural native's impression and click go to the loader's callback. */
public class AtNativeEventListener implements ATNativeEventListener {
    public final AtNativeLoader owner;

    public AtNativeEventListener(AtNativeLoader owner) {
        this.owner = owner;
    }

    @Override
    public void onAdImpressed(ATNativeAdView view, ATAdInfo info) {
        owner.recordAdInfo(info);
        owner.callback.onAdShow(AdUtils.toAdInfo(info, owner.adType));
    }

    @Override
    public void onAdClicked(ATNativeAdView view, ATAdInfo info) {
        owner.callback.onAdClick();
    }

    @Override
    public void onAdVideoStart(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoEnd(ATNativeAdView view) {
    }

    @Override
    public void onAdVideoProgress(ATNativeAdView view, int progress) {
    }
}
