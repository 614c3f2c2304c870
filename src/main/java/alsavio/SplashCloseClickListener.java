package alsavio;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.StringDecoder;
import com.yk.e.activity.DebugToolActivity;
import com.yk.e.callBack.MainNativeAdCallBack;

import ads.loader.NaturalAdLoader;

/**
 * The debug tool's natural native section: a click loads the unit's native ad, a click once it is
 * loaded puts its view in the screen's ad frame; its events are told on the screen and on the
 * section's status icon.
 */
public class SplashCloseClickListener extends SectionClickListener implements MainNativeAdCallBack {
    public NaturalAdLoader loader;
    public View adView;

    public SplashCloseClickListener(DebugToolActivity activity, String adUnitId, ImageView icon) {
        super(activity, adUnitId, icon);
    }

    @Override
    public boolean isAdLoaded() {
        return adView != null;
    }

    @Override
    public void showAd() {
        ViewGroup frame = ((DebugToolActivity) activity).layoutFrame;
        if (adView.getParent() instanceof ViewGroup) ((ViewGroup) adView.getParent()).removeView(adView);
        frame.removeAllViews();
        frame.addView(adView);
        frame.setVisibility(View.VISIBLE);
    }

    @Override
    public void loadAd() {
        loader = new NaturalAdLoader(activity, adUnitId, this);
        loader.resetState();
    }

    @Override
    public void onAdLoaded(View view) {
        AdStateManager.getInstance(activity).onLoadEnd();
        adView = view;
        UiUtils2.showMessage(activity, StringDecoder.d(12087));
        UiUtils2.setLoadState(activity, icon, view != null);
    }

    @Override
    public void onAdClose() {
        UiUtils2.showMessage(activity, StringDecoder.d(19568));
        if (adView != null && adView.getParent() instanceof ViewGroup) {
            ((ViewGroup) adView.getParent()).removeView(adView);
        }
        adView = null;
        UiUtils2.setLoadState(activity, icon, false);
    }

    @Override
    public void onAdFail(int code, String msg) {
        AdStateManager.getInstance(activity).onLoadEnd();
        adView = null;
        showFailure(code, msg);
    }
}
