/*
 * Forwards MBridge native advanced events for one MBridgeNativeAd to the owner. A successful load
 * wraps the SDK's ad view in an inflated container sized to the owner's width and height. Failures
 * go to the owner's onLoadFailed, and impression, click and close become onAdShow, onAdClick and
 * onAdClose. Full-screen and leave-app events are ignored.
 */
package Ilil;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.StringDecoder;
import com.mbridge.msdk.out.MBridgeIds;
import com.mbridge.msdk.out.NativeAdvancedAdListener;
import com.yk.ads.util.IDUtil;

import alsavio.AdViewDestroyer;
import alsavio.AdUtils;

public final class MBridgeNativeListener implements NativeAdvancedAdListener {
    public final MBridgeNativeAd owner;

    public MBridgeNativeListener(MBridgeNativeAd owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadSuccessed(MBridgeIds ids) {
        // Without a handler the success event is dropped and nothing is reported.
        if (this.owner.handler != null) {
            int bannerLayoutID = IDUtil.getLayoutID(this.owner.activity, StringDecoder.d(13039));
            View view = LayoutInflater.from(this.owner.activity).inflate(bannerLayoutID, null);
            RelativeLayout relativeLayout = view.findViewById(IDUtil.getViewID(this.owner.activity, StringDecoder.d(13040)));
            LinearLayout linearLayout = view.findViewById(IDUtil.getViewID(this.owner.activity, StringDecoder.d(13041)));
            // A missing ad view group turns the success into a load failure.
            if (this.owner.handler.getAdViewGroup() == null) {
                String s = StringDecoder.d(13043);
                this.owner.onLoadFailed(s);
                return;
            }
            // The ad view group goes through AdViewDestroyer before it is attached to the inflated
            // LinearLayout.
            AdViewDestroyer.destroy(this.owner.handler.getAdViewGroup());
            linearLayout.addView(this.owner.handler.getAdViewGroup());
            // The cast needs the RelativeLayout's parent to be a LinearLayout; the owner's size is
            // then applied to the root view, which is what gets delivered.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            params.width = this.owner.width;
            params.height = this.owner.height;
            view.setLayoutParams(params);
            this.owner.callback.onAdLoaded(view);
        }
    }

    @Override
    public void onLogImpression(MBridgeIds mBridgeIds) {
        // The impression info is built with a null ad and only the owner's ad type.
        this.owner.callback.onAdShow(AdUtils.toAdInfo(null, this.owner.adType));
    }

    @Override
    public void closeFullScreen(MBridgeIds ids) {

    }

    @Override
    public void showFullScreen(MBridgeIds ids) {

    }

    @Override
    public void onLoadFailed(MBridgeIds ids, String message) {
        this.owner.onLoadFailed(message);
    }

    @Override
    public void onClick(MBridgeIds ids) {
        this.owner.callback.onAdClick();
    }

    @Override
    public void onLeaveApp(MBridgeIds ids) {

    }

    @Override
    public void onClose(MBridgeIds mBridgeIds) {
        this.owner.callback.onAdClose();
    }
}
