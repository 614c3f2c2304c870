package com.jalrilio.duanju.app

import android.annotation.SuppressLint
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.Utils
import com.danikula.myvideocache.HttpProxyCacheServer
import com.facebook.FacebookSdk
import com.hjq.http.EasyConfig
import com.hjq.language.MultiLanguages
import com.hjq.toast.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.model.RequestServer
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MaterialHeader
import com.jalrilio.duanju.other.SmartBallPulseFooter
import com.jalrilio.duanju.ui.home.cache.ProxyVideoCacheManager
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshHeader
import com.scwang.smart.refresh.layout.api.RefreshLayout
import evbelor.vfito.AppInitRunnable
import evbelor.vfito.RefreshFooterCreator
import io.reactivex.disposables.Disposable
import java.util.Locale
import java.util.UUID
import okhttp3.OkHttpClient

/**
 *    desc   : 应用入口: the manifest's application. It keeps the session state that the screens
 *             share (user id, coins, the unlock count of the play check) and sets up the libraries.
 */
class AppApplication : MyApplication() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        resetSession()
        initSdk(this)
        com.ironsource.adqualitysdk.sdk.IronSourceAdQuality.getInstance().initialize(this, packageName)
        com.ralnevan.insight.Npth.init(this, packageName, getString(R.string.crash_collector_host))
    }

    companion object {

        /** The running application; set in onCreate before anything else runs. */
        @get:JvmName("instanceValue")
        lateinit var instance: AppApplication

        @JvmStatic
        fun getInstance(): AppApplication = instance

        @get:JvmName("appValue")
        val app: AppApplication
            get() = instance

        @JvmStatic
        fun getApp(): AppApplication = instance

        @JvmStatic
        fun getAppContext(): Context = instance.applicationContext

        val sApplication: Application
            get() = instance

        /** The unlock count that the play check reports (0 or below: not checked or refused). */
        @get:JvmName("headerStyleValue")
        @set:JvmName("headerStyleSet")
        var headerStyle = 0

        @JvmStatic
        fun getHeaderStyle(): Int = headerStyle

        /** The same unlock count, as the long-drama page names it. */
        @JvmStatic
        fun getP2pState(): Int = headerStyle

        /** Set while the play check runs or after it passed. */
        var isDarkMode = false

        /** The play check's running subscription. */
        var initDisposable: Disposable? = null

        /** The signed-in user's id. */
        @get:JvmName("loadingStateValue")
        @set:JvmName("loadingStateSet")
        var loadingState = 0

        @JvmStatic
        fun getLoadingState(): Int = loadingState

        @JvmStatic
        fun setLoadingState(userId: Int) {
            loadingState = userId
        }

        /** The user's coins. */
        @get:JvmName("themeIndexValue")
        @set:JvmName("themeIndexSet")
        var themeIndex = 0

        /** The user's given (bonus) coins. */
        @get:JvmName("footerStyleValue")
        @set:JvmName("footerStyleSet")
        var footerStyle = 0

        @JvmStatic
        fun getThemeIndex(): Int = themeIndex

        @JvmStatic
        fun getFooterStyle(): Int = footerStyle

        @JvmStatic
        fun getGold(): Int = themeIndex

        @JvmStatic
        fun getGive(): Int = footerStyle

        /** Set when the player was opened from the navigation. */
        var isNavClick = false

        var isSwitch = 0

        private var proxyServer: HttpProxyCacheServer? = null

        @JvmStatic
        fun getOrCreateProxyServer(): HttpProxyCacheServer {
            if (proxyServer == null) {
                proxyServer = ProxyVideoCacheManager.getProxy(instance)
            }
            return proxyServer!!
        }

        /** The device id shown in the settings: ANDROID_ID, or an id made once and kept. */
        @SuppressLint("HardwareIds")
        @JvmStatic
        fun getDeviceId(): String {
            val androidId = Settings.Secure.getString(instance.contentResolver, Settings.Secure.ANDROID_ID)
            if (!androidId.isNullOrEmpty()) {
                return androidId
            }
            val key = instance.packageName + ".device_id"
            var id = SPUtils.getInstance().getString(key)
            if (id.isNullOrEmpty()) {
                id = UUID.randomUUID().toString()
                SPUtils.getInstance().put(key, id)
            }
            return id
        }

        /** The notification channel for push messages, made on first use. */
        @JvmStatic
        fun getChannelId(): String {
            val channelId = instance.packageName
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val manager = instance.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                if (manager.getNotificationChannel(channelId) == null) {
                    manager.createNotificationChannel(
                        NotificationChannel(channelId, instance.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT)
                    )
                }
            }
            return channelId
        }

        /** The language of the last entry of the language menu (Indonesian). */
        @JvmStatic
        fun createLocale(): Locale = Locale("in", "ID")

        /**
         * The refresh layouts' default footer. Its colours are hidden strings: where they do not
         * parse (the string pool is not in this build) the library's own classics footer stands in,
         * which, as the app's footer, takes the no-more-data state that the lists set.
         */
        @JvmStatic
        fun createFooter(context: Context, layout: RefreshLayout): RefreshFooter {
            return try {
                SmartBallPulseFooter(context)
            } catch (e: IllegalArgumentException) {
                ClassicsFooter(context)
            } catch (e: LinkageError) {
                // A colour in the class's static set-up: the class does not load at all.
                ClassicsFooter(context)
            }
        }

        /** The refresh layouts' default header; the library's own stands in as for the footer. */
        @JvmStatic
        fun createHeader(context: Context): RefreshHeader {
            return try {
                MaterialHeader(context)
            } catch (e: IllegalArgumentException) {
                com.scwang.smart.refresh.header.MaterialHeader(context)
            } catch (e: LinkageError) {
                // A colour in the class's static set-up: the class does not load at all.
                com.scwang.smart.refresh.header.MaterialHeader(context)
            }
        }

        @JvmStatic
        fun logFacebookStatus() {
            MLog.infoValue("facebook sdk initialized: " + FacebookSdk.isInitialized())
        }

        /**
         * A process starts with no session. Where the host keeps the loaded classes for the next
         * application (Robolectric starts one per test), the state of the one before is dropped.
         */
        private fun resetSession() {
            headerStyle = 0
            isDarkMode = false
            initDisposable?.dispose()
            initDisposable = null
            loadingState = 0
            themeIndex = 0
            footerStyle = 0
            isNavClick = false
            isSwitch = 0
            proxyServer = null
            FunUtil.initializing = false
            FunUtil.initCallBacks.clear()
        }

        /**
         * 初始化一些第三方框架
         */
        @JvmStatic
        fun initSdk(application: Application) {
            Utils.init(application)
            // Activity 栈管理初始化
            ActivityManager.getInstance().init(application)
            // 吐司工具类
            ToastUtils.init(application)
            // 语种切换
            MultiLanguages.init(application)
            // 深色模式
            DarkModeUtils.init()

            // 设置全局的 Header 构建器
            SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> createHeader(context) }
            // 设置全局的 Footer 构建器
            SmartRefreshLayout.setDefaultRefreshFooterCreator(RefreshFooterCreator())

            // 网络请求框架初始化
            EasyConfig.with(OkHttpClient.Builder().build())
                .setServer(RequestServer.instance)
                .into()

            Thread(AppInitRunnable()).start()
        }
    }
}
