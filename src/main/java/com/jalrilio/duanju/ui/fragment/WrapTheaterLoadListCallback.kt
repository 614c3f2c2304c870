/*
 * Response callback that loads a video list into a row adapter. A non-empty result replaces the
 * caller's list in place, and that list is then pushed to the adapter.
 */
package com.jalrilio.duanju.ui.fragment

import com.StringDecoder
import com.blankj.utilcode.util.GsonUtils
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.ui.adapter.MovieItemVodOneThirdAdapter
import com.hjq.http.listener.HttpCallbackProxy

class WrapTheaterLoadListCallback(
    private val vodDataBeans: MutableList<VodDataBean>,
    private val adapter: MovieItemVodOneThirdAdapter,
    fragment: MovieTheaterItemFragment
) : HttpCallbackProxy<HttpData<List<VodDataBean>>>(fragment) {
    override fun onHttpSuccess(result: HttpData<List<VodDataBean>>) {
        super.onHttpSuccess(result)
        MLog.errorValue(StringDecoder.decode(9379) + GsonUtils.toJson(result.getResult()))
        val vodList = result.getResult()
        // With a null or empty result, both the list and the adapter keep their previous items.
        if (vodList == null || vodList.isEmpty()) {
            return
        }

        // Clearing first makes the shared list hold only this response's items, not old ones mixed
        // with new.
        vodDataBeans.clear()

        vodDataBeans.addAll(vodList.toMutableList())

        //设置
        adapter.replaceItems(vodDataBeans)
    }
}
