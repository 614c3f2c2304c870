package com.jalrilio.duanju.longvideo.ad;

import android.app.Activity;

import kotlin.jvm.functions.Function0;

/**
 * 广告 SDK 抽象接口。
 */
public interface IAdSdk {

    /**
     * 展示激励广告
     * @param placeId  广告位 ID
     * @param activity 宿主 Activity
     * @param listener 展示/奖励/关闭回调
     */
    void showRewardedAd(String placeId, Activity activity, RewardedAdListener listener);

    /**
     * 预加载信息流广告
     */
    void loadNativeAd(String placeId, NativeAdListener listener);

    /**
     * 展示信息流广告
     */
    void showNativeAd(String placeId, Activity activity, Function0<Boolean> callback, NativeAdListener listener);

    /**
     * 释放全部资源
     */
    void release();

    /**
     * 广告是否已预加载就绪
     */
    boolean isAdReady(String placeId);

    /**
     * 预加载广告
     */
    void preloadAd();
}
