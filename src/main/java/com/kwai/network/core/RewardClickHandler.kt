/*
 * Handles a click on a reward ad. It notifies the listener, then opens the click's link as an
 * AdRequest3 whose callback reports success or failure together with the track and creative ids.
 */
package com.kwai.network.core

import android.content.Context
import com.SigL360
import com.kwai.network.sdk.loader.business.reward.interf.IKwaiRewardAdListener

/**
 * creativeId and rewardAdListener may be null, and a null listener just skips the click
 * notification.
 */
class RewardClickHandler(
    val context: Context, // 上下文
    val trackId: String, // 追踪ID
    val creativeId: Long?, // 创意ID
    val rewardAdListener: IKwaiRewardAdListener? // 广告监听器
) : AdClickListener {

    // 响应点击事件
    override fun onClick(clickItem: StringMapMessage2) { // 记录点击信息
        // clickItem.name serves as the request URL and clickItem.value as the body. The listener
        // is told of the click before the request is made, whatever its outcome. Both callbacks
        // report the same ids and click data and differ only in the success flag and the error
        // text.
        EmptyNameProvider.INSTANCE.logDebug(trackId, "${SigL360.d(81157)}${clickItem.name} ${clickItem.value}")

        // 当点击事件发生时，通知广告监听器
        rewardAdListener?.onAdClick()

        // 初始化请求类，设置请求URL和请求数据体
        val request = AdRequest3(
            url = clickItem.name,
            requestBody = clickItem.value,
        )

        // 自定义请求回调处理
        request.callback = object : AdRequestCallback {
            // 请求成功时的回调处理
            override fun onSuccess(statusCode: Boolean, response: String?) {
                // 进行成功的行为上报
                AnalyticsReporter.reportEvent(
                    true,
                    trackId,
                    creativeId,
                    statusCode,
                    response,
                    clickItem.name,
                    clickItem.value,
                    null,
                )
            }

            // 请求失败时的回调处理
            override fun onFailure(statusCode: Boolean, response: String?, error: String?) {
                // 进行失败的行为上报
                AnalyticsReporter.reportEvent(
                    false,
                    trackId,
                    creativeId,
                    statusCode,
                    response,
                    clickItem.name,
                    clickItem.value,
                    error,
                )
            }
        }

        // 执行实际的请求操作
        IoUtils.tryOpenLink(context, request)
    }
}
