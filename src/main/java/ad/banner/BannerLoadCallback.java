/*
 * Sizes and loads a Google banner once initialization reports back. On failure the message goes to
 * the owning GoogleBannerAd's onInitFailed. On success it builds an AdView, derives width and
 * height from an aspect ratio, writes them into the owner and into the container's layout params,
 * then sends an ad request. The owner holds the shared state (unit id, configured size, listener,
 * log tag), and the new AdView is stored on it so lifecycle callbacks can reach it.
 */
package ad.banner;

import android.app.Activity;
import android.widget.LinearLayout;

import com.StringDecoder;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ScreenUtil;

public final class BannerLoadCallback implements IComCallback {

    public BannerLoadCallback(GoogleBannerAd prel, Activity activity, LinearLayout adContent) {
        this.owner = prel;
        this.activity = activity;
        this.adContent = adContent;
    }

    public final GoogleBannerAd owner;
    public final Activity activity;
    public final LinearLayout adContent;

    @Override
    public void onFailed(int code, String msg) {
        owner.onInitFailed(msg);
    }

    @Override
    public void onSuccess() {
        owner.googleAdView = new AdView(activity);
        owner.googleAdView.setAdUnitId(owner.adUnitId);
        owner.googleAdView.setAdSize(AdSize.LARGE_BANNER);

        // The aspect ratio defaults to 1000:570 unless the config supplies nonzero values, which
        // keeps the divisions below away from zero.
        int side = 1000;
        if (owner.adConfig != null && owner.adConfig.aspectWidth != 0) {
            side = owner.adConfig.aspectWidth;
        }
        int side1 = 570;
        if (owner.adConfig != null && owner.adConfig.aspectHeight != 0) {
            side1 = owner.adConfig.aspectHeight;
        }
        // A zero width is derived from the height and a zero height from the width; when both are
        // set, the width is recomputed from the height, e.g. height 285 at 1000:570 gives width
        // 500.
        if (owner.width == 0) {
            owner.width = owner.height * side / side1;
        } else if (owner.height == 0) {
            owner.height = owner.width * side1 / side;
        } else {
            owner.width = (int) ((float) owner.height / side1 * side);
        }
        int screenWidth = ScreenUtil.getScreenWidth(activity);
        // Both still zero means no size was configured, so the banner takes the full screen width.
        if (owner.width == 0 && owner.height == 0) {
            owner.width = screenWidth;
            owner.height = screenWidth * side1 / side;
        }
        // Clamps to the screen width and then the screen height, keeping the ratio each time; the
        // height check runs last, so it wins when both overflow.
        if (owner.width >= screenWidth) {
            owner.width = screenWidth;
            owner.height = screenWidth * side1 / side;
        }
        int screenHeight = ScreenUtil.getScreenHeight(activity);
        if (owner.height >= screenHeight) {
            owner.height = screenHeight;
            owner.width = screenHeight * side / side1;
        }
        AdLog.d(owner.logTag, StringDecoder.decode(13048) + owner.width);
        AdLog.d(owner.logTag, StringDecoder.decode(13049) + owner.height);

        LinearLayout.LayoutParams lP = (LinearLayout.LayoutParams) adContent.getLayoutParams();
        lP.width = owner.width;
        lP.height = owner.height;

        owner.adView.setLayoutParams(lP);

        // The container is cleared first so the new AdView is its only child.
        adContent.removeAllViews();
        adContent.addView(owner.googleAdView);
        // The listener is attached before loadAd so the owner's listener receives the result of
        // this request.
        owner.googleAdView.setAdListener(owner.listener);

        AdRequest adRequest = new AdRequest.Builder().build();
        owner.googleAdView.loadAd(adRequest);
    }
}
