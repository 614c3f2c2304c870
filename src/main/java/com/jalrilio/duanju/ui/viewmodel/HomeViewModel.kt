/*
 * Holds the home feed's recommendation list and load status for observers, and sends like,
 * collection and feedback requests through EasyHttp bound to the given LifecycleOwner.
 * requestRecommendList reports its outcome either to loadState on a first load or to loadingMore
 * on later loads, and publishes only non-empty results to recommendList. The like and collection
 * methods change the passed VodRecommendBean in place only when the server answers with code
 * 10000, so callers must read the bean again to refresh their views. Collection changes are also
 * posted on the default EventBus as RefreshCollectionEvent.
 */
package com.jalrilio.duanju.ui.viewmodel

import android.widget.ImageView
import android.widget.TextView

import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.LikeAddApi
import com.jalrilio.duanju.http.api.LikeRemoveApi
import com.jalrilio.duanju.http.api.VodRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy

import evbelor.vfito.AdLogger

import org.greenrobot.eventbus.EventBus

class HomeViewModel : BaseViewModel() {
    /**
     * Each non-empty response replaces the whole value rather than being appended, so observers
     * receive every page as a new list.
     */
    var recommendList = MutableLiveData<List<VodRecommendBean>?>()
    /**
     * Set only for first loads: 1 after non-empty data arrives, 2 after no network, null or empty
     * data, or a failed request.
     */
    var loadState = MutableLiveData<Int>()
    /**
     * Starts false, and this class only ever sets it back to false when a non-first load ends, so
     * setting it to true is left to callers.
     */
    var loadingMore = ObservableField(false)

    /**
     * Sends the bean id and show_collection_id converted to a string. On success it clears is_like
     * and lowers like_count, for example from 5 to 4.
     */
    fun cancelLike(activity: HomeActivity, owner: LifecycleOwner, bean: VodRecommendBean, bt: ImageView?, count: TextView?) {
        EasyHttp.post(owner)
            .api(
                LikeRemoveApi().setParams(
                    bean.id, bean.show_collection_id.toString()
                )
            )
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any?>) {
                    super.onHttpSuccess(result)
                    // Only result code 10000 counts as success here. Any other code leaves the
                    // bean untouched.
                    if (result.code == 10000) {
                        bean.is_like = 0
                        bean.like_count = bean.like_count - 1
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * Passes the five values to FeedbackSubmitApi in the same order. A successful result triggers
     * nothing beyond what the HttpCallbackProxy base methods do.
     */
    fun submitFeedback(activity: AppActivity, owner: LifecycleOwner, feedbackType: Int, content: String, contact: String, category: Int, vodId: Int) {
        EasyHttp.post(owner)
            .api(FeedbackSubmitApi().apply { setParams(feedbackType, content, contact, category, vodId) })
            .request(object : HttpCallbackProxy<HttpData<String?>>(activity) {
                override fun onHttpSuccess(result: HttpData<String?>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        // 反馈提交成功
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * The bean!! in the request setup means a null bean throws NullPointerException before any
     * request is sent. The id goes to the server as a string.
     */
    fun removeCollection(activity: HomeActivity, owner: LifecycleOwner, bean: VodRecommendBean?, bt: ImageView?, count: TextView?) {
        EasyHttp.post(owner)
            .api(CollectionRemoveApi().setParams(bean!!.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any?>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        bean.is_collect = 0
                        bean.collect_count = bean.collect_count - 1
                        // After the toast it posts a RefreshCollectionEvent with type 2, while
                        // addCollection posts type 1, so subscribers can tell a removal from an
                        // addition for the same id.
                        ToastUtils.showLong(activity.resources.getString(R.string.text_home_collection_remove))
                        // 发送取消收藏事件
                        EventBus.getDefault().post(RefreshCollectionEvent(bean.id, 2))
                    }
                }
            })

    }

    /**
     * Sends id, show_collection_id, show_collection_title and show_collection. On success it sets
     * is_like to 1 and raises like_count, for example from 4 to 5.
     */
    fun addLike(activity: HomeActivity, owner: LifecycleOwner, bean: VodRecommendBean, bt: ImageView?, count: TextView?) {
        EasyHttp.post(owner)
            .api(
                LikeAddApi().setParams(
                    bean.id, bean.show_collection_id, bean.show_collection_title,
                    bean.show_collection
                )
            )
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any?>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        bean.is_like = 1
                        bean.like_count = bean.like_count + 1
                        // 显示通知弹窗
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        // Stores true under a key made of the decoded text plus the current date,
                        // so the flag is kept separately for each day. It is saved asynchronously
                        // like the one in addCollection, but with a different decoded prefix.
                        SPUtils.getInstance().put(
                            StringDecoder.d(1602) + SPKey.getCurrentDate(),
                            true,
                            false
                        )
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * isFirst decides which state reports the outcome: loadState for a first load, loadingMore for
     * a later one.
     */
    fun requestRecommendList(isFirst: Boolean, activity: AppActivity, owner: LifecycleOwner) {
        // 无网络时直接结束加载
        if (!NetworkUtils.isConnected()) {
            // With no connection no request is sent at all. A first load reports 2 at once.
            if (isFirst) {
                loadState.value = 2
            } else {
                loadingMore.set(false)
            }
            return
        }

        EasyHttp.post(owner)
            .api(VodRecommendApi())
            .request(object : HttpCallbackProxy<HttpData<List<VodRecommendBean>?>>(activity) {
                override fun onHttpSuccess(result: HttpData<List<VodRecommendBean>?>) {
                    super.onHttpSuccess(result)
                    val data = result.result
                    // A null list and an empty list both take the else branch, so recommendList
                    // keeps its previous value.
                    if (data?.isNotEmpty() == true) {
                        if (isFirst) {
                            loadState.value = 1
                        } else {
                            loadingMore.set(false)
                        }
                        recommendList.value = result.result
                    } else {
                        if (isFirst) {
                            loadState.value = 2
                        } else {
                            loadingMore.set(false)
                        }
                    }

                }

                // A failure ends the load the same way as an empty response, and recommendList
                // stays unchanged.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    if (isFirst) {
                        loadState.value = 2
                    } else {
                        loadingMore.set(false)
                    }
                }
            })
    }

    /**
     * Accepts any AppActivity, while removeCollection requires a HomeActivity. As there, a null
     * bean throws at the bean!! before the request is built.
     */
    fun addCollection(activity: AppActivity, owner: LifecycleOwner, bean: VodRecommendBean?, bt: ImageView?, count: TextView?) {
        EasyHttp.post(owner)
            .api(CollectionAddApi().setParams(bean!!.id))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(result: HttpData<Any?>) {
                    super.onHttpSuccess(result)
                    if (result.code == 10000) {
                        bean.is_collect = 1
                        bean.collect_count = bean.collect_count + 1
                        ToastUtils.showLong(activity.resources.getString(R.string.text_home_collection_add))
                        // 发送添加收藏事件
                        EventBus.getDefault().post(RefreshCollectionEvent(bean.id, 1))
                        // 显示通知弹窗
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        // Records that a collection was added. The key is the decoded text plus
                        // SPKey.getCurrentDate(). Passing false for isCommit saves the flag
                        // asynchronously.
                        SPUtils.getInstance().put(
                            StringDecoder.d(1601) + SPKey.getCurrentDate(),
                            true,
                            false
                        )
                    }
                    // Runs after every successful callback whatever the result code, so the
                    // serialized result is logged under the decoded tag even when the bean was not
                    // changed.
                    val s = GsonUtils.toJson(result.result)
                    AdLogger.log(StringDecoder.d(9379), s)
                }
            })
    }
}
