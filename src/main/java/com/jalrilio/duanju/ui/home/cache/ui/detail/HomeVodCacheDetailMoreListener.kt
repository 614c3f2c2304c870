/*
 * Handles the three more-menu actions of HomeVodCacheDetailActivity and reads and writes the
 * activity's fields directly. Feedback opens a popup whose selection is dismissed and sent through
 * the activity's view model. The pip button toggles a stored flag and its icon only after the
 * version, feature and permission checks pass. Share reports a stats event.
 */
package com.jalrilio.duanju.ui.home.cache.ui.detail

import android.app.AppOpsManager
import android.os.Build
import android.view.Gravity
import android.widget.ImageView

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.dialog.HomeVodMoreDialog
import com.jalrilio.duanju.ui.home.dialog.VideoCacheFeedbackPop

class HomeVodCacheDetailMoreListener(private val activity: HomeVodCacheDetailActivity) :
    HomeVodMoreDialog.onItemMoreClickListener {
    override fun onFeedbackClick() {
        // The popup is kept on the activity so submitFeedback can dismiss it later, and each click
        // builds a new one.
        activity.feedbackPop = VideoCacheFeedbackPop(activity, activity, activity, activity.fbTaglist)
        activity.feedbackPop?.showAtLocation(activity.ivBack, Gravity.NO_GRAVITY, 0, 0)
        // Both strings from the popup reach submitFeedback, which forces them non-null.
        activity.feedbackPop?.setClickListener { one, two ->
            submitFeedback(activity, one,two)
        }
    }

    override fun onPipClick(view: ImageView?) {
        //先检测是不是Android8.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // If this feature check fails, the same hint toast is shown as on versions below O.
            if (activity.packageManager.hasSystemFeature(StringDecoder.d(1387))) {
                val appOpsManager = activity.getSystemService(StringDecoder.d(1388)) as AppOpsManager
                // checkOpNoThrow returns a mode instead of throwing, and only MODE_ALLOWED reaches
                // the toggle, while any other mode opens the activity's dialog.
                val mode = appOpsManager.checkOpNoThrow(
                    StringDecoder.d(1390),
                    activity.applicationInfo.uid,
                    activity.packageName
                )
                if (mode == AppOpsManager.MODE_ALLOWED) {
                    // The view's tag holds the current state: a matching tag switches the flag off
                    // and shows the unselected icon, and any other tag switches it on; view must
                    // be non-null.
                    if (view!!.tag.equals(StringDecoder.d(1391))) {
                        // The last false is SPUtils' isCommit flag, so the value is written with
                        // apply rather than commit.
                        SPUtils.getInstance().put(StringDecoder.d(1392), false, false)
                        view.tag = StringDecoder.d(1393)
                        view.setImageResource(R.drawable.ic_home_detail_pip_unselector)
                    } else {
                        SPUtils.getInstance().put(StringDecoder.d(1392), true, false)
                        view.tag = StringDecoder.d(1391)
                        view.setImageResource(R.drawable.ic_home_detail_pip_selector)
                    }
                } else {
                    activity.showIsOpenPipDialog()
                }
            } else {
                ToastUtils.showLong(activity.resources.getString(R.string.text_home_detail_pip_hint))
            }
        } else {
            ToastUtils.showLong(activity.resources.getString(R.string.text_home_detail_pip_hint))
        }
    }

    override fun onShareClick() {
        // Reports event type 7 for the activity's current vod and collection ids.
        StatsUtil.reportHomeVodExposure(activity, 7, activity.vod_id, activity.collection_id,0,"")
    }

    companion object {
        /**
         * 提交反馈
         */
        private fun submitFeedback(activity: HomeVodCacheDetailActivity,title:String?, tag: String?) {
            // If feedbackPop is null, the safe call skips the dismiss and the submission still
            // runs.
            activity.feedbackPop?.dismiss()
            // Sends type 2 with the current vod and collection ids, and a null title or tag throws
            // here.
            activity.mViewModel.submitFeedback(
                activity,
                activity,
                2,
                title!!,
                tag!!,
                activity.vod_id,
                activity.collection_id
            )
        }
    }

}
