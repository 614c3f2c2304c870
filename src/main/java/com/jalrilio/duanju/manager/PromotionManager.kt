package com.jalrilio.duanju.manager

import android.content.DialogInterface
import com.blankj.utilcode.util.SPUtils
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.ActivityListApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.ui.dialog.PromotionDialog

/**
 *    desc   : 限时优惠: fetches the running promotion (ActivityListApi) and shows it in a
 *             [PromotionDialog] when one of its trigger points is reached. A promotion runs for its
 *             show_time seconds from the first time it is shown.
 */
object PromotionManager {

    private const val KEY_END_PREFIX = "promotion_end_"

    /** Where a promotion popup may be triggered. */
    enum class TriggerSource {
        /** The player's purchase dialog was closed. */
        PAY_DIALOG_CLOSE
    }

    /** Set when the user left the player while an episode's lock was showing. */
    @JvmStatic
    var backPressedWithLockShown = false

    /** The end time of the promotion in the dialog now showing or last shown. */
    private var endTime = 0L

    /**
     * Shows the promotion for [source]: the given one, or else the first one that the backend lists
     * now. [vodId], [collectionId] and [collectionIndex] are handed on to the payment screen.
     */
    @JvmStatic
    fun showPopupForSource(
        activity: AppActivity,
        source: TriggerSource,
        promotion: ActivityListApi.Bean?,
        onDismiss: DialogInterface.OnDismissListener?,
        vodId: Int,
        collectionId: Int,
        collectionIndex: Int
    ) {
        if (activity.isFinishing || activity.isDestroyed) {
            return
        }
        if (promotion != null) {
            show(activity, promotion, onDismiss, vodId, collectionId, collectionIndex)
            return
        }
        EasyHttp.post(activity)
            .api(ActivityListApi())
            .request(object : HttpCallbackProxy<HttpData<List<ActivityListApi.Bean>>>(activity) {
                override fun onHttpSuccess(result: HttpData<List<ActivityListApi.Bean>>) {
                    if (!result.isRequestSucceed()) {
                        return
                    }
                    val bean = result.result?.firstOrNull() ?: return
                    if (activity.isFinishing || activity.isDestroyed) {
                        return
                    }
                    show(activity, bean, onDismiss, vodId, collectionId, collectionIndex)
                }

                override fun onHttpFail(throwable: Throwable) {}
            })
    }

    private fun show(
        activity: AppActivity, bean: ActivityListApi.Bean, onDismiss: DialogInterface.OnDismissListener?,
        vodId: Int, collectionId: Int, collectionIndex: Int
    ) {
        // The promotion's clock starts the first time it is shown and is kept across launches.
        val key = KEY_END_PREFIX + bean.id
        var end = SPUtils.getInstance().getLong(key, 0L)
        if (end == 0L) {
            end = System.currentTimeMillis() + bean.show_time * 1000L
            SPUtils.getInstance().put(key, end)
        }
        if (end <= System.currentTimeMillis()) {
            return
        }
        endTime = end
        val dialog = PromotionDialog(activity, bean, vodId, collectionId, collectionIndex)
        dialog.setOnDismissListener(onDismiss)
        dialog.show()
    }

    /** The time left of the promotion shown last, 0 once it has ended. */
    @JvmStatic
    fun getRemainingMillis(): Long {
        return (endTime - System.currentTimeMillis()).coerceAtLeast(0L)
    }
}
