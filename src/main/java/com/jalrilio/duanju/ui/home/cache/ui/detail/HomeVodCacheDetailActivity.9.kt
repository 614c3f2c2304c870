package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.SigL360
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseVmActivity
import com.jalrilio.duanju.manager.ActivityManager
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.PayDownloadSuccessEvent
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.RefreshLikeEvent
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.cache3.VideoCacheManager
import com.jalrilio.duanju.ui.home.cache.cache3.VideoPlayerManager
import com.jalrilio.duanju.ui.home.cache.ui.adapter.SinglePlayerCacheDetailAdapter
import com.jalrilio.duanju.ui.home.dialog.HomeVodCacheGoldBuyDialog
import com.jalrilio.duanju.ui.home.event.HomeFirstLoadEvent
import com.jalrilio.duanju.ui.home.event.HomeVodDetailAdDownEndEvent
import com.jalrilio.duanju.ui.home.util.LikeAnimationUtils
import com.gyf.immersionbar.ImmersionBar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeVodCacheDetailActivity : BaseVmActivity<HomeVodCacheDetailViewModel>(),
    View.OnClickListener {

    private var goldBuyDialog: HomeVodCacheGoldBuyDialog? = null
    private lateinit var playerManager: VideoPlayerManager
    private lateinit var cacheManager: VideoCacheManager
    private var exoPlayer: ExoPlayer? = null
    private var rvHomeList: ViewPager2 ?= null

    private var viewHolder: SinglePlayerCacheDetailAdapter.VideoViewHolder?= null
    private var vodDetailAdapter: SinglePlayerCacheDetailAdapter? = null
    private var vodDetailBean: VodItemBean ?= null

    var vod_id = 0
    private var vodCollectionList: ArrayList<VodCollectionBean> = ArrayList()
    /**
     * -1 means no episode has been played yet.
     */
    private var currentPlayingPosition  = -1


    // 上次滑到的没有锁的剧集
    private var scrollNoLockPosition = -1

    /**
     * Maps an episode position to its video URL, which cacheVideo reads.
     */
    private val urlMap = mutableMapOf<Int, String>()
    /**
     * is_collect decides the direction: the icon and a count one lower or higher are shown at
     * once, and then the view model call is made.
     */
    fun AddCollection(imgCollection:ImageView?, txtCollectionCount:TextView?){
        vodDetailBean?.let {
            if (it.is_collect == 1) {
                imgCollection?.setImageResource(R.drawable.ic_home_collect)
                txtCollectionCount?.text = FunUtil.formatCount(it.collect_count - 1)
                mViewModel.removeCollection(this, this, it, imgCollection, txtCollectionCount)
            } else {
                imgCollection?.setImageResource(R.drawable.ic_home_collect_selector)
                txtCollectionCount?.text = FunUtil.formatCount(it.collect_count + 1)
                mViewModel.addCollection(this, this, it, imgCollection, txtCollectionCount)
            }
        }
    }

    /**
     * The like count and icon change before the event and the view model call; imgLike must not be
     * null, and in the like branch bean must not be null either.
     */
    fun addLike(bean: VodCollectionBean?, imgLike:ImageView?, txtLikeCount:TextView?){
        vodDetailBean?.let {
            if (bean?.is_like == 1) {
                // 先更新UI
                txtLikeCount?.text = FunUtil.formatCount(bean.like_count - 1)
                LikeAnimationUtils.animatePress(imgLike!!, false) {
                    imgLike.setImageResource(R.drawable.ic_btn_love)
                }
                // 通知刷新点赞数据
                EventBus.getDefault().I3jUyqs2(
                    RefreshLikeEvent(
                        2,
                        bean.id
                    )
                )
                // 然后通知ViewModel
                mViewModel.unlikeVod(this, this, bean, imgLike, txtLikeCount)
            } else {
                // 先更新UI
                txtLikeCount?.text = FunUtil.formatCount(bean!!.like_count + 1)
                LikeAnimationUtils.animatePress(imgLike!!, true) {
                    imgLike.setImageResource(R.drawable.ic_btn_love_selector)
                }
                // 通知刷新点赞数据
                EventBus.getDefault().I3jUyqs2(
                    RefreshLikeEvent(
                        1,
                        bean!!.id
                    )
                )
                // 然后通知ViewModel
                mViewModel.addLike(this, this, vod_id, bean, imgLike, txtLikeCount)
            }
        }
    }

    /**
     * 根据当前播放位置缓存后1-3集视频（深度缓存），已缓存的跳过
     */
    fun cacheVideo(){
        // With no network nothing is prefetched.
        if (!NetworkUtils.U1kxtX7()) return
        if (vodCollectionList.isEmpty()) return
        val urlsToCache = mutableListOf<String>()
        // Looks at up to three following episodes and stays inside the list, e.g. position 5 with
        // 8 episodes checks 6 and 7 only; at -1 it checks 0, 1 and 2.
        if (currentPlayingPosition + 1 < vodCollectionList.size) {
            val url1 = urlMap[currentPlayingPosition + 1].toString()
            if (!cacheManager.isCached(url1)) {
                urlsToCache.add(url1)
            }
        }
        if (currentPlayingPosition + 2 < vodCollectionList.size) {
            val url2 = urlMap[currentPlayingPosition + 2].toString()
            if (!cacheManager.isCached(url2)) {
                urlsToCache.add(url2)
            }
        }
        if (currentPlayingPosition + 3 < vodCollectionList.size) {
            val url3 = urlMap[currentPlayingPosition + 3].toString()
            if (!cacheManager.isCached(url3)) {
                urlsToCache.add(url3)
            }
        }
        // Only URLs not already cached are passed on, in one DEEP request.
        if (urlsToCache.isNotEmpty()) {
            cacheManager.cacheUrls(urlsToCache, VideoCacheManager.CacheType.DEEP)
        } else {
            MLog.log(SigL360.d(1369), SigL360.d(1557))
        }
    }
    
    override fun createObserver() {
        super.createObserver()

        mViewModel.loadState.observe(this) { onLoadState(it) }

        mViewModel.vodDetail.observe(this) { onVodDetail(it) }

        mViewModel.collectionEvent.observe(this) { onCollectionEvent(it) }

        mViewModel.vodChange.observe(this) { onVodChange(it) }

        // 监听金币或广告解锁余集结果
        mViewModel.goldUnlockResult.observe(this) { onGoldUnlockResult(it) }

        mViewModel.unlockSignal.observe(this) { onUnlockSignal(it) }

        // 监听视频列表
        mViewModel.recommendList.observe(this) { onRecommendList(it) }
    }

    override fun createStatusBarConfig(): ImmersionBar {
        return ImmersionBar.with(this)
            .HujxunX8(false,0.2f)
            .haJUMUCXy(com.hjq.base.R.color.white)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PayDownloadSuccessEvent) {
        Log.i(SigL360.d(1369), SigL360.d(1559))

        if(vodCollectionList.isEmpty()){
            return
        }
        // After unlocking, scrollNoLockPosition is moved to the last index, so a repeated payment
        // event fails this check and changes nothing.
        if(scrollNoLockPosition < (vodCollectionList.size - 1)){
            for (idx in scrollNoLockPosition until vodCollectionList.size){
                vodCollectionList[idx].is_locked = 0
            }
            vodDetailAdapter?.notifyItemRangeChanged(scrollNoLockPosition,vodCollectionList.size - currentPlayingPosition,
                SigL360.d(1560)
            )
            // 更新
            scrollNoLockPosition = vodCollectionList.size-1
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: PaySuccessEvent) {
        // 使用最新的播放位置
        MLog.log(SigL360.d(1369), SigL360.d(1561))
        // Only a valid current index is handled; at -1 nothing is unlocked, but the gold dialog
        // below is still dismissed.
        if(currentPlayingPosition in 0..<vodCollectionList.size){
            // 当前集仍锁定时按支付结果类型解锁
            if(vodCollectionList[currentPlayingPosition].is_locked == 1 && SPUtils.getInstance().getBoolean(
                    SigL360.d(1543),true
                )){
                // Status 1 passes false as the last argument; status 2 and every other status pass
                // true.
                when(event.status){
                    1 -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],false)
                    }
                    2 -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],true)
                    }
                    else -> {
                        isCanGoldAndUnLock(1,vodCollectionList[currentPlayingPosition],true)
                    }
                }
            }
            if(event.status == 1 || event.status == 3){
                // The first child of a ViewPager2 is its inner RecyclerView; the holder is null if
                // the current page is not laid out, and then the ad prompt is left as it is.
                val viewHolder = rvHomeList?.getChildAt(0) as? RecyclerView
                var holder = viewHolder?.findViewHolderForAdapterPosition(currentPlayingPosition)
                holder = holder as? SinglePlayerCacheDetailAdapter.VideoViewHolder
                if(holder?.adPromptLayout?.visibility == View.VISIBLE){
                    val userInfo = MineSpUtils.getUserInfo()
                    val isVip = userInfo?.is_vip == 1
                    val hasAdFree = (userInfo?.ad_free_seconds ?: 0) > 0

                    // Without VIP or remaining ad-free seconds the prompt stays, swiping stays
                    // disabled and the current player is paused.
                    if (!isVip && !hasAdFree) {
                        // 非会员且无免广告时间，保持原样
                        setAdPromptSwipeEnabled(false)
                        playerManager.getPlayer(currentPlayingPosition)?.pause()
                    }else{
                        // 隐藏广告UI
                        holder.adPromptLayout.visibility = View.GONE
                        setAdPromptSwipeEnabled(true)
                        closeAdOverlay()
                    }
                }
            }
        }
        // 关闭余集黄金和查看广告展示框
        goldBuyDialog?.let {
            // The dialog is dismissed and the reference is cleared only if it is showing.
            if(it.isShowing){
                it.dismiss()
                goldBuyDialog = null
            }
        }
    }

    /**
     * 接受收藏或取消收藏的通知
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshCollectionEvent) {
        // Skipped while this screen is the top activity, so the change is applied here only when
        // it came from another screen.
        if(ActivityManager.getInstance().topActivity == this){
            return
        }
        MLog.log(SigL360.d(1369), SigL360.d(1562))
        // Matches when event.position equals this vod_id; a total of 1 means collected and
        // anything else means uncollected, and the count moves by one in that direction.
        if(event.position == vod_id){
            mViewModel.collected.set(true)
            if(event.total  == 1){
                vodDetailBean?.is_collect = 1
                vodDetailBean?.let { it.collect_count++ }
                viewHolder?.let {
                    vodDetailAdapter?.bindCollectState(1,it,vodDetailBean)
                }
            }else{
                vodDetailBean?.is_collect = 0
                vodDetailBean?.let { it.collect_count-- }
                viewHolder?.let {
                    vodDetailAdapter?.bindCollectState(2,it,vodDetailBean)
                }
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HomeFirstLoadEvent) {

        if(currentPlayingPosition >= 0){

            val  player = playerManager.getPlayer(currentPlayingPosition)
            val curPlayer = exoPlayer
            val isPlaying = exoPlayer?.isPlaying
            val infoMes = "${SigL360.d(1563)}${player}${SigL360.d(1555)}${curPlayer}${SigL360.d(1564)}${isPlaying}"
            MLog.log(SigL360.d(1369), infoMes)
            // Resumes only when the player kept for the current position is the same instance as
            // exoPlayer, so another page's player is never started.
            if(exoPlayer != null && player != null && player == exoPlayer){
                exoPlayer?.play()
            }
        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: HomeVodDetailAdDownEndEvent) {
        vodDetailBean?.let {
            // The stored count is taken from collection_ad_num of the current detail.
            AppUtils.setStoredCount(vodDetailBean!!.collection_ad_num)
        }
        vodDetailAdapter?.let {
            if (it != null) {
                it.bindAdLookState(viewHolder)
            }
        }
    }
}
