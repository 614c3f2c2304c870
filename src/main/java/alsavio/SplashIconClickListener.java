package alsavio;

import android.widget.ImageView;

import com.StringDecoder;
import com.yk.e.activity.DebugToolActivity;
import com.yk.e.callBack.MainInterstitialAdCallBack;

import ads.loader.InterstitialLoader;

/**
 * The debug tool's interstitial section: a click loads the unit's interstitial, a click once it is
 * loaded shows it; its events are told on the screen and on the section's status icon.
 */
public class SplashIconClickListener extends SectionClickListener implements MainInterstitialAdCallBack {
    public InterstitialLoader loader;
    public boolean adLoaded;

    public SplashIconClickListener(DebugToolActivity activity, String adUnitId, ImageView icon) {
        super(activity, adUnitId, icon);
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded && loader != null;
    }

    @Override
    public void showAd() {
        loader.showAd();
    }

    @Override
    public void loadAd() {
        loader = new InterstitialLoader(activity, adUnitId, this);
        loader.resetState();
    }

    @Override
    public void onAdLoaded() {
        AdStateManager.getInstance(activity).onLoadEnd();
        adLoaded = true;
        UiUtils2.showMessage(activity, StringDecoder.d(12087));
        UiUtils2.setLoadState(activity, icon, true);
    }

    @Override
    public void onAdClose() {
        UiUtils2.showMessage(activity, StringDecoder.d(19568));
        adLoaded = false;
        UiUtils2.setLoadState(activity, icon, false);
    }

    @Override
    public void onAdFail(int code, String msg) {
        AdStateManager.getInstance(activity).onLoadEnd();
        adLoaded = false;
        showFailure(code, msg);
    }
}
