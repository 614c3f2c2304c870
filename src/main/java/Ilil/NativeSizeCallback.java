/*
 * After SDK initialisation for an MBridgeNativeAd, fits the owner's width and height to the
 * configured aspect ratio and the screen, using the same rules as NativeRenderTask. It logs the
 * result and posts MBridgeRenderTask to the UI thread, and an initialisation failure fails the
 * load with the code and message joined.
 */
package Ilil;

import adconfig.AdConfigData;

import android.app.Activity;

import com.StringDecoder;
import com.yk.e.inf.IComCallback;
import com.yk.ads.util.AdLog;
import com.yk.ads.util.ScreenUtil;

public final class NativeSizeCallback implements IComCallback {

    public final MBridgeNativeAd owner;

    public final Activity activity;

    public NativeSizeCallback(MBridgeNativeAd owner, Activity activity) {
        this.owner = owner;
        this.activity = activity;
    }

    @Override
    public void onFailed(int errorCode, String errorMsg) {
        owner.failLoad(errorCode + StringDecoder.d(18) + errorMsg);
    }

    @Override
    public void onSuccess() {
        AdConfigData config = owner.config;
        // 将给定宽高转化为合适的比例
        int given_w = (config == null || config.width == 0) ? 1000 : config.width, given_h = (config == null || config.height == 0) ? 570 : config.height;
        // Width 0 and height 570 with the default ratio give width 1000, which the screen caps
        // below may still reduce.
        if (owner.width == 0) {
            owner.width = owner.height * given_w / given_h;
        } else if (owner.height == 0) {
            owner.height = owner.width * given_h / given_w;
        } else {
            // Both set keeps the height, e.g. 300x200 at 1000:570 gives 200/570*1000 = 350.87,
            // truncated to 350.
            owner.width = (int) ((float) owner.height / given_h * given_w);
        }
        int screenWidth = ScreenUtil.getScreenWidth(owner.activity);
        if (owner.width == 0 && owner.height == 0) {
            owner.width = screenWidth;
            owner.height = screenWidth * given_h / given_w;
        }
        if (owner.width >= screenWidth) {
            owner.width = screenWidth;
            owner.height = screenWidth * given_h / given_w;
        }
        int screenHeight = ScreenUtil.getScreenHeight(owner.activity);
        if (owner.height >= screenHeight) {
            owner.height = screenHeight;
            owner.width = screenHeight * given_w / given_h;
        }
        AdLog.d(
                StringDecoder.d(13048) + owner.width
        );
        AdLog.d(
                StringDecoder.d(13049) + owner.height
        );
        // Posted through the stored activity, while the screen size was read from owner.activity.
        activity.runOnUiThread(new MBridgeRenderTask(this));
    }
}
