package alsavio;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yk.e.activity.DebugToolActivity;

import ads.loader.SplashAdWrapper;

/**
 * The debug tool's splash section: a click loads the unit's splash into the screen's ad frame
 * (SplashAdListener hears it), a click once it is loaded shows it there.
 */
public class SplashScreen extends SectionClickListener {
    public final FrameLayout adContainer;
    public final ImageView statusIcon;
    public SplashAdWrapper loader;
    public boolean adLoaded;

    public SplashScreen(DebugToolActivity activity, String adUnitId, FrameLayout adContainer, ImageView statusIcon) {
        super(activity, adUnitId, statusIcon);
        this.adContainer = adContainer;
        this.statusIcon = statusIcon;
    }

    @Override
    public boolean isAdLoaded() {
        return adLoaded && loader != null;
    }

    @Override
    public void showAd() {
        adContainer.setVisibility(View.VISIBLE);
        loader.showAd();
    }

    @Override
    public void loadAd() {
        loader = new SplashAdWrapper(activity, adUnitId, adContainer, new SplashAdListener(this));
        loader.resetState();
    }

    public void showMessage(String message) {
        showToast(message);
    }
}
