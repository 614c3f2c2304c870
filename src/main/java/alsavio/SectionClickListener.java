package alsavio;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.yk.e.object.AdInfo;

/**
 * A debug tool section's click: an empty unit only says so, a loaded ad is shown, else the unit
 * loads (the section's icon is marked when it has loaded). A shown or clicked ad and a failure are
 * told on the screen.
 */
public abstract class SectionClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String adUnitId;
    public final ImageView icon;

    public SectionClickListener(Activity activity, String adUnitId, ImageView icon) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.icon = icon;
    }

    public abstract boolean isAdLoaded();

    public abstract void showAd();

    public abstract void loadAd();

    public void showToast(String msg) {
        UiUtils2.showMessage(activity, msg);
    }

    public void showFailure(int code, String msg) {
        showToast(new StringBuilder(StringDecoder.d(62245)).append(code).append(StringDecoder.d(62246)).append(msg).toString());
    }

    public void onAdShow(AdInfo info) {
        showToast(StringDecoder.d(19570));
    }

    public void onAdClick() {
        showToast(StringDecoder.d(19567));
    }

    @Override
    public void onClick(View v) {
        // An empty id only shows a toast and records no load start. A null id throws.
        if (adUnitId.isEmpty()) {
            showToast(StringDecoder.d(40831));
            return;
        }
        if (isAdLoaded()) {
            showAd();
            return;
        }
        AdStateManager.getInstance(activity).onLoadStart();
        loadAd();
    }
}
