/*
 * Builds the settings screen: theme choice, cache size and clearing, update check, agreement and
 * about pages, account deletion and sign-out, plus a hidden tap counter that shows build details.
 * The int extra read in initView decides whether the delete and exit bars show; 0, which start
 * passes by default, hides both. Sign-out blanks the value stored under one decoded key and the
 * request header of the same name, then apiInit requests a new token, stores it back under that
 * key and finishes the screen. The update check runs once from initData and again on tap, and is
 * skipped whenever the is_google resource is true.
 */
package com.jalrilio.duanju.ui.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import android.view.Gravity
import android.view.View
import com.StringDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.InitApi
import com.jalrilio.duanju.http.api.UpgradeApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.manager.CacheDataManager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.dialog.MenuDialog
import com.jalrilio.duanju.ui.dialog.UpdateDialog
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction
import com.hjq.http.EasyConfig
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.layout.SettingBar
import com.hjq.widget.view.SwitchButton
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus

class SettingActivity : AppActivity(), SwitchButton.OnCheckedChangeListener {
    companion object {
        private const val LOGIN_STATE = "login_state"

        /**
         * Writes login_state under the same decoded key that initView reads back, so the two must
         * stay in step; omitting the argument passes 0.
         */
        fun startWithState(context: Context, login_state: Int = 0) {
            val intent = Intent(context, SettingActivity::class.java)
            intent.putExtra(StringDecoder.decode(88738), login_state)
            startActivitySafely(context, intent)
        }


        fun start(context: Context) = startWithState(context)


        /**
         * Logs a decoded message, then starts the activity; a null intent returns before anything
         * is started.
         */
        private fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }
    }

    private val daynightView: SettingBar? by lazy { findViewById(R.id.sb_setting_daynight) }
    private val stvNewView: ShapeTextView? by lazy { findViewById(R.id.stv_new) }
    private val updateView: SettingBar? by lazy { findViewById(R.id.sb_setting_update) }
    private val cleanCacheView: SettingBar? by lazy { findViewById(R.id.sb_setting_cache) }
    private val deleteView: SettingBar? by lazy { findViewById(R.id.sb_setting_delete) }
    private val exitView: SettingBar? by lazy { findViewById(R.id.sb_setting_exit) }
    private val versionView: SettingBar? by lazy { findViewById(R.id.sb_setting_version) }
    /**
     * Copied from the launch extra in initView; only 0 is treated specially, hiding the delete and
     * exit bars.
     */
    var login_state: Int = 0

    val COUNTS = 5 //表示点击次数

    val DURATION = (3 * 1000 // DURATION表示有效时间
            ).toLong()
    /**
     * Tap times for continuousEmptyClick, oldest at index 0 and newest at the end; it starts as
     * all zeros, so the check stays false until COUNTS taps have been recorded, unless uptime is
     * still below DURATION.
     */
    var mHits = LongArray(COUNTS)


    override fun getLayoutId(): Int {
        return R.layout.setting_activity
    }

    override fun initView() {
        setOnClickListener(
            R.id.sb_setting_daynight, R.id.sb_setting_update, R.id.sb_setting_agreement, R.id.sb_setting_about,
            R.id.sb_setting_cache, R.id.sb_setting_exit, R.id.sb_setting_delete, R.id.ll_view
        )
        // Missing extra falls back to 0, which hides both account bars below.
        login_state = intent.getIntExtra(StringDecoder.decode(88738), 0)
        if (login_state == 0) {
            deleteView?.visibility = View.GONE
            exitView?.visibility = View.GONE
        }
        val daynight =
            getString(if (DarkModeUtils.isDarkMode(this)) R.string.setting_night else R.string.setting_day) //判断白天或黑夜模式
        daynightView?.setRightText(daynight)
        // Label is a decoded prefix followed by the installed version name.
        versionView?.setRightText(StringDecoder.decode(5288) + AppUtils.getAppVersionName())

        // Same resource flag that makes apiUpgrade return early, so with it set the update entry
        // is hidden and no check is made.
        if (resources.getBoolean(R.bool.is_google)) {
            updateView?.visibility = View.GONE
        }

    }

    override fun initData() {
        // Cache size is read on the UI thread when the screen opens; the cache click refreshes it
        // after clearing.
        cleanCacheView?.setRightText(CacheDataManager.getCacheSize((this)))


        // Automatic check on open; a newer version shows the stv_new badge and the update dialog
        // without a tap.
        apiUpgrade()
    }

    @SuppressLint("NonConstantResourceId")
    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        when (view.id) {
            R.id.sb_setting_daynight -> {
                // The menu lists day then night, so the position handed to onSelected maps 0 to
                // day mode and 1 to night mode.
                MenuDialog.Builder(this)
                    .setList(R.string.setting_day, R.string.setting_night)
                    // 设置点击监听
                    .setListener(object : MenuDialog.OnListener<String> {
                        override fun onSelected(dialog: BaseDialog?, position: Int, t: String) {
                            daynightView?.setRightText(t)
                            when (position) {
                                0 -> DarkModeUtils.setDayMode(this@SettingActivity) // 0: 浅色模式
                                1 -> DarkModeUtils.setNightMode(this@SettingActivity) // 1: 深色模式
                            }
                            // Relaunches the app after the mode is stored so the new theme applies
                            // to every screen, not only this one.
                            AppUtils.relaunchApp(false)
                        }

                        override fun onCancel(dialog: BaseDialog?) {}
                    })
                    .setGravity(Gravity.BOTTOM) // 显示在底部
                    .setAnimStyle(AnimAction.ANIM_TOAST)
                    .show()
            }

            R.id.sb_setting_update -> {
                // Tap is dropped whenever isFastClick() is true, so repeated taps do not start
                // several upgrade requests.
                if (ButtonClickUtils.isFastClick()) {
                    return
                }
                apiUpgrade()
            }

            R.id.sb_setting_agreement -> {
                // Reads the stored base string under a decoded key; when empty nothing opens,
                // otherwise protocol_private is appended and the result opens in BrowserActivity.
                if (StringUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.decode(14769)))) {
                    return
                }
                BrowserActivity.start(
                    this,
                    "${SPUtils.getInstance().getString(StringDecoder.decode(14769))}${getString(R.string.protocol_private)}"
                )


            }

            R.id.sb_setting_about -> {
                startActivity(AboutActivity::class.java)
            }

            R.id.sb_setting_cache -> {
                // Glide's memory cache is cleared here on the UI thread, while its disk cache and
                // CacheDataManager's clear run on the worker thread, which Glide requires for
                // clearDiskCache.
                Glide.get(this).clearMemory()
                Thread {
                    CacheDataManager.clearCache(this@SettingActivity)
                    Glide.get(this@SettingActivity).clearDiskCache()
                    // Size label is refreshed through post only after both clears have finished.
                    post {
                        cleanCacheView?.setRightText(CacheDataManager.getCacheSize((this@SettingActivity)))
                    }

                }.start()
            }


            R.id.sb_setting_delete -> {
                DeleteActivity.start(this, object : DeleteActivity.OnListener {
                    override fun onDeleteSuccess() {
                        // A successful deletion reuses the exit handler, so the stored value is
                        // blanked and apiInit runs exactly as for sign-out.
                        exitView?.performClick()
                    }
                })
            }

            R.id.sb_setting_exit -> {
                // Blanks the stored value and the header first, so the InitApi call below is sent
                // without the previous one; false makes SPUtils apply rather than commit.
                SPUtils.getInstance().put(StringDecoder.decode(1571), "", false)
                EasyConfig.getInstance().addHeader(StringDecoder.decode(1571), "")
                apiInit()
            }

            R.id.ll_view -> {
                continuousEmptyClick()
            }
        }

    }

    override fun onCheckedChanged(button: SwitchButton, checked: Boolean) {
        toast(checked)
    }


    private fun apiInit() {
        showDialog()
        EasyHttp.post(this)
            .api(InitApi())
            .request(object : HttpCallbackProxy<HttpData<InitApi.Bean>>(this) {
                override fun onHttpSuccess(result: HttpData<InitApi.Bean>) {
                    super.onHttpSuccess(result)
                    // Header and stored value are updated only when a token comes back; without
                    // one they stay blank, but the screen still closes in onHttpEnd.
                    result.result?.user_info?.token?.apply {
                        EasyConfig.getInstance().addHeader(StringDecoder.decode(1571), this)
                        SPUtils.getInstance().put(
                            StringDecoder.decode(1571),
                            this,
                            false
                        )
                        exitView?.visibility = View.GONE
                        EventBus.getDefault().post(RefreshUserEvent(0))
                        EventBus.getDefault().post(RefreshTaskEvent(0))
                    }
                }

                // Runs when the request ends, after success or failure, so the progress dialog is
                // always hidden, the screen finishes and the exit toast shows.
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                    finish()
                    toast(getString(R.string.setting_exit_success))
                }
            })
    }

    private fun apiUpgrade() {
        if (resources.getBoolean(R.bool.is_google)) {
            return
        }
        EasyHttp.post(this)
            .api(UpgradeApi())
            .request(object : HttpCallbackProxy<HttpData<InitApi.UpgradeBean>>(this) {
                override fun onHttpSuccess(result: HttpData<InitApi.UpgradeBean>) {
                    super.onHttpSuccess(result)
                    // Responses not marked as succeeded are ignored, so no badge or dialog
                    // appears.
                    if (!result.isRequestSucceed) return
                    result.result?.apply {
                        val name = this
                        val version = name.version
                        val versionName = name.version_name
                        val details = name.text
                        // force_upgrade of 1 hides the dialog's close control.
                        val cancel = name.getForce_upgrade() == 1
                        val url = name.url
                        val md5 = name.md5_str
                        // Server version is compared with app_version_code parsed as an int, e.g.
                        // server 12 against local "10" shows the badge and dialog, while 10
                        // against 10 shows nothing.
                        if (version > getString(R.string.app_version_code).toInt()) {
                            stvNewView?.visibility = View.VISIBLE
                            UpdateDialog.Builder(this@SettingActivity)
                                .setName(versionName)
                                .setCloseHidden(cancel)
                                .setDetails(details)
                                .setUrl(url)
                                .setMd5(md5)
                                .checkDownloadedApk()
                        }
                    }

                }
            })
    }

    /**
     * Detects COUNTS taps within DURATION by shifting mHits left one slot and storing the newest
     * uptime at the end; uptimeMillis is used because it does not change when the user sets the
     * clock.
     */
    private fun continuousEmptyClick() {
        /*
        开机按下的时间为SystemClock.uptimeMillis(),是从开机到当前的时间(不包括休眠时间)，
        用户设置时间后会改变System.currentTimeMillis()
         */
        //将mHits数组的index = 1到index = mHits.length - 1的数据拷贝到mHits数组index = 0 到 index = mHits.length - 2

        System.arraycopy(mHits, 1, mHits, 0, mHits.size - 1)
        //实现左移，然后最后一个位置更新距离开机的时间，如果最后一个时间和最开始时间小于DURATION，即连续5次点击
        mHits[mHits.size - 1] = SystemClock.uptimeMillis()
        // True when the oldest of the last five taps is no more than 3000 ms old, e.g. taps at
        // 100000, 100500, 101000, 101500 and 102200 give 100000 >= 99200.
        if (mHits[0] >= SystemClock.uptimeMillis() - DURATION) {
            // Clearing the array means the next toast needs five fresh taps, not just one more.
            mHits = LongArray(COUNTS)//重新初始化数组
            val appId = getString(R.string.app_id)
            val deviceId = AppApplication.getDeviceId()
            val versionCode = getString(R.string.app_version_code)
            // Shows app id, device id and version code joined with decoded separators.
            ToastUtils.showShort(
                StringDecoder.decode(88739) + appId + StringDecoder.decode(88740) + deviceId +
                        StringDecoder.decode(88741) + versionCode + StringDecoder.decode(88742)
            )
        }
    }

}
