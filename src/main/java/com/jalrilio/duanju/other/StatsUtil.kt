/*
 * Sends app statistics through three channels: Firebase Analytics events built from Bundles,
 * fire-and-forget HTTP reports posted with EasyHttp, and a per-day watch counter kept in SPUtils.
 * Event names and parameter keys come from StringDecoder by index, so two methods that use the
 * same index write the same key. Click tracking walks from a clicked View up to its AppActivity
 * and RecyclerView item, then passes through reportUserFunnelAction, which checks a stored
 * preference before posting. Watch-time reports add to the daily counter, and the call that takes
 * it across 300 sets a pending popup and posts an EventBus event. No method returns a server
 * result to its caller.
 */
package com.jalrilio.duanju.other

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewParent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.AdNotificationApi
import com.jalrilio.duanju.http.api.AdStatsApi
import com.jalrilio.duanju.http.api.AppUActiveAddApi
import com.jalrilio.duanju.http.api.LogVodDownloadApi
import com.jalrilio.duanju.http.api.LogVodPlayApi
import com.jalrilio.duanju.http.api.StatsApi
import com.jalrilio.duanju.http.api.VodLookTimeApi
import com.jalrilio.duanju.http.model.HttpData
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import com.hjq.http.EasyHttp
import com.hjq.http.lifecycle.ApplicationLifecycle
import com.hjq.http.listener.HttpCallbackProxy
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * A Kotlin object with no fields of its own, so every call shares one instance and all persistent
 * state lives in SPUtils and the Firebase singleton.
 */
object StatsUtil {

    fun logSimpleEventA() {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
        }
        // The bundle is empty, so the event carries only its name.
        firebaseAnalytics.logEvent(StringDecoder.decode(1316), bundle)
    }

    /**
     * key is stored as an int, not a string, under parameter 1282, the same key logEventWithParams
     * uses.
     */
    fun logIntParamEvent(key: Int, value: String) {
        val paramKey = StringDecoder.decode(1281)
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putInt(StringDecoder.decode(1282), key)
            putString(paramKey, value)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1283), bundle)
    }

    /**
     * Uses the same three parameter keys as logTypedStringEvent and differs from it only in the
     * event name. key is converted to text, so 7 is sent as "7".
     */
    fun logCustomEvent(key: Int, action: String, value: String) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(StringDecoder.decode(1286), action)
            putString(StringDecoder.decode(1287), key.toString())
            putString(StringDecoder.decode(1288), value)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1289), bundle)
    }

    fun logSimpleEventB() {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
        }
        // Empty bundle, like logSimpleEventA, but under a different event name.
        firebaseAnalytics.logEvent(StringDecoder.decode(1318), bundle)
    }

    fun logTypedEvent(key: Int, value: String, shouldLog: Boolean) {
        val paramKey = StringDecoder.decode(1290)
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            // Only key 4 selects the first value for this parameter. Every other key, including 0
            // and negative numbers, selects the second.
            if (key == 4) {
                putString(StringDecoder.decode(1291), StringDecoder.decode(1292))
            } else {
                putString(StringDecoder.decode(1291), StringDecoder.decode(1293))
            }
            putString(paramKey, value)
            putBoolean(StringDecoder.decode(1294), shouldLog)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1295), bundle)
    }

    /**
     * action is written under two parameter keys. Key 1286 is the one logCustomEvent and
     * logTypedStringEvent use for their action argument.
     */
    fun logStringEvent(action: String, value: String) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(StringDecoder.decode(1298), action)
            putString(StringDecoder.decode(1299), action)
            putString(StringDecoder.decode(1286), value)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1300), bundle)
    }

    /**
     * currency is a Double stored as its toString text, so 4.99 becomes "4.99" and 5.0 becomes
     * "5.0". vodName defaults to an empty string.
     */
    fun buildPayBundle(amount: Int, currency: Double, vodName: String = "") {
        // Reads the unit text through the application context, so no Activity is needed.
        val unit = FunUtil.getStringResource(
            AppApplication.getAppContext(),
            R.string.pay_unit_price
        )

        val bundle = Bundle()
        bundle.putInt(StringDecoder.decode(1287), amount)
        bundle.putString(StringDecoder.decode(1302), currency.toString())
        bundle.putString(StringDecoder.decode(1251), vodName)
        bundle.putString(StringDecoder.decode(1303), unit)
    }

    fun reportDetailVodExposure(
        activity: AppActivity, from: Int, a: Int, position: Int, vod: Int, vodId: String, s: Int = 0
    ) {
        // Posted with ApplicationLifecycle rather than the activity, like reportHomeVodLookTime.
        // The activity is still passed to the callback proxy.
        EasyHttp.post(ApplicationLifecycle.getInstance()).api(
            StatsApi().setParams(
                StringDecoder.decode(1304), from, a, position, vod, vodId, s
            )
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun reportNotificationAction(activity: AppActivity, type: String, source: String, extra: String) {
        // Arguments map across by position of meaning, not by name: type goes to push_id, source
        // to data_type and extra to type.
        EasyHttp.post(activity).api(
            AdNotificationApi().setParams(
                push_id = type,
                data_type = source,
                type = extra
            )
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
                override fun onHttpSuccess(result: HttpData<String>) {
                    // 不需要额外处理，接口已上报成功
                }

                override fun onHttpFail(e: Throwable) {
                    // 失败无需处理
                }
            })
    }

 
    /**
     * 观察RecyclerView列表项的曝光状态
     * @param recyclerView 目标RecyclerView
     * @param onShowAction 列表项曝光时触发的回调，参数为当前可见的位置
     */
    fun observeItemShow(recyclerView: RecyclerView, onShowAction: (List<Int>) -> Unit) {
        // Only parts of items at or above the threshold count, and checks run only while scrolling
        // is idle. Previously reported positions are kept when items detach, so an item that
        // scrolls back into view is not reported again.
        val observer = ItemShowDetector(recyclerView, false, onShowAction).apply {
            visibilityThreshold = 50
            onlyCheckWhenIdle = true
            clearReportOnDetach = false
        }
    }

    fun reportUserFunnelAction(activity: AppActivity, type: String, source: String, extra: String = "") {
        // Read without a default and used only for the log line. The check below reads the same
        // key again.
        val statsType = SPUtils.getInstance().getString(StringDecoder.decode(1275))
        MLog.infoTagged(StringBuilder(StringDecoder.decode(1311) + statsType).toString(), StringDecoder.decode(21))

        // When the key is absent, the default equals the compared value and the report goes ahead.
        // Any other stored value stops every funnel report, including those coming from
        // trackViewClick.
        if (SPUtils.getInstance().getString(StringDecoder.decode(1275), StringDecoder.decode(21)) != StringDecoder.decode(21)) {
            return
        }
 
        MLog.infoValue(StringDecoder.decode(1312) + type + StringDecoder.decode(1313) + source + StringDecoder.decode(1314) + extra)
 
        // For one source value the post waits 300 ms on the main looper. That delayed path
        // overrides only onHttpSuccess.
        if (source == StringDecoder.decode(1315)) {
            //延迟上报
            val handler = Handler(Looper.getMainLooper())
            // The request is built when the runnable runs, using the activity, type, source and
            // extra captured at call time.
            handler.postDelayed({
                EasyHttp.post(activity).api(
                    AppUActiveAddApi().setParams(
                        userEvent = "${type}",
                        visitPage = source,
                        extParam = extra
                    )
                )
                    .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
                        override fun onHttpSuccess(result: HttpData<String>) {}
                    })
            }, 300)
        } else {
            EasyHttp.post(activity).api(
                AppUActiveAddApi().setParams(
                    userEvent = "${type}",
                    visitPage = source,
                    extParam = extra
                )
            )
                .request(object : HttpCallbackProxy<HttpData<String>>(activity) {
                    override fun onHttpSuccess(result: HttpData<String>) {
                        // 不需要额外处理，接口已上报成功
                    }

                    override fun onHttpFail(e: Throwable) {
                        // 失败无需处理
                    }
                })
        }
    }

    /**
     * 根据被点击的View推断所在页面与来源，并上报用户行为
     */
    @JvmStatic
    fun trackViewClick(view: View) {
        val idKey = StringDecoder.decode(1274)
        try {
            // Returns early on a different stored value than the one reportUserFunnelAction
            // checks. That check still runs afterwards.
            if (SPUtils.getInstance().getString(StringDecoder.decode(1275)) == StringDecoder.decode(1183)) {
                return
            }
            val context = view.context
            // Kept as the page name when no AppActivity is found in the context chain.
            var pageName = StringDecoder.decode(1276)
            // 沿ContextWrapper链查找所属的AppActivity
            var ownerContext: Context? = context
            // Unwraps baseContext until an AppActivity is found, the context is not a
            // ContextWrapper, or it is null. For example, a ContextThemeWrapper around an activity
            // takes one step.
            while (ownerContext != null) {
                if (ownerContext is AppActivity) {
                    pageName = ownerContext.javaClass.simpleName
                    break
                }
                if (ownerContext !is ContextWrapper) {
                    break
                }
                ownerContext = ownerContext.baseContext
            }

            // 查找所在的RecyclerView及其直接子View
            var itemView: View = view
            var parent: ViewParent? = view.parent
            var recyclerView: RecyclerView? = null
            // itemView is updated before each step upward, so when a RecyclerView is found it
            // holds that RecyclerView's direct child. This is the view getChildViewHolder needs.
            while (parent != null) {
                if (parent is RecyclerView) {
                    recyclerView = parent
                    break
                }
                if (parent is View) {
                    itemView = parent
                }
                parent = parent.parent
            }

            var item: Any? = null
            if (recyclerView != null) {
                val holder = recyclerView.getChildViewHolder(itemView)
                if (holder != null) {
                    val position = holder.bindingAdapterPosition
                    val adapter = recyclerView.adapter
                    // -1 is RecyclerView.NO_POSITION, returned when the holder is not bound to a
                    // current adapter position. In that case no item is looked up.
                    if (adapter != null && position != -1) {
                        // 通过反射从适配器中取出该位置的数据
                        try {
                            // getMethod finds only public methods. The first attempt needs a
                            // method taking a primitive int. If it fails, the fallback calls a
                            // no-argument method and indexes its result only if it is a List
                            // longer than position.
                            item = adapter.javaClass.getMethod(StringDecoder.decode(1277), Int::class.javaPrimitiveType)
                                .invoke(adapter, position)
                        } catch (e: Exception) {
                            try {
                                val data = adapter.javaClass.getMethod(StringDecoder.decode(1278)).invoke(adapter)
                                val list = data as? List<*>
                                if (list != null && position < list.size) {
                                    item = list[position]
                                }
                            } catch (e2: Exception) {
                            }
                        }
                    }
                }
            }

            val json = JSONObject()
            var extra = ""
            val source: String
            // When an item is found, source is the page name plus a fixed suffix, and the item's
            // identity goes into the JSON instead.
            if (item != null) {
                source = pageName + StringDecoder.decode(1279)
                if (item is String) {
                    json.put(StringDecoder.decode(877), item)
                } else {
                    try {
                        // getDeclaredField searches only the item's own class, not its
                        // superclasses. A second field name is tried next. If both fail, the JSON
                        // stays empty and extra stays "".
                        val field = item.javaClass.getDeclaredField(StringDecoder.decode(1280))
                        field.isAccessible = true
                        json.put(idKey, field.get(item))
                    } catch (e: Exception) {
                        try {
                            val field = item.javaClass.getDeclaredField(StringDecoder.decode(745))
                            field.isAccessible = true
                            json.put(idKey, field.get(item))
                        } catch (e2: Exception) {
                        }
                    }
                }
            } else {
                // The label is picked in this order: visible text, resource entry name, class
                // simple name. For example, a TextView showing "OK" gives pageName + separator +
                // "OK". -1 is View.NO_ID.
                val text = if (view is TextView) view.text.toString() else ""
                val idName = if (view.id != -1) {
                    try {
                        view.resources.getResourceEntryName(view.id)
                    } catch (e: Exception) {
                        ""
                    }
                } else {
                    ""
                }
                val separator = StringDecoder.decode(892)
                source = if (text.isNotBlank()) {
                    pageName + separator + text
                } else if (idName.isNotBlank()) {
                    pageName + separator + idName
                } else {
                    pageName + separator + view.javaClass.simpleName
                }
            }

            // extra is sent as "" whenever no id or string was captured.
            if (json.length() > 0) {
                extra = json.toString()
            }
            val type = StringDecoder.decode(736)
            // The view's own context is preferred. Otherwise the activity found by the unwrap loop
            // is used. If neither is an AppActivity, nothing is reported.
            if (context is AppActivity) {
                reportUserFunnelAction(context, type, source, extra)
            } else if (ownerContext is AppActivity) {
                reportUserFunnelAction(ownerContext, type, source, extra)
            }
        } catch (e: Exception) {
            // Every exception from tracking is printed and swallowed here, so it never reaches the
            // click handler that called this.
            e.printStackTrace()
        }
    }

    fun reportVodPlayTimeout(activity: AppActivity, a: Int, vodId: Int, num: Int, duration: Long, b: Boolean, avg: Int, s: Int = 0) {
        // Duration is capped before sending. For example, 25000 is sent as 10000 and 8000 is sent
        // unchanged.
        val playDuration = if (duration > 10000) 10000 else duration
        EasyHttp.post(activity).api(
            LogVodPlayApi().setParams(
                a = a,
                vodId = vodId,
                num = num,
                duration = playDuration.toInt(),
                b = b,
                avg = avg,
                s = s
            )
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun logSimpleEventC() {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1326), bundle)
    }

    fun reportClickAction(activity: AppActivity, wrapBean:StatsApi.WrapStasBean){
        // Type 2 is set on the caller's own bean, so the caller sees it changed after the call.
        // reportExposureAction sets 1 the same way.
        wrapBean.type = 2
        EasyHttp.post(activity).api(
            StatsApi().setParams(wrapBean)
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun reportHomeVodDownload(activity: AppActivity, a: Int, vodId: Int, num: Int, s: Int = 0) {
        EasyHttp.post(activity).api(
            LogVodDownloadApi().setParams(
                a = a,
                vodId = vodId,
                num = num,
                s = s
            )
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun reportAdAction(activity: AppActivity, adBean:AdConfigApi.AdPositionBean){
        EasyHttp.post(activity).api(
            AdStatsApi().setParams(adBean)
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun reportExposureAction(activity: AppActivity, wrapBean:StatsApi.WrapStasBean){
        wrapBean.type = 1

        EasyHttp.post(activity).api(
            StatsApi().setParams(wrapBean)
        )
            .request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun addCountAndNotify(num:Int, c: Context? = null) {
        var countSp = SPUtils.getInstance()
        // The key combines today's date with loadingState, so the count starts again each day and
        // is kept apart for each loadingState. getStoredCount builds the same key, and the two
        // must stay in step.
        var key =  SPKey.getCurrentDate() + StringDecoder.decode(1319) + AppApplication.loadingState
        var count = countSp.getInt(key,0)
        var newCount = count + num
        // The false argument makes SPUtils apply the write asynchronously instead of committing
        // it.
        SPUtils.getInstance().put(key, newCount, false)
        // Worked example: 280 + 30 = 310 triggers the popup, but a following call starting from
        // 310 does not, so each day key fires at most once.
        if (count < 300 && newCount >= 300) { // 从<300到>=300刚达标
            NotificationPopupManager.setPendingPopup(true)
            EventBus.getDefault().post(CheckNotificationPopupEvent())
        }

        // Read back only for the log line below.
        val dubgInfo: Boolean = NotificationPopupManager.isPendingPopup()
        MLog.infoValue(StringDecoder.decode(1327) + count + StringDecoder.decode(1328) + num + StringDecoder.decode(1329) + dubgInfo)
    }
    fun reportHomeVodLookTime(
        activity: AppActivity,
        vodId: Int,
        length: Int,
        num: Int,
        avgNum: Int,
        id: Int,
        a: Int,
        isStored: Boolean = true,
        b: Int =0
    ) {
        // The counter grows only when isStored is true and b is 0, and it grows by id, the value
        // sent as total_time.
        if (isStored && b== 0) {
            addCountAndNotify(id,activity)
        }

        EasyHttp.post(ApplicationLifecycle.getInstance()).api(
            VodLookTimeApi().setParams(
                vod_id = vodId,
                collection_id = length,
                collection = num,
                view_time = avgNum,
                total_time = id,
                vod_time = a,
                vod_type = b
            )
        ).request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }

    fun getStoredCount(): Int {
        // Same key as addCountAndNotify, and returns 0 when nothing has been stored today.
        return SPUtils.getInstance().getInt(SPKey.getCurrentDate()+StringDecoder.decode(1319)+AppApplication.loadingState, 0)
    }

    /**
     * Shares the int parameter key 1282 with logIntParamEvent.
     */
    fun logEventWithParams(key: Int, value: String, custonIndex: Int) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putInt(StringDecoder.decode(1282), key)
            putString(StringDecoder.decode(1320),value)
            putInt(StringDecoder.decode(1321), custonIndex)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1322), bundle)
    }

    fun logSingleStringEvent(key: String) {
        // Shares parameter key 1290 with logTypedEvent.
        val paramKey = StringDecoder.decode(1290)
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(paramKey, key)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1323), bundle)
    }

   fun observeItemShowWithFlag(recyclerView: RecyclerView, flag: Boolean, onShowAction: (List<Int>) -> Unit) {
        // flag is passed both to the constructor and to clearReportOnDetach. When it is true,
        // reported positions are cleared on detach and can be reported again.
        val observer = ItemShowDetector(recyclerView, flag, onShowAction).apply {
            visibilityThreshold = 50
            onlyCheckWhenIdle = true
            clearReportOnDetach = flag
        }
    }

    /**
     * Same parameters as logCustomEvent, but under a different event name.
     */
    fun logTypedStringEvent(key: Int, action: String, value: String) {
        val firebaseAnalytics = Firebase.analytics
        val bundle = Bundle().apply {
            putString(StringDecoder.decode(1286), action)
            putString(StringDecoder.decode(1287), key.toString())
            putString(StringDecoder.decode(1288), value)
        }
        firebaseAnalytics.logEvent(StringDecoder.decode(1324), bundle)
    }

    fun reportHomeVodExposure(
        activity: AppActivity,
        a: Int,
        num: Int,
        from: Int,
        vod: Int,
        codeId: String,
        s: Int =0
    ) {
        // Index 1325 marks home exposure. See the argument order noted in reportDetailVodExposure.
        EasyHttp.post(activity).api(
            StatsApi().setParams(
                StringDecoder.decode(1325), a, num, from, vod, codeId, s
            )
        ).request(object : HttpCallbackProxy<HttpData<String>>(activity) {})
    }
}
