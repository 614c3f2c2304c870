/*
 * Receives Pangle interstitial show events for a PangleInterstitial. A successful show reaches the
 * owner's interstitialCallback as onAdShow, with ad info for the owner's adPosition. A show
 * failure becomes a code-and-message failure passed to reportFailure. Clicks and dismissals are
 * ignored, so this class never sends the caller a close event.
 */
package ad.interstitial;

import com.StringDecoder;
import com.bytedance.sdk.openadsdk.api.interstitial.PAGInterstitialAdInteractionCallback;
import com.bytedance.sdk.openadsdk.api.model.PAGErrorModel;

import alsavio.AdUtils;

/**
 * Pangle 插屏广告交互回调
 */
public final class PangleInteractionCallback extends PAGInterstitialAdInteractionCallback {

    private final PangleInterstitial owner;

    public PangleInteractionCallback(PangleInterstitial owner) {
        this.owner = owner;
    }

    @Override
    public void onAdShowed() {
        // The superclass hook runs before the owner is told.
        super.onAdShowed();
        owner.interstitialCallback.onAdShow(
                AdUtils.toAdInfo(null, owner.adPosition));
    }

    @Override
    public void onAdClicked() {
        // Ad clicked, no action needed
    }

    @Override
    public void onAdDismissed() {
        // Ad dismissed, no action needed
    }

    @Override
    public void onAdShowFailed(PAGErrorModel pagErrorModel) {
        // The superclass hook runs first; the message is then built from the error code, a
        // separator and the error text.
        super.onAdShowFailed(pagErrorModel);
        String msg = new StringBuilder()
                .append(pagErrorModel.getErrorCode())
                .append(StringDecoder.d(18))
                .append(pagErrorModel.getErrorMessage())
                .toString();
        owner.reportFailure(msg);
    }
}
