/*
 * Drives the detail screen for a cached series. Most methods send one EasyHttp request bound to
 * the given lifecycle owner and report the outcome through LiveData or ObservableField values,
 * EventBus events, SPUtils flags or a passed root view's visibility, never through return values.
 * The activity observes these fields to update itself. Detail loads and episode loads each use a
 * fixed decoded tag and cancel the earlier request with that tag first, so only the newest of each
 * kind can deliver. Collect, like, unlock and feedback replies change state only when the response
 * code is 10000.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.GoldOrAdLockApi
import com.jalrilio.duanju.http.api.LikeAddApi
import com.jalrilio.duanju.http.api.LikeRemoveApi
import com.jalrilio.duanju.http.api.RecommendTopApi
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.api.VodCollectionApi
import com.jalrilio.duanju.http.api.VodRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.AppUtils
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.home.bean.GoldOrAdLockBean
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.jalrilio.duanju.ui.home.event.VodCollectionEvent
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus

/**
 * 缓存短剧 — 剧集详情 ViewModel
 */
class HomeVodCacheDetailViewModel : BaseViewModel() {

    /**
     * Set only by loadVodDetail, and only when the reply has a non-empty vod_name. loadState is
     * set to 1 just before it.
     */
    var vodDetail = MutableLiveData<VodItemBean>()
    /**
     * Carries the episode data together with the index passed to loadVodCollectionInfo, so the
     * observer can match the reply to the request it made.
     */
    var collectionEvent = MutableLiveData<VodCollectionEvent>()
    /**
     * Holds the unlock reply when the code is 10000 and a result is present. It is set to null on
     * code 23004 for unlock types 1 and 2, so observers must handle null.
     */
    var goldUnlockResult = MutableLiveData<GoldOrAdLockBean>()
    /**
     * Null means offline, a failed request or an empty list. Otherwise it holds the chosen
     * recommendation.
     */
    var nextRecommend = MutableLiveData<VodRecommendBean>()
    /**
     * Written by loadVodDetail and cancelPendingState. It holds no value until the first load
     * settles.
     */
    var loadState = MutableLiveData<Int>()
    /**
     * Null means no network or a failed request. A successful reply with no result becomes an
     * empty list, so observers can tell the two cases apart.
     */
    var recommendList = MutableLiveData<List<VodRecommendBean>>()
    /**
     * Starts false. addCollection sets it true on a 10000 reply.
     */
    var collected = ObservableField(false)
    var selectedIndex = ObservableField(0)
    /**
     * Typed Void, so it only ever carries null. Setting it still notifies observers, which makes
     * it a bare trigger. requestGoldUnlock sets it for type 1 replies whose code is neither 10000
     * nor 23004.
     */
    var unlockSignal = MutableLiveData<Void>()
    /**
     * Filled by loadVodDetailChange and kept apart from vodDetail, so switching series does not
     * pass through loadState.
     */
    var vodChange = MutableLiveData<VodItemBean>()
    /**
     * Non-null only while the delayed offline error from loadVodDetail is pending.
     * cancelPendingState clears it.
     */
    var handler : Handler? = null

    /**
     * loadState: 1=success, 2=error
     */
    fun loadVodDetail(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        id: Int,
        recommendItem: VodRecommendBean?
    ) {
        // When NetworkUtils.isConnected() is false, no request is sent. With a recommendItem, the
        // error state is held back for 2000 ms through the handler. Without one, it is posted at once.
        if (!NetworkUtils.isConnected()) {
            if (recommendItem != null) {
                // Handler() with no argument binds to the calling thread's Looper, so this call
                // needs a thread that has one, such as the main thread. cancelPendingState later
                // runs on that same thread.
                handler = Handler()
                handler?.postDelayed({ cancelPendingState() }, 2000)
            } else {
                loadState.value = 2 // error
            }
            return
        }
        // This is the same decoded tag that loadVodDetailChange uses. cancelByTag therefore drops
        // a pending request from either method, and only the newest reply is delivered.
        val tag = StringDecoder.decode(1604)
        EasyHttp.cancelByTag(tag)
        EasyHttp.post(lifecycleOwner).api(VodApi().setParams(id)).tag(tag)
            .request(object : HttpCallbackProxy<HttpData<VodItemBean>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    loadState.value = 2
                }

                override fun onHttpSuccess(data: HttpData<VodItemBean>) {
                    super.onHttpSuccess(data)
                    // A reply that has a result but an empty vod_name is treated as an error, not
                    // as data.
                    if (data.result != null && !StringUtils.isEmpty(data.result?.vod_name)) {
                        // loadState is set before vodDetail. Because setting a LiveData value
                        // notifies observers at once, loadState observers run before vodDetail
                        // observers.
                        loadState.value = 1
                        vodDetail.value = data.result
                    } else {
                        loadState.value = 2
                    }
                }
            })
    }

    /**
     * Fetches a series with the same request and tag as loadVodDetail, but reports only through
     * vodChange and hides the passed root view whether the request fails or succeeds. It never
     * touches loadState and does not check the network first.
     */
    fun loadVodDetailChange(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        id: Int,
        root: RelativeLayout?
    ) {
        val tag = StringDecoder.decode(1604)
        EasyHttp.cancelByTag(tag)
        EasyHttp.post(lifecycleOwner).api(VodApi().setParams(id)).tag(tag)
            .request(object : HttpCallbackProxy<HttpData<VodItemBean>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    root?.visibility = View.GONE
                }

                override fun onHttpSuccess(data: HttpData<VodItemBean>) {
                    super.onHttpSuccess(data)
                    root?.visibility = View.GONE
                    // An empty or nameless reply only hides root and leaves vodChange unchanged,
                    // so observers get no signal for it.
                    if (data.result != null && !StringUtils.isEmpty(data.result?.vod_name)) {
                        vodChange.value = data.result
                    }
                }
            })
    }
    /**
     * Runs from the delayed post. It removes all callbacks and nulls the handler, so a later
     * offline load starts with a fresh Handler.
     */
    private fun cancelPendingState() {
        handler?.removeCallbacksAndMessages(null)
        handler = null
        loadState.value = 2
    }

    /**
     * 加载分集信息
     */
    fun loadVodCollectionInfo(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        vodId: Int,
        openLock: Int,
        index: Int
    ) {
        // This tag is separate from the detail tag, so a new episode load cancels only an older
        // episode load.
        val tag = StringDecoder.decode(1605)
        EasyHttp.cancelByTag(tag)
        EasyHttp.post(lifecycleOwner).api(VodCollectionApi().setParams(vodId, openLock)).tag(tag)
            .request(object : HttpCallbackProxy<HttpData<VodCollectionBean>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(data: HttpData<VodCollectionBean>) {
                    super.onHttpSuccess(data)
                    if (data.result != null) {
                        // The result was checked for null on the line above. The index is the
                        // caller's own and is stored unchanged. A null result sends no event at
                        // all.
                        collectionEvent.value = VodCollectionEvent(data.result!!, index)
                    }
                }
            })
    }


    /**
     * 添加收藏
     */
    fun addCollection(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        item: VodItemBean,
        collectionIcon: ImageView?,
        collectionText: TextView?
    ) {
        // No tag is set here, so repeated calls send separate requests and none of them is
        // cancelled.
        EasyHttp.post(lifecycleOwner).api(CollectionAddApi().setParams(item.id))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    super.onHttpSuccess(data)
                    // Only code 10000 changes state. Any other code leaves item, collected and the
                    // daily flag untouched, and the fail callback changes nothing in this class.
                    if (data.code == 10000) {
                        collected.set(true)
                        item.set_collect(1)
                        // The count is changed locally rather than re-read from the server. For
                        // example, 5 becomes 6 without a reload.
                        item.collect_count += 1
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        // The 1 marks an addition. removeCollection posts 2 for the same item id.
                        EventBus.getDefault().post(RefreshCollectionEvent(item.id, 1))
                        // The flag key is the decoded prefix plus SPKey.getCurrentDate(). Passing
                        // false makes SPUtils write with apply, not commit.
                        SPUtils.getInstance().put(StringDecoder.decode(1601) + SPKey.getCurrentDate(), true, false)
                    }
                }
            })
    }

    /**
     * 取消收藏
     */
    fun removeCollection(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        item: VodItemBean,
        collectionIcon: ImageView?,
        collectionText: TextView?
    ) {
        // The id is sent as a string here, while addCollection passes the id unchanged.
        EasyHttp.post(lifecycleOwner).api(CollectionRemoveApi().setParams(item.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    super.onHttpSuccess(data)
                    if (data.code == 10000) {
                        collected.set(true)
                        item.set_collect(0)
                        // Mirrors addCollection locally. For example, a count of 6 drops back to 5
                        // without a reload.
                        item.collect_count -= 1
                        // The 2 marks a removal for listeners of RefreshCollectionEvent. A removal
                        // shows no popup and writes no SP flag.
                        EventBus.getDefault().post(RefreshCollectionEvent(item.id, 2))
                    }
                }
            })
    }

    /**
     * 喜欢分集
     */
    fun addLike(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        openLock: Int,
        anthology: VodCollectionBean,
        likeIcon: ImageView?,
        likeText: TextView?
    ) {
        // openLock, the episode id, title and collection_order are all sent, so the like applies
        // to one episode.
        EasyHttp.post(lifecycleOwner).api(LikeAddApi().setParams(openLock, anthology.id, anthology.title, anthology.collection_order))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    super.onHttpSuccess(data)
                    if (data.code == 10000) {
                        // The anthology object is changed in place, so any list or view holding
                        // that same object shows the new like state once it redraws.
                        anthology.is_like = 1
                        anthology.like_count += 1
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        // Uses the same daily-flag scheme as addCollection but with a different
                        // decoded prefix, so the like flag and the collect flag are stored under
                        // separate keys.
                        SPUtils.getInstance().put(StringDecoder.decode(1602) + SPKey.getCurrentDate(), true, false)
                    }
                }
            })
    }

    /**
     * 取消喜欢分集
     */
    fun unlikeVod(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        anthology: VodCollectionBean,
        likeIcon: ImageView?,
        likeText: TextView?
    ) {
        // Unlike addLike, this sends only vod_id and the episode id as a string. A success shows
        // no popup and writes no flag.
        EasyHttp.post(lifecycleOwner)
            .api(LikeRemoveApi().setParams(anthology.vod_id, anthology.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                }

                override fun onHttpSuccess(data: HttpData<Any>) {
                    super.onHttpSuccess(data)
                    if (data.code == 10000) {
                        anthology.is_like = 0
                        anthology.like_count -= 1
                    }
                }
            })
    }

    /**
     * 请求金币/广告解锁
     */
    fun requestGoldUnlock(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        unlockType: Int,
        vodId: Int,
        anthology: VodCollectionBean,
        root: RelativeLayout?
    ) {
        // unlockType picks the unlock path. Below, types 2 and 3 update the stored ad-unlock count
        // on success, and only types 1 and 2 get handling for failure codes.
        EasyHttp.post(lifecycleOwner)
            .api(GoldOrAdLockApi().setParams(unlockType, vodId, anthology.id, anthology.title, anthology.collection_order))
            .request(object : HttpCallbackProxy<HttpData<GoldOrAdLockBean>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    root?.visibility = View.GONE
                }

                override fun onHttpSuccess(data: HttpData<GoldOrAdLockBean>) {
                    super.onHttpSuccess(data)
                    // root is hidden before any code check, so it disappears on every reply,
                    // whatever the outcome.
                    root?.visibility = View.GONE
                    if (data.code == 10000) {
                        if (data.result != null) {
                            if (unlockType == 2 || unlockType == 3) {
                                // For types 2 and 3, the reply's remaining ad-unlock number is
                                // stored through AppUtils. Type 1 leaves the stored count alone.
                                AppUtils.setStoredCount(data.result!!.has_ad_unlock_num)
                            }
                            goldUnlockResult.value = data.result
                        }
                        // Posted on every 10000 reply, even when result is null, so user data is
                        // refreshed after any successful unlock.
                        EventBus.getDefault().post(RefreshUserEvent(0))
                    } else {
                        // For type 2, code 23001 shows a toast and 23004 posts null. For type 1,
                        // 23004 posts null and any other code fires unlockSignal. Type 3 failures
                        // and other type 2 codes produce nothing.
                        if (unlockType == 2) {
                            if (data.code == 23001) {
                                ToastUtils.showShort(R.string.text_home_detail_ad_unlock_num)
                            } else if (data.code == 23004) {
                                goldUnlockResult.value = null
                            }
                        } else if (unlockType == 1) {
                            if (data.code == 23004) {
                                goldUnlockResult.value = null
                            } else {
                                unlockSignal.value = null
                            }
                        }
                    }
                }
            })
    }

    /**
     * 提交意见反馈
     * @param submitType 为 2 时以 toast 提示提交结果
     */
    fun submitFeedback(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        submitType: Int,
        content: String,
        email: String,
        vodId: Int,
        collectionId: Int
    ) {
        // The content is logged before the request is sent, so it appears in the log even if the
        // request then fails.
        MLog.infoTagged(StringDecoder.decode(1369), StringDecoder.decode(1608) + content)
        EasyHttp.post(lifecycleOwner)
            .api(FeedbackSubmitApi().setParams(submitType, content, email, vodId, collectionId))
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    if (submitType == 2) {
                        ToastUtils.showShort(R.string.text_feedback_submit_fail)
                    }
                }

                override fun onHttpSuccess(data: HttpData<String>) {
                    super.onHttpSuccess(data)
                    // A reply with any code other than 10000 shows no toast, even for type 2,
                    // because the success toast is skipped and the fail callback does not run.
                    if (data.code == 10000) {
                        if (submitType == 2) {
                            ToastUtils.showShort(R.string.text_feedback_submit_success)
                        }
                    }
                }
            })
    }

    /**
     * Logs a playback failure of one episode with its vod id and episode order.
     */
    fun reportPlayError(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        type: Int,
        title: String,
        message: String,
        vodId: Int,
        collectionOrder: Int
    ) {
        // Nothing is sent over the network, and activity and lifecycleOwner go unused. The entry
        // is logged under the same decoded value that the detail requests use as their tag.
        MLog.errorTagged(StringDecoder.decode(1604), "play error $type $title $vodId/$collectionOrder: $message")
    }

    /**
     * 加载下一个推荐视频
     */
    fun loadNextVodRecommend(activity: HomeVodCacheDetailActivity, lifecycleOwner: LifecycleOwner, currentVodId: Int) {
        // When offline it posts null at once, the same value as a failed request or an empty list,
        // so the observer cannot tell these cases apart.
        if (!NetworkUtils.isConnected()) {
            nextRecommend.value = null
            return
        }
        EasyHttp.post(lifecycleOwner).api(VodRecommendApi())
            .request(object : HttpCallbackProxy<HttpData<List<VodRecommendBean>>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    nextRecommend.value = null
                }

                override fun onHttpSuccess(data: HttpData<List<VodRecommendBean>>) {
                    super.onHttpSuccess(data)
                    val list = data.result ?: emptyList()
                    // Prefers a recommendation other than the current vod and falls back to the
                    // first entry, which may be the current vod itself. For ids [7, 9] with
                    // currentVodId 7 this picks 9, for [7] it picks 7, and for [] it gives null.
                    val next = list.firstOrNull { it.id != currentVodId } ?: list.firstOrNull()
                    nextRecommend.value = next
                }
            })
    }

    /**
     * 加载推荐列表
     */
    fun loadRecommendList(
        activity: HomeVodCacheDetailActivity,
        lifecycleOwner: LifecycleOwner,
        topType: Int,
        vodId: Int
    ) {
        if (!NetworkUtils.isConnected()) {
            recommendList.value = null
            return
        }
        // topType and vodId go straight to the API. No tag is set, so overlapping calls can both
        // deliver, and whichever reply arrives last sets the list.
        EasyHttp.post(lifecycleOwner).api(RecommendTopApi().setTopType(topType).setVodId(vodId))
            .request(object : HttpCallbackProxy<HttpData<List<VodRecommendBean>>>(activity) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    recommendList.value = null
                }

                override fun onHttpSuccess(data: HttpData<List<VodRecommendBean>>) {
                    super.onHttpSuccess(data)
                    recommendList.value = data.result ?: emptyList()
                }
            })
    }
}
