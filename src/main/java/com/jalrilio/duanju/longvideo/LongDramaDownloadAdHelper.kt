/*
 * Gates long-drama downloads for non-VIP users behind a server-side download count and a rewarded
 * ad. requestDownload checks the drama type and VIP status, then registers a pending key for the
 * collection and fetches the remaining count. Depending on that count, it either calls onGiveUp or
 * shows LongDramaDownloadAdDialog, whose confirm button loads a reward ad. pendingKeys is shared
 * by every flow, and each exit path removes its own key so the collection can be requested again.
 */
package com.jalrilio.duanju.longvideo

import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.AddMovieDownloadNumsApi
import com.jalrilio.duanju.http.api.GetMovieDownloadNumsApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.ui.home.bean.VodCollectionBean
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.hjq.http.EasyHttp
import com.hjq.http.listener.HttpCallbackProxy
import com.yk.e.`object`.AdInfo

/**
 * 长剧下载激励广告流程封装：处理"长剧 + 非会员"下载前的次数校验与广告引导。
 */
internal object LongDramaDownloadAdHelper {

    /**
     * Holds one key for each collection whose flow is still running; it is only changed through
     * the synchronized add and remove methods.
     */
    private val pendingKeys = mutableSetOf<String>()

    fun requestDownload(
        activity: AppActivity,
        vod: VodItemBean,
        collection: VodCollectionBean,
        onGiveUp: () -> Unit
    ) {
        // For a non-long drama or a VIP user, no count check happens and onGiveUp runs at once.
        if (!isLongDrama(vod) || isVip()) {
            onGiveUp()
            return
        }
        val pendingKey = buildPendingKey(collection)
        // A second request for the same collection while the first is still running returns
        // silently, without calling onGiveUp.
        if (!addPending(pendingKey)) return
        fetchMovieDownloadNums(activity) { leftNums ->
            handleRemainingNums(pendingKey, onGiveUp, activity, vod, collection, leftNums)
        }
    }

    /** vod_type 为 1 表示长剧 */
    internal fun isLongDrama(vod: VodItemBean): Boolean = vod.vod_type == 1

    private fun isVip(): Boolean {
        val userInfo: UserInfoBean? = MineSpUtils.getUserInfo()
        // When no user info is stored, the user is treated as not VIP.
        return userInfo != null && userInfo.is_vip == 1
    }

    /**
     * Set.add returns false when the key is already present, and requestDownload relies on that to
     * drop duplicate requests.
     */
    @Synchronized
    private fun addPending(key: String): Boolean = pendingKeys.add(key)

    @Synchronized
    private fun removePending(key: String) {
        pendingKeys.remove(key)
    }

    /**
     * The key joins vod_id and the collection id with a decoded separator, so collections that
     * share a vod_id still get distinct keys.
     */
    private fun buildPendingKey(collection: VodCollectionBean): String =
        "${collection.vod_id}${StringDecoder.decode(638)}${collection.id}"

    /**
     * A stored value that is missing or not numeric yields 0.
     */
    private fun getSavedDownloadNums(): Int =
        SPUtils.getInstance().getString(StringDecoder.decode(68385), StringDecoder.decode(1183))
            .toIntOrNull()
            ?: 0

    private fun fetchMovieDownloadNums(activity: AppActivity, callback: (Int) -> Unit) {
        EasyHttp.post(activity)
            .api(GetMovieDownloadNumsApi())
            .request(object : HttpCallbackProxy<GetMovieDownloadNumsApi.Bean>(activity) {
                override fun onHttpSuccess(result: GetMovieDownloadNumsApi.Bean) {
                    super.onHttpSuccess(result)
                    // The value -1 stands for both a server-reported failure and a network
                    // failure, and handleRemainingNums treats it the same as zero.
                    if (result.isRequestSucceed) {
                        callback(result.left_nums)
                    } else {
                        callback(-1)
                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    callback(-1)
                }
            })
    }

    private fun addMovieDownloadNums(activity: AppActivity, callback: (Boolean) -> Unit) {
        EasyHttp.post(activity)
            .api(AddMovieDownloadNumsApi())
            .request(object : HttpCallbackProxy<AddMovieDownloadNumsApi.Bean>(activity) {
                override fun onHttpSuccess(result: AddMovieDownloadNumsApi.Bean) {
                    super.onHttpSuccess(result)
                    // Only the success flag is passed on; the result's count is not read here.
                    callback(result.isRequestSucceed)
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    callback(false)
                }
            })
    }

    /** 取广告位 13 中第一个 sdk_ad_id 非空的配置；取不到返回 null */
    private fun pickAdPosition(): AdConfigApi.AdPositionBean? {
        val config = MineSpUtils.getAdConfig() ?: return null
        return config.ad_position_13?.firstOrNull {
            // If reading sdk_ad_id throws, the entry counts as blank and is skipped.
            runCatching { it.sdk_ad_id.isNotBlank() }.getOrDefault(false)
        }
    }

    private fun handleRemainingNums(
        pendingKey: String,
        onGiveUp: () -> Unit,
        activity: AppActivity,
        vod: VodItemBean,
        collection: VodCollectionBean,
        leftNums: Int
    ) {
        // Any count above 0 continues at once; 0 or -1 leads to the ad.
        if (leftNums > 0) {
            // For example, leftNums of 3 releases the key and calls onGiveUp, and no dialog is
            // shown.
            removePending(pendingKey)
            onGiveUp()
            return
        }
        // 剩余次数不可用时引导观看激励广告；没有可用广告位则直接继续
        val pos = pickAdPosition()
        // When no ad position is configured, the download continues without an ad.
        if (pos == null) {
            removePending(pendingKey)
            onGiveUp()
            return
        }
        // The dialog shows the locally stored count, not the leftNums value returned by the
        // server.
        val remainingDownloads = getSavedDownloadNums()
        // 每个弹窗单独统计广告加载失败次数
        var attemptCount = 0
        // attemptCount is captured by both lambdas, so failures add up across repeated confirm
        // taps on the same dialog.
        val dialog = LongDramaDownloadAdDialog(
            activity,
            remainingDownloads
        ) { dialog ->
            loadRewardAd(
                activity,
                dialog,
                pos,
                vod,
                collection,
                pendingKey,
                onFail = { attemptCount++ },
                attemptCount = { attemptCount },
                onGiveUp = onGiveUp
            )
        }
        // Dismissal by any route, including the close button, an outside tap or the ad starting,
        // releases the pending key.
        dialog.setOnDismissListener { removePending(pendingKey) }
        dialog.show()
    }

    private fun loadRewardAd(
        activity: AppActivity,
        dialog: LongDramaDownloadAdDialog,
        pos: AdConfigApi.AdPositionBean,
        vod: VodItemBean,
        collection: VodCollectionBean,
        pendingKey: String,
        onFail: () -> Unit,
        attemptCount: () -> Int,
        onGiveUp: () -> Unit
    ) {
        // 把剧集类型写入广告位，vod_type 缺省按 0 处理
        pos.vod_type = vod.vod_type ?: 0
        // handled is created fresh on each load call, so only the first of onAdFail or onAdClose
        // acts for that load, and a later confirm tap starts with a new flag.
        var handled = false
        Admanager.loadReward(activity, pos, collection.vod_id, collection.collection_order,
            object : Admanager.AdCallBack {
                override fun onAdShow(adInfo: AdInfo?) {
                    // 广告开始展示后关闭弹窗
                    dialog.resetButtons()
                    // Dismissing here fires the dismiss listener, which releases the pending key.
                    dialog.dismiss()
                }

                override fun onAdFail(code: Int, message: String?) {
                    if (handled) return
                    handled = true
                    // After a failure the dialog stays open with its buttons enabled again, so the
                    // user can tap confirm to retry.
                    dialog.resetButtons()
                    onFail()
                    // For example, the first failure raises the count to 1 and the dialog stays
                    // open; the second raises it to 2, which shows the toast, dismisses the dialog
                    // and continues.
                    if (attemptCount() >= 2) {
                        // 广告失败 2 次后直接继续下载
                        ToastUtils.showShort(activity.getString(R.string.long_download_ad_fail_reward_toast))
                        dialog.dismiss()
                        removePending(pendingKey)
                        onGiveUp()
                    }
                }

                override fun onAdClose() {
                    if (handled) return
                    handled = true
                    // 广告关闭后请求增加下载次数，成功则提示剩余次数
                    dialog.dismiss()
                    // The reward toast reads the locally saved count, which this method does not
                    // update itself.
                    addMovieDownloadNums(activity) { given ->
                        removePending(pendingKey)
                        if (given) {
                            ToastUtils.showShort(
                                activity.getString(
                                    R.string.long_download_ad_reward_toast,
                                    getSavedDownloadNums()
                                )
                            )
                        }
                    }
                }

                override fun onAdClick() {}

                override fun onAdVideoCache() {}

                override fun onAdVideoComplete() {}

                override fun onReward(info: String?) {}
            })
    }
}
