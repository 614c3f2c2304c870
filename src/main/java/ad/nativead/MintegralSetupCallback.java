/*
 * Runs when Mintegral SDK setup reports back. On success it sizes the loader's ad area against a
 * dimension resource and the screen, then builds an MBNativeAdvancedHandler for the loader's unit
 * and placement ids, configures it and starts a load with the loader's listener. On failure it
 * reports the code and message through onFail.
 */
package ad.nativead;

import android.app.Activity;

import com.StringDecoder;
import com.mbridge.msdk.out.MBMultiStateEnum;
import com.mbridge.msdk.out.MBNativeAdvancedHandler;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.IDUtil;
import com.yk.ads.util.ScreenUtil;

public final class MintegralSetupCallback implements IComCallback {
    public final MintegralNativeLoader loader;
    public final Activity activity;;

    public MintegralSetupCallback(MintegralNativeLoader config, Activity activity) {
        this.loader = config;

        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        int loadingHeight = activity.getResources().getDimensionPixelOffset(IDUtil.getDimen(activity, StringDecoder.d(13067)));
        // A zero width is derived from the height, or a zero height from the width, using the
        // resource height; when both are set, only the width is recomputed.
        if (loader.widthPx == 0) {
            loader.widthPx = loader.heightPx * -1 / loadingHeight;
        } else if (loader.heightPx == 0) {
            loader.heightPx = loader.widthPx * loadingHeight / -1;
        } else {
            loader.widthPx = (int) (-1 * (loader.heightPx / (float) loadingHeight));
        }

        int screenWidth = ScreenUtil.getScreenWidth(loader.activity);
        // Clamping runs in this order: both sides zero falls back to the screen width, then a
        // width at or above the screen width is capped to it, then a height at or above the screen
        // height is capped, and the other side is recomputed at each step.
        if(loader.widthPx == 0 && loader.heightPx == 0) {
            loader.widthPx = screenWidth;
            loader.heightPx = loadingHeight * screenWidth / -1;
        }
        if (loader.widthPx >= screenWidth) {
            loader.widthPx = screenWidth;
            loader.heightPx = screenWidth * loadingHeight / -1;
        }
        int screenHeight = ScreenUtil.getScreenHeight(loader.activity);
        if (loader.heightPx >= screenHeight) {
            loader.heightPx = screenHeight;
            loader.widthPx = screenHeight * -1 / loadingHeight;
        }

        AdLog.d(StringDecoder.d(13048) + loader.widthPx);
        AdLog.d(StringDecoder.d(13049) + loader.heightPx);



        loader.nativeHandler = new MBNativeAdvancedHandler(
                activity,
                loader.unitId,
                loader.placementId);

        // The size given to the handler comes from the resource height alone, with the width 1.28
        // times it (100 px tall gives 128 px wide), not from widthPx and heightPx.
        int height = loadingHeight;
        int width = (int) (height * 1.28);
        loader.nativeHandler.setNativeViewSize(width, height);
        loader.nativeHandler.setCloseButtonState(MBMultiStateEnum.negative);
        loader.nativeHandler.setPlayMuteState(1);
        loader.nativeHandler.autoLoopPlay(3);
        loader.nativeHandler.setAdListener(loader.adListener);
        loader.nativeHandler.load();
    }

    @Override
    public void onFailed(int code, String msg) {
        loader.onFail(code + StringDecoder.d(18) + msg);
    }
}
