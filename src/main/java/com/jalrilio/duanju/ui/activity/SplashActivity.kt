package com.jalrilio.duanju.ui.activity

import android.text.TextUtils
import android.view.View
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.facebook.applinks.AppLinkData
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.hjq.http.config.IRequestApi
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.databinding.SplashActivityBinding
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.yk.e.`object`.AdInfo
import evbelor.vfito.DeferredLinkHandler
import evbelor.vfito.SplashViewHandler
import org.json.JSONObject

/**
 *    desc   : 闪屏界面 (the launcher): runs the app's init (InitApi through FunUtil.initApp), shows
 *             the splash ad in its container when one is configured, then opens Home.
 */
class SplashActivity : AppActivity() {

    companion object {

        /** Longest wait for the splash ad to show before Home opens without it. */
        private const val AD_WAIT_MILLIS = 5000L

        /** Clicks on the splash screen are only reported; they lead nowhere. */
        @JvmStatic
        fun consumeViewClick(view: View) {
            StatsUtil.trackViewClick(view)
        }

        /** Logs the deferred deep link that the install came with, if any. */
        @JvmStatic
        fun logDeferredDeepLink(appLinkData: AppLinkData?) {
            MLog.infoValue("deferred app link: " + appLinkData?.targetUri)
        }
    }

    private var binding: SplashActivityBinding? = null

    /** Set once Home has been opened, so that the ad callbacks and the time-out open it only once. */
    private var homeOpened = false

    private val goHomeRunnable = Runnable { goHome() }

    override fun getLayoutId(): Int = R.layout.splash_activity

    override fun initView() {
        binding = SplashActivityBinding.bind(contentView.getChildAt(0))
        val handler: (View) -> Any? = SplashViewHandler()
        binding?.rootLayout?.setOnClickListener { handler(it) }
    }

    override fun initData() {
        AppLinkData.fetchDeferredAppLinkData(this, DeferredLinkHandler())
        FunUtil.initApp(this, object : FunUtil.InitCallBack {
            override fun onInitFinished(success: Boolean) {
                if (isFinishing || isDestroyed) {
                    return
                }
                if (success) {
                    // The ad config's answer ends in onHttpEnd, which goes on to the splash ad.
                    FunUtil.fetchAdConfig(this@SplashActivity)
                } else {
                    showSplashAd()
                }
            }
        })
    }

    override fun onHttpEnd(api: IRequestApi) {
        super.onHttpEnd(api)
        if (api is AdConfigApi && !isFinishing && !isDestroyed) {
            showSplashAd()
        }
    }

    /**
     * The splash ad of the configured splash slot (ad_position_4, as the hot-start splash uses);
     * Home opens when the ad ends, fails or does not come in time. Once shown, the ad stays until
     * its close, skip or failure.
     */
    private fun showSplashAd() {
        postDelayed(goHomeRunnable, AD_WAIT_MILLIS)
        Admanager.initSdk { ready ->
            runOnUiThread {
                if (homeOpened || isFinishing || isDestroyed) {
                    return@runOnUiThread
                }
                val item = MineSpUtils.getAdConfig()?.ad_position_4?.firstOrNull()
                if (!ready || item == null || TextUtils.isEmpty(item.sdk_ad_id)) {
                    goHome()
                    return@runOnUiThread
                }
                val ad = Admanager.loadSplashAd(this, item, binding?.containerLayout, object : Admanager.SplashCallBack {
                    override fun onAdShow(info: AdInfo?) = removeCallbacks(goHomeRunnable)

                    override fun onAdClose() = goHome()

                    override fun onAdSkipped() = goHome()

                    override fun onAdFail(code: Int, msg: String?) = goHome()
                })
                if (ad == null) {
                    goHome()
                }
            }
        }
    }

    private fun goHome() {
        if (homeOpened || isFinishing || isDestroyed) {
            return
        }
        homeOpened = true
        removeCallbacks(goHomeRunnable)
        keepPushMessage()
        HomeActivity.start(this, HomeActivity.HomeTab.THEATER)
        finish()
    }

    /**
     * A push's tap (MyFirebaseMessagingService's notification, or one the system shows for the app
     * in the background) starts this screen with the message's data as string extras: they are
     * kept as the stored message, which the screen after the start opens (AppActivity.handleMessage).
     */
    private fun keepPushMessage() {
        val extras = intent?.extras ?: return
        val message = JSONObject()
        for (key in extras.keySet()) {
            val value = extras.get(key)
            if (value is String) message.put(key, value)
        }
        if (message.length() > 0) {
            SPUtils.getInstance().put(StringDecoder.decode(79338), message.toString(), false)
        }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return super.createStatusBarConfig()
            // 隐藏状态栏和导航栏
            .hideBar(BarHide.FLAG_HIDE_BAR)
    }

    override fun onBackPressed() {
        // 禁用返回键
    }

    override fun onDestroy() {
        removeCallbacks(goHomeRunnable)
        super.onDestroy()
        binding = null
    }
}
