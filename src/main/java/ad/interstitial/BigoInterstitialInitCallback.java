package ad.interstitial;

import com.yk.e.inf.IComCallback;

import sg.bigo.ads.api.InterstitialAdLoader;
import sg.bigo.ads.api.InterstitialAdRequest;

/** Once Bigo is up, loads the interstitial of the provider's slot; the load listener keeps it. */
public final class BigoInterstitialInitCallback implements IComCallback {
    public final BigoInterstitialProvider provider;

    public BigoInterstitialInitCallback(BigoInterstitialProvider provider) {
        this.provider = provider;
    }

    @Override
    public void onSuccess() {
        InterstitialAdRequest request = new InterstitialAdRequest.Builder().withSlotId(provider.slotId).build();
        new InterstitialAdLoader.Builder().withAdLoadListener(new BigoInterstitialLoadListener(this)).build().loadAd(request);
    }

    @Override
    public void onFailed(int code, String message) {
        provider.notifyFailed(message);
    }
}
