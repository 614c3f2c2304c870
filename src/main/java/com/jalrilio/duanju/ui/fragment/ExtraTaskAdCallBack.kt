/*
 * Ad callback for an extra task. It closes the fragment's loading dialog once the video is cached,
 * or when the ad fails. When the ad closes, it reports progress with apiTaskChange, passing 2 as
 * the second argument. For a task of type 1 it also stores a flag for the current date and
 * disables the fragment's check-in button.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Context
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.SPKey
import com.yk.e.`object`.AdInfo

/**
 * 额外任务广告回调
 */
class ExtraTaskAdCallBack(
    private val fragment: TaskFragment,
    private val bean: TaskApi.TaskItemBean,
    private val context: Context,
) : Admanager.AdCallBack {
    
    override fun onAdVideoCache() {
        fragment.hideDialog()
    }

    override fun onAdFail(errorCode: Int, errorMessage: String?) {
        fragment.hideDialog()
        ToastUtils.showShort(context.getString(R.string.text_ad_play_fail))
    }

    override fun onAdShow(info: AdInfo?) {
    }

    override fun onReward(reward: String?) {
    }

    override fun onAdClose() {
        // 通知后端更新进度
        fragment.apiTaskChange(bean, 2)
        
        // 如果是签到任务，更新签到按钮状态
        if (bean.task_type == 1) {
            // The stored flag is keyed by a decoded prefix plus SPKey.getCurrentDate().
            val key = SPKey.getCurrentDate()
            // The third argument false means SPUtils writes with apply rather than commit. The key
            // joins a decoded prefix with the current date value, so the flag only matches on that
            // date.
            SPUtils.getInstance().put(StringDecoder.decode(73461) + key, true, false)
            // btnCheckin is nullable, so the safe calls leave the button untouched when it is
            // absent.
            fragment.btnCheckin?.isEnabled = false
            fragment.btnCheckin?.text = context.getString(R.string.task_checkined)
        }
    }

    override fun onAdVideoComplete() {
    }

    override fun onAdClick() {
    }
}
