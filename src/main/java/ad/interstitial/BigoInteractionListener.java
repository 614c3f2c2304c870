/*
 * Forwards Bigo interstitial events to the owning BigoInterstitialProvider. Errors become one
 * failure message made of the code, a separator and the SDK text. Impressions and closes go to the
 * owner's callback, and opens and clicks are ignored.
 */
package ad.interstitial;

import com.StringDecoder;

import alsavio.AdUtils;
import sg.bigo.ads.api.AdError;
import sg.bigo.ads.api.AdInteractionListener;

/**
 * Bigo 交互监听器
 * 处理广告点击和关闭事件
 */
public final class BigoInteractionListener implements AdInteractionListener {

    private final BigoInterstitialProvider owner;

    public BigoInteractionListener(BigoInterstitialProvider owner) {
        this.owner = owner;
    }

    @Override
    public void onAdError(AdError adError) {
        String msg = new StringBuilder()
                .append(adError.getCode())
                .append(StringDecoder.d(18))
                .append(adError.getMessage())
                .toString();
        owner.reportFailure(msg);
    }

    @Override
    public void onAdImpression() {
        owner.callback.onAdShow(
                AdUtils.toAdInfo(null, owner.adPosition));
    }

    @Override
    public void onAdClosed() {
        owner.callback.onAdClose();
    }

    @Override
    public void onAdOpened() {
        // Ad opened, no action needed
    }

    @Override
    public void onAdClicked() {
        // Ad clicked, no action needed
    }
}
