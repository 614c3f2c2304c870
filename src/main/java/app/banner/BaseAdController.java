/*
 * Base for third-party banner controllers. It holds the slot size and the show-callback switch,
 * and leaves loadAd to subclasses; onAdReady and reload do nothing by default.
 */
package app.banner;

import android.app.Activity;

import lorveno.AbstractAdView;
import lorveno.BannerRequest2;

/**
 * 第三方横幅广告的基类，只提供最通用的字段。
 */
public abstract class BaseAdController extends AbstractAdView {

    /** 是否启用曝光回调（onAdShow） */
    public boolean showCallbackEnabled = false;

    /** 广告位宽 */
    public int width;
    /** 广告位高 */
    public int height;

    public void onAdReady() {
    }

    public void reload() {
    }

    /** 真正发起广告请求（子类实现） */
    public abstract void loadAd(Activity activity, BannerRequest2 request);
}
