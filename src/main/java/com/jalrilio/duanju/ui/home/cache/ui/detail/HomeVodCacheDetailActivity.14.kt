package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder.d
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.Log
import com.jalrilio.duanju.app.MyApplication
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.database.table.LookHistoryEntry
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.funnelClick
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.SimpleDialogUtil
import com.safedk.android.utils.Logger
import com.yk.e.`object`.AdInfo

/**
 * Detail page for a cached series. The start overloads differ only in which extras they put on the
 * intent, and all of them share the vod_id key.
 */
class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(),
    View.OnClickListener {
    companion object {
        fun getActiveInstanceHashCode(): Int = activeInstanceHashCode
        fun setActiveInstanceHashCode(value: Int) {
            activeInstanceHashCode = value
        }
        /**
         * Stays 0 until a caller sets it.
         */
        private var activeInstanceHashCode: Int = 0
        fun startActivityChecked(context: Context, intent: Intent?) {
            Logger.d(d(241))
            // A null intent starts nothing.
            if (intent != null) {
                context.startActivity(intent)
            }
        }

        @Log
        fun start(
            context: Context,
            vod_id: Int,
        ) {
            // Finishes any open instance of this page before starting a new one, so only the
            // newest stays.
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                // The fade transition needs an Activity. With any other Context the default
                // animation is used.
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        @Log
        fun start(
            context: Context,
            vod_id: Int,
            vod_bean: VodItemBean,
            index: Int,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            intent.putExtra(d(1359), vod_bean)
            intent.putExtra(d(1360), index)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        @Log
        fun start(
            context: Context,
            vod_id: Int,
            recommend: VodRecommendBean,
            isDetailSkip: Boolean,
            position: Int,
            lastTime: Long,
            isSelectorSkip: Boolean,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            intent.putExtra(d(1361), recommend)
            intent.putExtra(d(1362), isDetailSkip)
            intent.putExtra(d(1360), position)
            intent.putExtra(d(1363), lastTime)
            intent.putExtra(d(1364), isSelectorSkip)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }

        @Log
        fun start(
            context: Context,
            vod_id: Int,
            isDetailSkip: Boolean,
            position: Int,
            lastTime: Long,
            isSelectorSkip: Boolean,
            isSeamlessSkip: Boolean,
        ) {
            ActivityManager.getInstance().finishActivitiesOf(
                HomeVodCacheDetailActivity::class.java,
            )
            val intent =
                Intent(
                    context,
                    HomeVodCacheDetailActivity::class.java,
                )
            intent.putExtra(d(1280), vod_id)
            intent.putExtra(d(1362), isDetailSkip)
            intent.putExtra(d(1360), position)
            intent.putExtra(d(1363), lastTime)
            intent.putExtra(d(1364), isSelectorSkip)
            intent.putExtra(d(1365), isSeamlessSkip)
            startActivityChecked(context, intent)
            val activity = context
            if (activity is Activity) {
                activity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
            }
        }
    }

    override fun getViewModel(): Class<HomeVodCacheDetailViewModel> =
        HomeVodCacheDetailViewModel::class.java

    var vod_id: Int = 0
    var recyclerView: RecyclerView? = null
    private var loadingProgress: RelativeLayout? = null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    var vodDetailBean: VodItemBean? = null
    var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList<VodCollectionBean>()
    /**
     * -1 until an episode is playing.
     */
    var currentPlayingPosition: Int = -1
    var isDetailSkip: Boolean = false
    var isDetailSkipPosition: Int = 0
    var isSelectorSkip: Boolean = false
    var lookHistoryEntry: LookHistoryEntry? = null
    var playerer: ExoPlayer? = null
    var firstResume: Boolean = false

    /**
     * -1 until an unlock marks the last episode.
     */
    private var scrollNoLockPosition = -1

    fun requstGoldUnLock(type: Int, collectionBean: VodCollectionBean?, isTrial: Boolean) {
        when (type) {
            1 -> {
                //第一优先开通vip
                if (MineSpUtils.getUserInfo()?.is_vip == 1 || isTrial) {
                    // Returns before any index is touched when there are no episodes.
                    if (vodCollectionList.isEmpty()) return
                    // Records the last index as the position past which scrolling no longer hits a
                    // lock.
                    scrollNoLockPosition = vodCollectionList.size - 1
                    // Unlocks the playing episode and every later one, leaving earlier ones as
                    // they are. With 10 episodes and position 3, entries 3 to 9 are cleared.
                    for (i in (currentPlayingPosition..vodCollectionList.size - 1)) {
                        vodCollectionList[i].is_locked = 0
                    }
                    // The count is size minus the start, so it covers exactly the entries cleared
                    // above (10 - 3 = 7). The payload lets the adapter do a partial rebind.
                    vodDetailAdapter?.notifyItemRangeChanged(
                        currentPlayingPosition,
                        vodCollectionList.size - currentPlayingPosition,
                        d(1560),
                    )
                    // Restarts playback at the same episode, now that it is unlocked.
                    startPlayEnter(currentPlayingPosition)
                } else {
                    //第二优先解锁
                    loadingProgress?.visibility = View.VISIBLE
                    // Neither VIP nor trial, so the unlock goes through the view model with the
                    // same type while loading is shown.
                    mViewModel.requestGoldUnlock(
                        this,
                        this,
                        type,
                        vod_id,
                        collectionBean!!,
                        loadingProgress,
                    )
                }
            }

            2 -> {
                //第三优先  广告解锁加金币
                val rewardAdUnlockRequestTimes = MineSpUtils.getAdConfig()
                // With no cached ad config, this only starts a fetch and returns. The user has to
                // trigger the unlock again.
                if (rewardAdUnlockRequestTimes == null) {
                    FunUtil.getInstance().fetchAdConfig(this)
                    return
                }
                var remainingCount = AppUtils.getInstance().getRemainingCount()
                var totalCount =
                    SPUtils
                        .getInstance()
                        .rOKiI9(
                            d(1566),
                        )
                var canRequst = true
                // A reward is only requested while the remaining count is below the stored total.
                // Equal or higher blocks it.
                if (remainingCount >= totalCount) {
                    canRequst = false
                }
                if (canRequst) {
                    loadingProgress?.visibility = View.VISIBLE
                    val adConfigBean = MineSpUtils.getAdConfig()
                    if (adConfigBean != null) {
                        val adPositionList = adConfigBean.ad_position_1
                        if (adPositionList != null && adPositionList.size > 0) {
                            Admanager.getInstance().loadReward(
                                this,
                                adPositionList[0],
                                vod_id,
                                vodCollectionList.get(currentPlayingPosition)
                                    .collection_order,
                                object : Admanager.AdCallBack {
                                    // Loading is hidden once the ad is on screen or its video is
                                    // cached.
                                    override fun onAdShow(adInfo: AdInfo?) {
                                        loadingProgress?.visibility = View.GONE
                                    }

                                    override fun onAdClick() {
                                    }

                                    // Closing the ad is what triggers the unlock request. It
                                    // reuses the original type and shows the loading view again.
                                    override fun onAdClose() {
                                        loadingProgress?.visibility = View.VISIBLE
                                        mViewModel.requestGoldUnlock(
                                            this@HomeVodCacheDetailActivity,
                                            this@HomeVodCacheDetailActivity,
                                            type,
                                            vod_id,
                                            collectionBean!!,
                                            loadingProgress,
                                        )
                                    }

                                    override fun onAdVideoCache() {
                                        loadingProgress?.visibility = View.GONE
                                    }

                                    override fun onAdVideoComplete() {
                                    }

                                    // When the ad fails, the unlock is still requested, but with
                                    // type 3 instead of the caller's type.
                                    override fun onAdFail(code: Int, msg: String) {
                                        loadingProgress?.visibility = View.VISIBLE
                                        mViewModel.requestGoldUnlock(
                                            this@HomeVodCacheDetailActivity,
                                            this@HomeVodCacheDetailActivity,
                                            3,
                                            vod_id,
                                            collectionBean!!,
                                            loadingProgress,
                                        )
                                    }

                                    override fun onReward(rewardVerify: String?) {
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
    private var isOpenPipDialog: Dialog? = null


    fun showIsOpenPipDialog() {
        val view =
            LayoutInflater.from(this).inflate(
                R.layout.dialog_is_open_pip,
                null,
            )
        val tv_sure = view.findViewById<TextView>(R.id.tv_sure)
        val tv_cancel = view.findViewById<TextView>(R.id.tv_cancel)
        isOpenPipDialog =SimpleDialogUtil.createBottomDialog(this, view, false)




        // Neither an outside touch nor back closes this dialog, so only its two buttons can
        // dismiss it.
        isOpenPipDialog!!.setCanceledOnTouchOutside(false)
        isOpenPipDialog!!.setCancelable(false)
        // Showing a dialog on a finishing or destroyed activity throws, so it is skipped then.
        if (!isFinishing && !isDestroyed)
            isOpenPipDialog!!.show()

        tv_sure.funnelClick {
            // If a background start is allowed, the floating view is added now. Otherwise the
            // request is flagged on the application. The dialog closes either way.
            if (checkBackgroundStart()) {
                addPipView()
            }else{
                ((application) as MyApplication).requestBackgroundVideo = true
            }
            isOpenPipDialog?.dismiss()
        }
        tv_cancel.funnelClick {
            isOpenPipDialog?.dismiss()
        }
    }
}
