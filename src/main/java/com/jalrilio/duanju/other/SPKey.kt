/*
 * String constants used as stable keys for locally stored settings and counters, plus a day-length
 * constant and a helper that formats the current time. Everything lives in the companion, so
 * callers use SPKey.NAME without creating an instance. The key values are what is actually written
 * to storage. Renaming a constant is harmless, but changing its string orphans any data already
 * saved under the old value.
 */
package com.jalrilio.duanju.other

import com.StringDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * The class has no instance state; the empty class only scopes the companion.
 */
class SPKey {
    companion object {

        /**
         * 设备Token
         */
        const val DEVICE_TOKEN: String = "device_token"

        const val LONG_AD_FREE_TIME: String = "long_ad_free_time"

        const val USER_AD_FREE_TIME: String = "user_ad_free_time"

        /**
         * 24 × 60 × 60 × 1000 = 86,400,000 ms; the L on the last factor makes the result a Long,
         * and the value also fits an Int.
         */
        const val ONE_DAY_MILLIS: Long = 24 * 60 * 60 * 1000L

        const val DOWNLOAD_NUM: String = "download_num"

        const val DOWNLOAD_KAN_NUM: String = "download_kan_num"

        /**
         * 长视频领取广告奖励的时间
         */
        const val LONG_REWARD_AD_CLOSE_TIME: String = "long_reward_ad_close_time"

        /**
         * 账号
         */
        const val ACCOUNT: String = "account"

        /**
         * 密码
         */
        const val PASSWORD: String = "password"

        /**
         * token
         */
        const val TOKEN: String = "token"

        /**
         *  官方群
         */
        const val OFFICIAL_GROUP: String = "official_group"

        /**
         * 分享的内容
         */
        const val SHARE_CONTENT: String = "share_content"

        /**
         * 分享的图片链接地址
         */
        const val SHARE_PIC_URL: String = "share_pic_url"


        /**
         * 分享的图片是否已保存的key前缀
         */
        const val SHARE_PIC_IS_SAVED_PREFIX: String = "share_pic_is_saved_"

        /**
         * 老用户默认展示的频道
         */
        const val OLD_USER_DEFAULT_FEED: String = "old_user_default_feed"

        /**
         * 分享的app的url地址
         */
        const val APP_SHARE_URL: String = "app_share_url"

        const val APPUACTIVE: String = "appuactive"

        const val CHARGE_APP_TYPE: String = "charge_app_type"

        const val CLOUD_URL: String = "cloud_url"

        /**
         * 云消息
         */
        const val CLOUD_MESSAGE: String = "cloud_message"

        /**
         * 网站
         */
        const val WEBSITE: String = "website"

        /**
         * 赠送的金币
         */
        const val GIVE_COIN: String = "give_coin"

        const val IS_GOLD_TOP_SHOW: String = "is_gold_top_show"

        /**
         * 金币
         */
        const val GOLD_COIN: String = "gold_coin"

        const val FILE_VIDEO_URL: String = "file_video_url"

        /**
         * 默认频道
         */
        const val DEFAULT_TAB: String = "default_tab"

        /**
         * p2p 的开关
         */
        const val P2P_ENABLE: String = "p2p_enable"

        /**
         * p2p
         */
        const val P2P_CONFIG: String = "p2p_config"

        const val IS_SHOW_TAB: String = "is_show_tab"

        const val IS_OPEN_PIP: String = "is_open_pip"

        /**
         * The stored value has no underscores, unlike the constant name, so both spellings must be
         * kept as they are.
         */
        const val PULL_PAY_CC: String = "pullpaycc"

        /**
         * 广告显示的次数
         */
        const val COLLECTION_AD_NUM: String = "collection_ad_num"

        const val COLLECTION_AD_LOOK_NUM: String = "collection_ad_look_num"

        /**
         * 存日期和时间的key
         */
        const val DAY_TIME: String = "day_time"

        const val SHOW_OPEN_SCREEN_AD_TIME: String = "show_open_screen_ad_time"

        /**
         * 免费短剧是否已经显示了小手激活
         */
        const val IS_SHOWN_SWIPE_GUIDE_FEED: String = "is_shown_swipe_guide_feed"

        /**
         * 播放短剧详情是否已经显示了小手激活
         */
        const val IS_SHOWN_SWIPE_GUIDE_DETAIL: String = "is_shown_swipe_guide_detail"

        const val AUTO_PLAY: String = "auto_play"

        const val LONG_DOWNLOAD_AD_UNLOCK_NUM: String = "long_download_ad_unlock_num"

        const val AD_UNLOCK_NUM_NEW: String = "ad_unlock_num_new"
        const val GAID: String = "gaid"
        const val IDFA: String = "idfa"

        const val MOVIE_SHOW_BUTTON: String = "movie_show_button"
        const val MOVIE_OPEN_TIP: String = "movie_open_tip"
        const val DATE_TASK_REFRESH: String = "date_task_refresh"
        const val COUT_DOWN: String = "cout_down"
        const val REFERRER_URL: String = "referrer_url"
        const val TASK_SIGN_DIALOG_DATE: String = "task_sign_dialog_date"
        const val ORDER_BUY_TYPE: String = "order_buy_type"
        const val PLAYER_POOL_NUM: String = "player_pool_num"

        /**
         * 打开应用的次数
         */
        const val LAUNCH_COUNT: String = "launch_count"
        /**
         * 预加载的视频URL前缀，后面拼接Key
         */
        const val PRELOAD_VIDEO_URL_PREFIX: String = "preload_video_url_"

        /**
         * A new SimpleDateFormat is built on each call because that class is not safe to share
         * between threads. Locale.US keeps digits and month names the same whatever the device
         * locale, and the pattern comes from StringDecoder.
         */
        fun getCurrentDate(): String {
            val dateFormat =
                SimpleDateFormat(StringDecoder.d(1260), Locale.US)
            // The zone is fixed instead of using the device default, so every device formats the
            // same instant alike; TimeZone.getTimeZone falls back to GMT for an unknown ID.
            dateFormat.timeZone = TimeZone.getTimeZone(StringDecoder.d(28250))
            return dateFormat.format(Date())
        }
    }

}
