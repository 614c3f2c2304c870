/*
 * Base activity for the app's screens. During layout setup it wires the title bar listener and the
 * immersive status bar, it plays slide animations when activities open and close, and it wraps the
 * context for the chosen language. A counted wait dialog appears after a 300 ms delay and stays
 * open until every showDialog call has been matched by hideDialog. On each resume, unless the
 * subclass's simple name matches one decoded name, it reads a cached push message from SPUtils,
 * parses it with Gson, reports it, routes to a screen by its data_type, and then clears the stored
 * value.
 */
package com.jalrilio.duanju.app

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.annotation.CallSuper
import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.TitleBarAction
import com.jalrilio.duanju.action.ToastAction
import com.jalrilio.duanju.http.api.CloudMessageBean
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.ContainerActivity
import com.jalrilio.duanju.ui.activity.GoodsActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedbackRecordActivity
import com.jalrilio.duanju.ui.dialog.WaitDialog
import com.jalrilio.duanju.ui.fragment.TaskFragment
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.gyf.immersionbar.ImmersionBar
import com.hjq.bar.TitleBar
import com.hjq.base.BaseActivity
import com.hjq.base.BaseDialog
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.OnHttpListener
import com.hjq.language.MultiLanguages
import com.hjq.toast.ToastUtils
import com.safedk.android.utils.Logger

/**
 *    desc   : 业务 Activity 基类
 */
abstract class AppActivity : BaseActivity(), ToastAction, TitleBarAction, OnHttpListener<Any> {

    /** 标题栏对象  */
    private var titleBar: TitleBar? = null

    /** 状态栏沉浸  */
    private var immersionBar: ImmersionBar? = null

    /** 等待对话框  */
    private var dialog: BaseDialog? = null

    /** 对话框数量  */
    private var dialogCount = 0

    /**
     * 初始化布局
     */
    @CallSuper
    override fun initLayout() {
        // The base layout step runs first because getTitleBar below looks up the title bar in
        // contentView.
        super.initLayout()

        // 初始化标题栏
        val titleBar: TitleBar? = getTitleBar()
        // Registering this activity routes title bar clicks to onLeftClick, onRightClick and
        // onTitleClick below.
        titleBar?.setOnTitleBarListener(this)

        // 初始化沉浸式状态栏
        if (isStatusBarEnabled()) {
            // 初始化状态栏配置
            getStatusBarConfig().init()
            if (titleBar != null) {
                // 设置标题栏沉浸
                ImmersionBar.setTitleBar(this, titleBar)
            }
        }
    }

    override fun finish() {
        super.finish()
        // Closing plays the left animation pair, which mirrors the right pair used when an
        // activity is started.
        overridePendingTransition(
            R.anim.left_in_activity,
            R.anim.left_out_activity
        )

    }

    override fun onDestroy() {
        super.onDestroy()
        // The dialog is dismissed only if it is visible, and then all cached references are
        // dropped so nothing holds them after destruction.
        if (isShowDialog) {
            dialog?.dismiss()
        }
        dialog = null
        titleBar = null
        immersionBar = null
    }

    override fun attachBaseContext(newBase: Context) {
        // MultiLanguages.attach wraps the context so that resources resolve in the language the
        // app has selected.
        super.attachBaseContext(MultiLanguages.attach(newBase))
    }

    /**
     * 重写startActivityForResult方法
     */
    override fun startActivityForResult(intent: Intent, requestCode: Int, options: Bundle?) {
        Logger.d(StringDecoder.decode(48392))
        super.startActivityForResult(intent, requestCode, options)
        // Plain startActivity calls on an Activity pass through startActivityForResult, so
        // startContainerActivity and other launches also get this animation.
        overridePendingTransition(R.anim.right_in_activity, R.anim.right_out_activity)

    }

    /**
     * 显示等待对话框
     */
    open fun showDialog() {
        if (isFinishing || this.isDestroyed) return
        // 延迟显示，过滤频繁弹出和关闭对话框
        ++dialogCount
        postDelayed({ // 如果还有未关闭的显示请求
            if (dialogCount > 0) { // 再判断一次 activity 是否已经销毁了
                // The activity may have started finishing during the 300 ms delay, so the check is
                // repeated here.
                if (isFinishing || this.isDestroyed) {
                    return@postDelayed
                }
                // The dialog is built once and reused for every later show.
                if (dialog == null) {
                    dialog = WaitDialog.Builder(this)
                        .setCancelable(true)
                        .create()
                }
                // Several delayed tasks can fire, so show is skipped when the dialog is already
                // visible.
                if (!dialog!!.isShowing) {
                    dialog!!.show()
                }
            }
        }, 300)
    }

    /**
     * 隐藏等待对话框
     */
    open fun hideDialog() {
        // Once the activity is finishing, the counter is left unchanged and onDestroy handles
        // dismissal.
        if (isFinishing||this.isDestroyed) return
        if (dialogCount > 0) {
            --dialogCount
        }
        // Dismissal waits for the count to reach zero, so overlapping loads keep one dialog open
        // until the last of them finishes.
        if (dialogCount == 0 && dialog != null && dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * 当前加载对话框是否在显示中
     */
    open val isShowDialog: Boolean
        get() = if (dialog != null && dialog!!.isShowing) {
            true
        } else {
            false
        }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * [OnHttpListener]
     */
    override fun onHttpStart(api: IRequestApi) {
        super<OnHttpListener>.onHttpStart(api)
    }

    /**
     * These callbacks are empty defaults that subclasses override.
     */
    override fun onHttpSuccess(result: Any) {}

    override fun onHttpFail(throwable: Throwable) {}

    override fun onHttpEnd(api: IRequestApi) {}

    /**
     * [TitleBarAction]
     */
    override fun getTitleBar(): TitleBar? {
        // The title bar is looked up from contentView and cached. While the lookup yields null, it
        // is repeated on every call.
        if (titleBar == null) {
            titleBar = obtainTitleBar(contentView)
        }
        return titleBar
    }

    override fun setTitle(titleId: Int) {
        // This resolves the string resource and then delegates, so the window title and the title
        // bar both update.
        setTitle(getString(titleId))
    }

    override fun setTitle(title: CharSequence?) {
        super<BaseActivity>.setTitle(title)
        // When the layout has no title bar, only the activity title changes.
        getTitleBar()?.setTitle(title)
    }

    /**
     * 是否使用沉浸式状态栏
     */
    open fun isStatusBarEnabled(): Boolean = true

    /**
     * 是否使用状态栏深色字体
     */
    open fun isStatusBarDarkFont(): Boolean = true

    /**
     * 状态栏沉浸的配置对象
     */
    open fun getStatusBarConfig(): ImmersionBar {
        if (immersionBar == null) {
            immersionBar = createStatusBarConfig()
        }
        // This is non-null because it was assigned just above whenever it was missing.
        return immersionBar!!
    }

    /**
     * 初始化沉浸式状态栏
     */
    open fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this) // 深色模式下状态栏字体为浅色
            .statusBarDarkFont(!DarkModeUtils.isDarkMode(this), 0.2f)
            // 指定导航栏背景颜色
            .navigationBarColor(R.color.common_primary_color)
            // 状态栏字体和导航栏内容自动变色，必须指定状态栏颜色和导航栏颜色才可以自动变色
            .autoDarkModeEnable(true, 0.2f)
    }

    override fun toast(id: Int) {
        ToastUtils.show(id)
    }

    override fun toast(text: CharSequence?) {
        ToastUtils.show(text)
    }

    override fun toast(`object`: Any?) {
        ToastUtils.show(`object`)
    }

    /**
     * These overrides only forward to TitleBarAction's default implementations.
     */
    override fun getLeftTitle(): CharSequence? {
        return super<TitleBarAction>.getLeftTitle()
    }

    override fun setLeftTitle(id: Int) {
        super<TitleBarAction>.setLeftTitle(id)
    }

    override fun setLeftTitle(text: CharSequence?) {
        super<TitleBarAction>.setLeftTitle(text)
    }

    override fun setLeftIcon(id: Int) {
        super<TitleBarAction>.setLeftIcon(id)
    }

    override fun setLeftIcon(drawable: Drawable?) {
        super<TitleBarAction>.setLeftIcon(drawable)
    }

    override fun getLeftIcon(): Drawable? {
        return super<TitleBarAction>.getLeftIcon()
    }

    override fun getRightTitle(): CharSequence? {
        return super<TitleBarAction>.getRightTitle()
    }

    override fun setRightTitle(id: Int) {
        super<TitleBarAction>.setRightTitle(id)
    }

    override fun setRightTitle(text: CharSequence?) {
        super<TitleBarAction>.setRightTitle(text)
    }

    override fun setRightIcon(id: Int) {
        super<TitleBarAction>.setRightIcon(id)
    }

    override fun setRightIcon(drawable: Drawable?) {
        super<TitleBarAction>.setRightIcon(drawable)
    }

    override fun getRightIcon(): Drawable? {
        return super<TitleBarAction>.getRightIcon()
    }

    override fun onLeftClick(view: View) {
        // The click is recorded before back navigation runs.
        StatsUtil.trackViewClick(view)
        onBackPressed()
    }

    override fun onRightClick(view: View) {
        super<TitleBarAction>.onRightClick(view)
    }

    override fun onTitleClick(view: View) {
        super<TitleBarAction>.onTitleClick(view)
    }

    /**
     * Router and args are always put, and args may be null. The bundle extra is added only when a
     * bundle is given.
     */
    fun startContainerActivity(router: String, args: String?, bundle: Bundle?) {
        val intent = Intent(this, ContainerActivity::class.java)
        intent.putExtra(StringDecoder.decode(1399), router)
        intent.putExtra(StringDecoder.decode(1400), args)
        if(null!=bundle)
            intent.putExtra(StringDecoder.decode(1403),bundle)
        Logger.d(StringDecoder.decode(1394))
        startActivity(intent)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        if (javaClass.simpleName != StringDecoder.decode(1315))
            handleMessage() // 处理缓存的推送消息
    }

    private fun handleMessage() {
        // A missing or empty value means no push message is pending.
        val cloudMessage = SPUtils.getInstance().getString(StringDecoder.decode(79338))
        if (!TextUtils.isEmpty(cloudMessage)) {
            try {
                val cloudMessageBean = GsonUtils.fromJson(cloudMessage, CloudMessageBean::class.java)
                // Reporting happens before routing, for every message that parses, including types
                // that match no branch.
                StatsUtil.reportNotificationAction(this , cloudMessageBean.push_id , cloudMessageBean.data_type,StringDecoder.decode(1843))
                // A data_type matching no branch is ignored, but the finally block still clears
                // it.
                when (cloudMessageBean.data_type) {
                    StringDecoder.decode(1843) -> { // 商品
                        // A null goods_id throws here. The exception is caught below and the
                        // stored message is still cleared.
                        GoodsActivity.start(this , cloudMessageBean.goods_id!!)
                    }
                    StringDecoder.decode(704) -> { // 任务
                        HomeActivity.start(this , TaskFragment::class.java)
                    }
                    StringDecoder.decode(21) -> { // 点播
                        // The routing is wrapped in a lambda so that both branches below can share
                        // it.
                        val callback = { handleVodMessage(this, cloudMessageBean) }
                        // When headerStyle is zero or less, routing waits for the
                        // FunUtil.startP2pCheck callback. The callback runs whatever Boolean it
                        // receives, but only while the activity is alive.
                        if(AppApplication.headerStyle<=0) {
                            FunUtil.startP2pCheck(this) { p: Boolean ->
                                if (!isFinishing && !isDestroyed) {
                                    callback()
                                }
                            }
                        } else {
                            callback()
                        }
                    }
                    StringDecoder.decode(5287) -> {
                        FeedbackRecordActivity.start(this)
                    }
                    else -> {}
                }
            } catch (e: Exception) {
                // Gson parse errors and failures thrown while routing synchronously end up here
                // and are logged.
                MLog.errorValue(StringDecoder.decode(79337) + e.message)
            } finally {
                // Clearing runs in finally, so each stored message is handled at most once even if
                // it fails. Passing false makes SPUtils apply the change rather than commit it
                // synchronously.
                SPUtils.getInstance().put(
                    StringDecoder.decode(79338),
                    "",
                    false
                )
            }
        }
    }

    private fun handleVodMessage(activity: AppActivity, cloudMessage: CloudMessageBean){
        // A null vod_id or collection_id becomes 0 before it is passed to the detail screen.
        HomeVodCacheDetailActivity.start(
            activity ,
            cloudMessage.vod_id?.toInt()?:0,
            true,
            cloudMessage.collection_id?.toInt()?:0,
            0L , false , false
        )

    }

}
