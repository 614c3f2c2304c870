package alsavio;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.StringDecoder;
import com.yk.e.activity.DebugToolActivity;

import ads.loader.SplashAdWrapper;

/**
 * The debug tool's splash section: a click loads the unit's splash into the screen's ad frame
 * (SplashAdListener hears it), a click once it is loaded shows it there.
 */
public class SplashScreen implements View.OnClickListener {
    public final Activity activity;
    public final String adUnitId;
    public final FrameLayout adContainer;
    public final ImageView statusIcon;
    public SplashAdWrapper loader;
    public boolean adLoaded;

    public SplashScreen(DebugToolActivity activity, String adUnitId, FrameLayout adContainer, ImageView statusIcon) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.adContainer = adContainer;
        this.statusIcon = statusIcon;
    }

    @Override
    public void onClick(View v) {
        if (adUnitId.isEmpty()) {
            showMessage(StringDecoder.d(40831));
            return;
        }
        if (adLoaded && loader != null) {
            adContainer.setVisibility(View.VISIBLE);
            loader.showAd();
            return;
        }
        AdStateManager.getInstance(activity).onLoadStart();
        loader = new SplashAdWrapper(activity, adUnitId, adContainer, new SplashAdListener(this));
        loader.resetState();
    }

    public void showMessage(String message) {
        UiUtils2.showMessage(activity, message);
    }
}
