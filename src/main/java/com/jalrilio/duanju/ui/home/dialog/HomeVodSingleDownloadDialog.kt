/*
 * Shows a bottom dialog for downloading one episode of a series, and offers a way into the
 * cached-downloads list. onCreate inflates the layout, binds the views and shows the current cache
 * state of the episode's secure m3u8 URL. A tap on the download row passes through
 * handleDownloadClick's checks in order. Once they pass, it calls startDownload, either directly
 * or through the long-drama ad helper's callback. startDownload updates the stored counters,
 * queues the task in the shared VideoCacheManager and reports stats.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.StringDecoder
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.longvideo.LongDramaDownloadAdHelper
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.onFunnelClick
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.jalrilio.duanju.widget.AppUtils
import java.util.Locale
import com.jalrilio.duanju.other.AppUtils as OtherAppUtils

/**
 * 单剧下载弹窗
 */
 class HomeVodSingleDownloadDialog (private val context: Context,var activity: AppActivity,var vodItem: VodItemBean,var vodCollection: VodCollectionBean,var cacheManager: VideoCacheManager)
    : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {

    /**
     * View references stay null until initViews runs in onCreate, so every access uses safe calls.
     */
    private var closeButton: ImageView? = null
    private var singleMovieDownloadLayout: LinearLayout? = null
    private var movieNameText: TextView? = null
    private var downloadStatusIcon: ImageView? = null
    private var cacheLookLayout: LinearLayout? = null
    private var availableSpaceText: TextView? = null

    private fun initViews(view: View) {
        closeButton = view.findViewById(R.id.iv_close)
        singleMovieDownloadLayout = view.findViewById(R.id.ll_single_movie_download)
        movieNameText = view.findViewById(R.id.tv_single_movie_name)
        downloadStatusIcon = view.findViewById(R.id.iv_single_movie_download_status)
        cacheLookLayout = view.findViewById(R.id.ll_cache_look)
        availableSpaceText = view.findViewById(R.id.tv_available_space)

        singleMovieDownloadLayout?.setOnClickListener(this)
        cacheLookLayout?.setOnClickListener(this)
        // The close button uses the funnel click helper, while the download and cache rows go
        // through onClick.
        closeButton?.onFunnelClick { this.dismiss() }

        // 显示可用存储空间
        val availableSpace = String.format(Locale.US, context.resources.getString(R.string.text_download_available_space) + StringDecoder.decode(19912), cacheManager.getAvailableSpace() / (1024.0 * 1024.0 * 1024.0))
        availableSpaceText?.text = availableSpace
    }

    /**
     * 刷新下载状态显示
     */
    private fun refreshDownloadStatus() {
        movieNameText?.text = vodItem.vod_name
        // A locked episode always shows the lock icon and never checks the cache, because the
        // download path refuses locked episodes anyway.
        if(vodCollection.is_locked() == 1){
            downloadStatusIcon?.visibility = View.VISIBLE
            downloadStatusIcon?.setImageResource(R.drawable.ic_home_vod_is_lock)
        }else{
            // The cache is keyed by the secure URL built from m3u8_url, so this lookup must match
            // the URL that startDownload submits.
            val downloadUrl = AppUtils.buildSecureUrl(vodCollection.m3u8_url)
            if (cacheManager.isTaskExists(downloadUrl)) {
                // 显示下载状态图标
                downloadStatusIcon?.visibility = View.VISIBLE

                // 检查是否下载完成
                if (cacheManager.isDownloadComplete(downloadUrl)) {
                    downloadStatusIcon?.setImageResource(R.drawable.ic_check_complete)
                } else {
                    downloadStatusIcon?.setImageResource(R.drawable.ic_is_download)
                }
            } else {
                // With no task for this URL, the icon is hidden, so only locked, downloading or
                // finished episodes show one.
                downloadStatusIcon?.visibility = View.GONE
            }
        }
    }

    /**
     * 设置窗口属性
     */
    private fun setupWindow() {
        window?.setGravity(Gravity.BOTTOM)
        val windowParams = window?.attributes

        // 设置宽度为屏幕宽度
        windowParams?.width = ViewGroup.LayoutParams.MATCH_PARENT

        // 设置高度为 500dp
        windowParams?.height = ConvertUtils.dp2px(500.0f)

        // 设置窗口属性
        window?.attributes = windowParams

        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    /**
     * The order matters here: the views are bound before setContentView, the status refresh needs
     * the bound fields, and the window attributes are set after the content exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化视图
        val view = View.inflate(context, R.layout.pop_layout_home_vod_single_download, null)
        // 初始化视图
        initViews(view)
        setContentView(view)
        // 刷新下载状态显示
        refreshDownloadStatus()
        // 设置窗口
        setupWindow()
    }

    override fun onStart() {
        super.onStart()
        // Shows and hides are reported with the same second argument, so each visible period
        // produces a start event and a stop event.
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.decode(890), StringDecoder.decode(42797))
    }

    override fun onStop() {
        // The hide event is reported before super.onStop.
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.decode(425), StringDecoder.decode(42797))
        super.onStop()
    }

    /**
     * 处理下载点击
     */
    fun handleDownloadClick() {
        // 防止快速点击
        if (ButtonClickUtils.isDoubleClick(R.id.ll_single_movie_download)) {
            // A rapid second tap on the download row is dropped here, before any toast or state
            // change.
            return
        }

        //视频是否锁定
        val isLock = vodCollection.is_locked() == 1
        if (isLock) {
            ToastUtils.showShort(activity.resources.getString(R.string.text_download_unlock))
            return
        }

        //网络是否可用
        val isNetworkAvailable: Boolean = NetworkUtils.isConnected()
        if (!isNetworkAvailable) {
            ToastUtils.showShort(activity.resources.getString(R.string.http_network_error))
            return
        }

        // 检查剩余下载次数
        val userDto: UserInfoBean? = MineSpUtils.getUserInfo()
        // A missing user counts as non-VIP.
        val isVip = userDto != null && userDto.is_vip() == 1 // 判断是否是VIP
        val isLongDrama = LongDramaDownloadAdHelper.isLongDrama(vodItem)
        // The per-user quota applies only to non-long-drama episodes for a known non-VIP user.
        // With a null user this check is skipped entirely, so download_nums 0 stops the user but
        // null does not.
        if (!isLongDrama && !isVip && userDto != null && userDto.getDownload_nums() < 1) {
            ToastUtils.showShort(context.resources.getString(R.string.text_download_user_limite))
            return
        }

        // 检查每日下载数量限制
        OtherAppUtils.resetDailyCountIfNewDay()
        val dailyDownloadCount: Int = OtherAppUtils.getDailyCount()
        val savedLimit: Int = OtherAppUtils.getSavedLimit()
        // With a limit of 5 and 5 downloads today, 5 - 5 = 0 stops the download; with 4 downloads,
        // 1 remains and it proceeds.
        if (savedLimit - dailyDownloadCount <= 0) {
            ToastUtils.showShort(context.resources.getString(R.string.text_download_limite))
            return
        }

        // 检查是否已经在缓存中
        val downloadUrl = AppUtils.buildSecureUrl(vodCollection.m3u8_url)
        if (cacheManager.isTaskExists(downloadUrl)) {
            // An existing task returns silently, with no toast and no counter change.
            return
        }

        if (isLongDrama) {
            // For long dramas, the download starts only when the helper invokes the callback.
            // dailyDownloadCount is the value captured before that wait.
            LongDramaDownloadAdHelper.requestDownload(activity, vodItem, vodCollection) {
                startDownload(downloadUrl, dailyDownloadCount, isVip, true)
            }
            return
        }

        startDownload(downloadUrl, dailyDownloadCount, isVip, false)
    }

    /**
     * The caller must have already passed handleDownloadClick's checks, because this method does
     * not repeat them.
     */
    fun startDownload(downloadUrl: String, dailyDownloadCount: Int, isVip: Boolean, isLongDramaDownload: Boolean) {
        // The user info is re-read here rather than passed in, so the quota update works on the
        // stored copy at the time the download starts.
        val userDto: UserInfoBean? = MineSpUtils.getUserInfo()

        // 更新每日下载数量
        SPUtils.getInstance().put(StringDecoder.decode(19910), dailyDownloadCount + 1, false)

        // 减少剩余下载次数
        if (!isLongDramaDownload && !isVip && userDto != null) {
            // This decrement mirrors the quota check: long-drama downloads, VIPs and missing users
            // keep their remaining count unchanged.
            userDto.setDownload_nums(userDto.getDownload_nums() - 1)
            MineSpUtils.saveObject(userDto)
        }

        // 更新下载状态显示
        downloadStatusIcon?.visibility = View.VISIBLE
        // The icon switches to downloading at once instead of calling refreshDownloadStatus,
        // because the task is only added further down.
        downloadStatusIcon?.setImageResource(R.drawable.ic_is_download)

        // 提交下载任务
        MLog.debugTagged(StringDecoder.decode(1369), "${StringDecoder.decode(42796)}$downloadUrl${StringDecoder.decode(1555)}${vodCollection.id}")

        // 直接下载
        val downloadInfo = VideoCacheManager.DownloadInfo(
            url = downloadUrl,
            title = vodItem.vod_name,
            episodeOrder = vodCollection.collection_order,
            episodeId = vodCollection.id,
            seriesId = vodCollection.vod_id.toString(),
            seriesCover = vodItem.vod_pic,
            dataInfo = GsonUtils.toJson(vodItem),
            createdAt = System.currentTimeMillis()
        )

        // The task is registered with addDownload before startDownload is called on the same info
        // object.
        cacheManager.addDownload(downloadInfo)
        cacheManager.startDownload(downloadInfo)

        val vodId = vodCollection.vod_id
        val collectionId = vodCollection.id
        val collectionOrder = vodCollection.collection_order
        // A null vod_type is reported as scene 0.
        val scene = vodItem.vod_type ?: 0
        StatsUtil.reportHomeVodDownload(activity, vodId, collectionId, collectionOrder, scene)
    }

    override fun onClick(v: View?) {
        // Every click on a non-null view is tracked before dispatch.
        v?.let { StatsUtil.trackViewClick(it) }
        when (v?.id) {
            R.id.ll_single_movie_download -> {
                handleDownloadClick()
            }
            // The dialog is dismissed first, so it does not stay on screen behind either
            // destination.
            R.id.ll_cache_look -> {
                // 关闭弹窗
                dismiss()

                // 检查是否需要检查VIP状态
                val sp = SPUtils.getInstance()
                val checkSingleMovieVip = sp.getInt(StringDecoder.decode(1397), 0)
                val userDto: UserInfoBean? = MineSpUtils.getUserInfo()
                // A stored flag of 0 skips the VIP gate. Otherwise only is_vip 1 opens the
                // download list, and a null user also fails the gate.
                if (checkSingleMovieVip == 0 || userDto?.is_vip() == 1) {
                    // 如果不需要检查VIP或者用户是VIP，跳转 到缓存列表
                    DownloadActivity.start(context)
                } else {
                    // 否则跳转到VIP购买页面
                    val nickname: String = userDto?.getNickname() ?: ""
                    // When the user is null, the VIP page gets an empty nickname, 0 and 0L.
                    val vip = userDto?.is_vip() ?: 0
                    val vipValidity = userDto?.getVip_validity() ?: 0L
                    VipActivity.launch(context, nickname, vip, vipValidity, true)
                }
            }
        }
    }
}
