/*
 * Continues a Mintegral native load once SDK initialization reports back. On failure, the code and
 * message are joined and passed to the loader. On success, it computes a view size from the
 * configured aspect ratio and the screen, then builds, configures and starts an
 * MBNativeAdvancedHandler. The handler is stored on the loader, where its lifecycle listener can
 * reach it.
 */
package ad.nativecards;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ScreenUtil;

import adconfig.AdConfigData;

public final class MintegralLoadCallback implements IComCallback {
    public final MintegralNativeAd loader;
    public final Activity activity;

    public MintegralLoadCallback(MintegralNativeAd mintegralNativeAd, Activity activity) {
        this.loader = mintegralNativeAd;
        this.activity = activity;
    }

    @Override
    public final void onFailed(int i, String str) {
        this.loader.notifyLoadFailed(i + StringDecoder.d(18) + str);
    }

    @Override
    public final void onSuccess() {
        int ratioWidth;
        int ratioHeight;
        // Aspect ratio from the config, 1000:570 when unset
        AdConfigData adConfigData = this.loader.adConfig;
        if (adConfigData == null || (ratioWidth = adConfigData.ratioWidth) == 0) {
            ratioWidth = 1000;
        }
        AdConfigData adConfigData2 = this.loader.adConfig;
        if (adConfigData2 == null || (ratioHeight = adConfigData2.ratioHeight) == 0) {
            ratioHeight = 570;
        }
        if (this.loader.width == 0) {
            // With ratio 1000:570 and height 285, width becomes 285*1000/570 = 500. If both sizes
            // are 0, the result stays 0 and is filled from the screen width below.
            this.loader.width = (this.loader.height * ratioWidth) / ratioHeight;
        } else if (this.loader.height == 0) {
            this.loader.height = (this.loader.width * ratioHeight) / ratioWidth;
        } else {
            // When both sizes are set, height is kept and width is recomputed from it, so height
            // 570 gives width 1000 whatever width was requested.
            this.loader.width = (int) (ratioWidth * ((float) this.loader.height / ratioHeight));
        }
        // Keep the ad within the screen bounds
        int screenWidth = ScreenUtil.getScreenWidth(this.loader.activity);
        if (this.loader.width == 0 && this.loader.height == 0) {
            this.loader.width = screenWidth;
            this.loader.height = (screenWidth * ratioHeight) / ratioWidth;
        }
        // Width is clamped before height, so a screen-limited size can be reduced again if its
        // height still exceeds the screen. For example, a 1080-wide screen at 1000:570 gives
        // 1080x615.
        if (this.loader.width >= screenWidth) {
            this.loader.width = screenWidth;
            this.loader.height = (screenWidth * ratioHeight) / ratioWidth;
        }
        int screenHeight = ScreenUtil.getScreenHeight(this.loader.activity);
        if (this.loader.height >= screenHeight) {
            this.loader.height = screenHeight;
            this.loader.width = (screenHeight * ratioWidth) / ratioHeight;
        }
        AdLog.d(StringDecoder.d(13048) + this.loader.width);
        AdLog.d(StringDecoder.d(13049) + this.loader.height);
        this.loader.nativeHandler = new MBNativeAdvancedHandler(this.activity, this.loader.slotId, this.loader.extraInfo);
        // The native view width is height × 1.28, independent of the loader's width field; height
        // 615 gives 787.
        this.loader.nativeHandler.setNativeViewSize((int) (this.loader.height * 1.28d), this.loader.height);
        this.loader.nativeHandler.setCloseButtonState(MBMultiStateEnum.negative);
        if (this.loader.voiceEnabled) {
            this.loader.nativeHandler.setPlayMuteState(2);
        } else {
            this.loader.nativeHandler.setPlayMuteState(1);
        }
        this.loader.nativeHandler.autoLoopPlay(3);
        this.loader.nativeHandler.setAdListener(this.loader.loadListener);
        this.loader.nativeHandler.load();
    }
}
