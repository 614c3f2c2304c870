/*
 * Ad callback for one repeatable task row in the task list. It hides the fragment's loading dialog
 * when the video is cached or fails. When the ad closes, it reports progress, increments the
 * task's finish_count in place and rewrites the row title. It then disables the row's button once
 * the count reaches num and updates the fragment's global ad progress. It reaches the fragment and
 * context through the adapter it was built with.
 */
package com.jalrilio.duanju.ui.fragment

import androidx.appcompat.widget.AppCompatTextView
import com.StringDecoder
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.other.Admanager
import com.yk.e.`object`.AdInfo

/**
 * 任务奖励广告回调
 */
class TaskRewardCallBack(private val adapter: TaskFragment.TaskAdapter, private val bean: TaskApi.TaskItemBean, private val holder: BaseViewHolder, private val textView: AppCompatTextView) : Admanager.AdCallBack {
    override fun onAdVideoCache() {
        adapter.fragment.hideDialog() //隐藏进度条
    }

    override fun onAdFail(errorCode: Int, errorMessage: String?) {
        adapter.fragment.hideDialog()
        ToastUtils.showShort(adapter.context.getString(R.string.text_ad_play_fail))
    }

    override fun onAdShow(info: AdInfo?) {
    }

    override fun onReward(reward: String?) {
    }

    override fun onAdClose() {
        //通知更新进度
        adapter.fragment.apiTaskChange(bean)
        //更新进度和标题
        bean.finish_count = bean.finish_count + 1
        holder.setText(R.id.tv_title, "" + bean.content + StringDecoder.decode(1838) + bean.finish_count + StringDecoder.decode(1152) + bean.num + StringDecoder.decode(323))
        if (bean.finish_count == bean.num) {
            textView.isEnabled = false
            textView.text = adapter.context.getString(R.string.task_complete)
        }

        //更新全局看广告进度
        adapter.fragment.updateGlobalAdProgress(bean)
    }

    override fun onAdVideoComplete() {

    }

    override fun onAdClick() {

    }

}
