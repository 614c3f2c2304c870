package alsavio;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.StringDecoder;
import com.yk.e.activity.DebugToolActivity;

/**
 * 测试广告加载按钮点击监听器，负责：
 * <ul>
 *   <li>未加载时点击 → 创建加载器并加载广告</li>
 *   <li>已加载时再次点击 → 展示广告</li>
 * </ul>
 */
public final class SplashLoadClickListener implements View.OnClickListener {
    public ads.loader.RewardVideoAdLoader2 loader;
    public boolean loading = false;
    public final Activity activity;
    public final String adUnitId;
    public final ImageView icon;

    public SplashLoadClickListener(DebugToolActivity ctx, String adId, ImageView iconView) {
        this.activity = ctx;
        this.adUnitId = adId;
        this.icon = iconView;
    }

    @Override
    public void onClick(View v) {
        // An empty id only shows a toast and records no load start. A null id throws.
        if (adUnitId.isEmpty()) {
            showToast(StringDecoder.d(40831));
            return;
        }
        // 已加载时再次点击 → 展示广告
        if (loading && loader != null) {
            loader.playCachedVideo();
            return;
        }
        // 否则 → 创建新的加载器并加载
        AdStateManager.getInstance(activity).onLoadStart();
        loader = new ads.loader.RewardVideoAdLoader2(activity, adUnitId, new DebugAdLoadCallback(this));
        loader.resetState();
    }

    public final void showToast(String msg) {
        UiUtils2.showMessage(activity, StringDecoder.d(62250).concat(msg));
    }
}
