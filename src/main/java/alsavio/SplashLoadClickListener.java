/*
 * Debug-screen button listener built on SectionClickListener for a reward video. loadAd builds a
 * new RewardVideoAdLoader2 with a DebugAdLoadCallback and resets it, showAd plays the cached
 * video, and toast text gets a decoded prefix.
 */
package alsavio;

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
public final class SplashLoadClickListener extends SectionClickListener {
    public ads.loader.RewardVideoAdLoader2 loader;
    public boolean loading = false;

    public SplashLoadClickListener(DebugToolActivity ctx, String adId, ImageView iconView) {
        super(ctx, adId, iconView);
    }

    // 已加载时再次点击 → 展示广告
    @Override
    public boolean isAdLoaded() {
        // Both the loading flag and a loader are required. showAd dereferences loader, so it
        // relies on this check passing first.
        return loading && loader != null;
    }

    @Override
    public void showAd() {
        loader.playCachedVideo();
    }

    // 否则 → 创建新的加载器并加载
    @Override
    public void loadAd() {
        // Each call builds a fresh loader, replacing any earlier one held in the field.
        loader = new ads.loader.RewardVideoAdLoader2(activity, adUnitId, new DebugAdLoadCallback(this));
        loader.resetState();
    }

    @Override
    public final void showToast(String msg) {
        UiUtils2.showMessage(activity, StringDecoder.d(62250).concat(msg));
    }
}
