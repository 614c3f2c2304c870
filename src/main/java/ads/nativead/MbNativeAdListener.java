/*
 * Turns Mintegral advanced native events into MbNativeAdLoader callback calls. On a successful
 * load it inflates a layout looked up by name and places the handler's ad view group inside its ad
 * container. It then sizes the root to the loader's width and height and hands the inflated view
 * to onAdLoaded. Clicks, closes and impressions are forwarded, and load failures go to
 * notifyLoadFailed.
 */
package ads.nativead;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.yk.ads.util.IDUtil;

import alsavio.AdUtils;

public final class MbNativeAdListener implements NativeAdvancedAdListener {
    public final MbNativeAdLoader adLoader;

    public MbNativeAdListener(MbNativeAdLoader mbNativeAdLoader) {
        adLoader = mbNativeAdLoader;
    }

    @Override
    public void closeFullScreen(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onClick(MBridgeIds mBridgeIds) {
        adLoader.callBack.onAdClick();
    }

    @Override
    public void onClose(MBridgeIds mBridgeIds) {
        adLoader.callBack.onAdClose();
    }

    @Override
    public void onLeaveApp(MBridgeIds mBridgeIds) {
    }

    @Override
    public void onLoadFailed(MBridgeIds mBridgeIds, String string) {
        adLoader.notifyLoadFailed(string);
    }

    @Override
    public void onLoadSuccessed(MBridgeIds mBridgeIds) {
        // With no handler on the loader, a success callback is ignored and neither a view nor a
        // failure is reported.
        if (adLoader.handler != null) {
            int mLayoutId = IDUtil.getLayoutID(adLoader.activity,
                StringDecoder.d(13039));
            View inflate = LayoutInflater.from(adLoader.activity).inflate(mLayoutId, null);

            View viewAll = (RelativeLayout) inflate.findViewById(IDUtil.getViewID(adLoader.activity,
                StringDecoder.d(13040)));

            ViewGroup adView = (LinearLayout) inflate.findViewById(IDUtil.getViewID(adLoader.activity,
                StringDecoder.d(13041)));

            // A missing ad view group is reported as a load failure instead of delivering an empty
            // container.
            if (adLoader.handler.getAdViewGroup() == null) {
                adLoader.notifyLoadFailed(StringDecoder.d(13043));
                return;
            }
            adView.addView(adLoader.handler.getAdViewGroup());

            // The parameters are taken from the viewAll child and cast to
            // LinearLayout.LayoutParams, then resized and set on the inflated root, so the root
            // takes the loader's size.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewAll.getLayoutParams();
            layoutParams.width = adLoader.width;
            layoutParams.height = adLoader.height;
            inflate.setLayoutParams(layoutParams);

            adLoader.callBack.onAdLoaded(inflate);
        }
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        MbNativeAdLoader mbNativeAdLoader = adLoader;
        // No SDK ad object is passed, so the AdInfo comes from adMeta alone.
        mbNativeAdLoader.callBack.onAdShow(AdUtils.toAdInfo(null, mbNativeAdLoader.adMeta));
    }

    @Override
    public void showFullScreen(MBridgeIds mBridgeIds) {
    }
}
