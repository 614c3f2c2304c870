package com.jalrilio.duanju.longvideo.ad;

/**
 * 激励广告统一回调
 */
public interface RewardedAdListener {

    /** 广告展示回调 */
    void onAdShow();

    /** 获得奖励回调 */
    void onReward();

    /** 广告关闭回调 */
    void onAdClose();

    /** 广告错误回调 */
    void onAdError(AdException error);
}
