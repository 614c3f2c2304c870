/*
 * Backs a video detail screen by loading the main video record and a recommendation list through
 * EasyHttp POST requests tied to the given LifecycleOwner, and publishing the results through
 * LiveData the screen observes. Detail loading sets both vodDetail and the state flag, while
 * recommendations only reach recommendList when the server returns a non-empty list. The four
 * collection methods add or remove a favorite for either the main VodItemBean or a
 * VodRecommendBean. Each changes the passed bean in place only on response code 10000, and every
 * success except removing a recommended item posts a RefreshCollectionEvent (1 for add, 2 for
 * remove).
 */
package com.jalrilio.duanju.ui.home.detail

import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.StringDecoder
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.NotificationPopupManager
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus

class HomeVodDetailInfoViewModel : BaseViewModel() {
    var vodDetail = MutableLiveData<VodItemBean?>()
    var recommendList = MutableLiveData<ArrayList<VodRecommendBean>?>()
    // 1 = detail loaded, 2 = load failed or no network
    var state = MutableLiveData<Int>()


    /**
     * Sends the bean id as a string; on success only is_collect drops to 0, with no count change
     * and no event posted.
     */
    fun removeRecommendCollection(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, bean: VodRecommendBean, ivCollect: ImageView) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionRemoveApi().setParams(bean.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    // Any other code, like a failed request, leaves the bean untouched, so the
                    // caller's view keeps its previous collected look.
                    if (data.code == 10000) {
                        bean.is_collect = 0

                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }

    /**
     * Sets state to 2 without any request when NetworkUtils.isConnected() is false, so the screen can
     * show its failure view at once.
     */
    fun loadVodDetail(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, vodId: Int) {
        if (!NetworkUtils.isConnected()) {
            state.setValue(2)
            return
        }
        EasyHttp.post(lifecycleOwner)
            .api(VodApi().setParams(vodId))
            .request(object : HttpCallbackProxy<HttpData<VodItemBean?>>(activity) {
                override fun onHttpSuccess(data: HttpData<VodItemBean?>) {
                    super.onHttpSuccess(data)
                    // A record counts as loaded only when it is non-null and vod_name is
                    // non-empty; an object with an empty vod_name still yields state 2.
                    if (data.result != null && !StringUtils.isEmpty(data.result?.vod_name)) {
                        // setValue notifies observers synchronously, so state observers see 1
                        // before vodDetail observers receive the record.
                        state.setValue(1)
                        vodDetail.setValue(data.result)

                    } else {
                        state.setValue(2)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    // Request and parse failures map to the same state 2 as having no network, so
                    // the screen shows one failure view for both.
                    state.setValue(2)
                }
            })
    }

    fun loadVodRecommend(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, vodId: String) {
        EasyHttp.post(lifecycleOwner)
            .api(VodInfoRecommendApi().setParams(vodId))
            .request(object : HttpCallbackProxy<HttpData<ArrayList<VodRecommendBean>?>>(activity) {
                override fun onHttpSuccess(data: HttpData<ArrayList<VodRecommendBean>?>) {
                    super.onHttpSuccess(data)
                    // A null or empty list leaves recommendList unchanged, so an earlier list
                    // stays in place and observers are not notified.
                    if (data.result != null && data.result!!.isNotEmpty()) {
                        recommendList.setValue(data.result!!)
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }


    fun removeVodCollection(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, bean: VodItemBean, ivCollect: ImageView, tvCollect: TextView) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionRemoveApi().setParams(bean.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    // The same 10000 check as the other collection calls guards every change
                    // below.
                    if (data.code == 10000) {
                        bean.is_collect = 0
                        // The count changes only locally, e.g. 5 becomes 4. No LiveData is set, so
                        // the caller must redraw from the mutated bean.
                        bean.collect_count -= 1
                        // Other listeners receive the video id with 2 to mark a removal.
                        EventBus.getDefault().post(RefreshCollectionEvent(bean.id,2))
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                }
            })
    }


    fun addRecommendCollection(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, bean: VodRecommendBean, ivCollect: ImageView) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionAddApi().setParams(bean.id))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.code == 10000) {
                        bean.is_collect = 1

                        // Runs only after a confirmed add, never after a removal.
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        EventBus.getDefault().post(RefreshCollectionEvent(bean.id,1))
                        // Stores true under a key built from a decoded prefix plus
                        // SPKey.getCurrentDate(), so the flag is kept per date. The final false
                        // makes SPUtils apply the write asynchronously instead of committing it.
                        SPUtils.getInstance().put (
                            "${StringDecoder.d(1601)}${SPKey.getCurrentDate()}",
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

    fun addVodCollection(activity: HomeVodDetailInfoActivity, lifecycleOwner: LifecycleOwner, bean: VodItemBean, ivCollect: ImageView, tvCollect: TextView) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionAddApi().setParams(bean.id))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.code == 10000) {
                        bean.is_collect = 1
                        // Mirrors removeVodCollection, e.g. a count of 5 becomes 6, and the same
                        // per-date preference flag is written below.
                        bean.collect_count += 1
                        NotificationPopupManager.showPopupIfNeeded(activity)
                        EventBus.getDefault().post(RefreshCollectionEvent(bean.id,1))
                        SPUtils.getInstance().put (
                            "${StringDecoder.d(1601)}${SPKey.getCurrentDate()}",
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


}
