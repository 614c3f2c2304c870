package com.jalrilio.duanju.longvideo

import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.vm.BaseViewModel
import com.jalrilio.duanju.http.api.CollectionAddApi
import com.jalrilio.duanju.http.api.CollectionRemoveApi
import com.jalrilio.duanju.http.api.FeedbackSubmitApi
import com.jalrilio.duanju.http.api.VodApi
import com.jalrilio.duanju.http.api.VodInfoRecommendApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.RefreshCollectionEvent
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.bean.VodRecommendBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus

/**
 * The long-drama page's data: the detail of one video (its title, description and episodes), its
 * collected state, the recommendations and a load state (1 = loaded, 2 = failed).
 */
class LongDramaDetailViewModel : BaseViewModel() {
    val title = MutableLiveData<String?>()
    val subtitle = MutableLiveData<String?>()
    val vodDetail = MutableLiveData<VodItemBean>()
    val loadState = MutableLiveData<Int>()
    val collected = MutableLiveData<Boolean>()
    val recommendList = MutableLiveData<MutableList<VodRecommendBean>?>()

    /** The audio type is the one the page asks for; the detail answers with the type it holds. */
    fun loadVideoDetails(activity: AppActivity, lifecycleOwner: LifecycleOwner, videoId: Int, audioType: Int) {
        EasyHttp.post(lifecycleOwner)
            .api(VodApi().setParams(videoId))
            .request(object : HttpCallbackProxy<HttpData<VodItemBean?>>(activity) {
                override fun onHttpSuccess(data: HttpData<VodItemBean?>) {
                    super.onHttpSuccess(data)
                    val vod = data.result
                    if (data.isRequestSucceed && vod != null) {
                        loadState.value = 1
                        title.value = vod.getVod_name()
                        subtitle.value = vod.getVod_blurb()
                        vodDetail.value = vod
                    } else {
                        loadState.value = 2
                    }
                }

                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    loadState.value = 2
                }
            })
    }

    /** Loads the recommendations for the video's tag. */
    fun addRecommendCollection(activity: AppActivity, lifecycleOwner: LifecycleOwner, tag: String) {
        EasyHttp.post(lifecycleOwner)
            .api(VodInfoRecommendApi().setParams(tag, 1))
            .request(object : HttpCallbackProxy<HttpData<ArrayList<VodRecommendBean>?>>(activity) {
                override fun onHttpSuccess(data: HttpData<ArrayList<VodRecommendBean>?>) {
                    super.onHttpSuccess(data)
                    val list = data.result
                    if (!list.isNullOrEmpty()) recommendList.value = list
                }
            })
    }

    fun addCollection(activity: AppActivity, lifecycleOwner: LifecycleOwner, vod: VodItemBean) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionAddApi().setParams(vod.getId()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.isRequestSucceed) {
                        vod.is_collect = 1
                        collected.value = true
                        EventBus.getDefault().post(RefreshCollectionEvent(vod.getId(), 1))
                    }
                }
            })
    }

    fun removeCollection(activity: AppActivity, lifecycleOwner: LifecycleOwner, vod: VodItemBean) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionRemoveApi().setParams(vod.getId().toString()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.isRequestSucceed) {
                        vod.is_collect = 0
                        collected.value = false
                        EventBus.getDefault().post(RefreshCollectionEvent(vod.getId(), 2))
                    }
                }
            })
    }

    fun addRecommendCollection(activity: AppActivity, lifecycleOwner: LifecycleOwner, bean: VodRecommendBean, view: ImageView?) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionAddApi().setParams(bean.id))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.isRequestSucceed) bean.is_collect = 1
                }
            })
    }

    fun removeRecommendCollection(activity: AppActivity, lifecycleOwner: LifecycleOwner, bean: VodRecommendBean, view: ImageView?) {
        EasyHttp.post(lifecycleOwner)
            .api(CollectionRemoveApi().setParams(bean.id.toString()))
            .request(object : HttpCallbackProxy<HttpData<Any?>>(activity) {
                override fun onHttpSuccess(data: HttpData<Any?>) {
                    super.onHttpSuccess(data)
                    if (data.isRequestSucceed) bean.is_collect = 0
                }
            })
    }

    /** Feedback on one episode: the problem type goes as the tag, the episode as its order. */
    fun submitFeedback(
        activity: AppActivity, lifecycleOwner: LifecycleOwner, type: Int, problemType: String,
        content: String, videoId: Int, collectionOrder: Int
    ) {
        EasyHttp.post(lifecycleOwner)
            .api(FeedbackSubmitApi().setParams(type, problemType, content, videoId, collectionOrder))
            .request(HttpCallbackProxy<HttpData<Any?>>(activity))
    }
}
