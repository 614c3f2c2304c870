/*
 * Builds the rewards screen: a daily check-in grid, a seven-day watch card with its own task list,
 * a horizontal strip of watch-time red packets, a list of other tasks and an ad-watch progress
 * strip. apiTaskList fetches everything from TaskApi in one request and hands each part to its
 * adapter and container views. checkWatchComplete then recomputes the watch-time labels from the
 * count StatsUtil has stored. Every claim goes through apiTaskChange, which patches the local rows
 * and coin total and posts RefreshTaskEvent, and the fragment's own subscriber answers that event
 * with a full reload. State such as days, currentDayLimitWatchTask and tmpTaskVideo is written by
 * the load and read by later clicks and claims. Share tasks are claimed in onResume once the app
 * has gone to the background after the share sheet, tracked through shareCLick and jumpOutside.
 */
package com.jalrilio.duanju.ui.fragment

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.StringDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.NetworkUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.SizeUtils
import com.blankj.utilcode.util.Utils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.action.StatusAction
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.http.api.AdConfigApi
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.http.api.TaskChangeApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.Admanager
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.CustomToast
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.HighlightUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshTaskEvent
import com.jalrilio.duanju.other.SPKey
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.activity.ExchangeStoreActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.InviteActivity
import com.jalrilio.duanju.ui.activity.WalletActivity
import com.jalrilio.duanju.ui.dialog.DailySignInDialog
import com.jalrilio.duanju.ui.dialog.RewardExtraDialog
import com.jalrilio.duanju.ui.dialog.RulesNoticeDg
import com.jalrilio.duanju.ui.home.util.ShareUtils
import com.jalrilio.duanju.widget.StatusLayout
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.widget.layout.WrapRecyclerView

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Implements Utils.OnAppStatusChangedListener so onBackground can record that the user left the
 * app after sharing. StatusAction lets the fragment switch mStatusLayout between loading,
 * error-with-retry and complete states.
 */
@Suppress("DEPRECATION")
class TaskFragment : TitleBarFragment<AppActivity?>(), Utils.OnAppStatusChangedListener, StatusAction {

    /**
     * Each view is looked up on first access and the result is cached. All of them are nullable,
     * so every use goes through ?. or a null check, and a missing view silently skips its update.
     */
    private val mStatusLayout: StatusLayout? by lazy { findViewById(R.id.status_layout) }
    private val tvCoinView: TextView? by lazy { findViewById(R.id.tv_coin) }
    private val tvMineCoinView: TextView? by lazy { findViewById(R.id.tv_minecoin) }
    private val tvdays: TextView? by lazy { findViewById(R.id.tv_days) }
    private val recyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_view) }
    /**
     * Its text, enabled state and click listener are rewritten by apiTaskList, apiTaskChange and
     * the second callback of showExtraRewardDialogIfNeeded. What a tap does therefore depends on
     * which of these ran last.
     */
    val btnCheckin: AppCompatButton? by lazy { findViewById(R.id.apb_checkin) }
    private val taskRecyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_task) }
    private val watchTaskRecyclerView: WrapRecyclerView? by lazy { findViewById(R.id.recycler_watch_task) }
    private val watchDividerView: View? by lazy { findViewById(R.id.v_watch_divider) }
    private val llWatchTaskContainer: LinearLayout? by lazy { findViewById(R.id.ll_watch_task_container) }
    private val btnWatchTaskAction: AppCompatButton? by lazy { findViewById(R.id.btn_watch_task_action) }
    private val llNormalTaskTopContainer: LinearLayout? by lazy { findViewById(R.id.ll_normal_task_top_container) }
    private val llCheckinBottomContainer: LinearLayout? by lazy { findViewById(R.id.ll_checkin_bottom_container) }
    /**
     * Check-in card that apiTaskList moves between llNormalTaskTopContainer, when an extra reward
     * is on offer, and llCheckinBottomContainer otherwise.
     */
    private val sllCheckinContainer: View? by lazy { findViewById(R.id.sll_checkin_container) }
    private val recyclerSevenDay: WrapRecyclerView? by lazy { findViewById(R.id.recycler_seven_day) }
    private val recyclerSevenDayTask: WrapRecyclerView? by lazy { findViewById(R.id.recycler_seven_day_task) }
    /**
     * Seven-day card that apiTaskList moves to llSevenDayTopContainer while tasks remain and to
     * llSevenDayBottomContainer once today's card and every seven-day task are finished.
     */
    private val llSevenDayContainer: View? by lazy { findViewById(R.id.ll_seven_day_container) }
    private val tvSevenDayTag: TextView? by lazy { findViewById(R.id.tv_tag) }
    private val tvSevenDaySubtitle: TextView? by lazy { findViewById(R.id.tv_subtitle_min) }
    private val btnAction: TextView? by lazy { findViewById(R.id.btn_action) }
    private val ll_exchange_store: LinearLayout? by lazy { findViewById(R.id.ll_exchange_store) }
    /**
     * Horizontal strip with one card per required ad view of the first TASK_TYPE_AD task whose num
     * is positive.
     */
    private val rvAdProgress: RecyclerView? by lazy { findViewById(R.id.rv_ad_progress) }
    private val llSevenDayTopContainer: LinearLayout? by lazy { findViewById(R.id.ll_seven_day_top_container) }
    private val llSevenDayBottomContainer: LinearLayout? by lazy { findViewById(R.id.ll_seven_day_bottom_container) }
    private val circleView: ImageView? by lazy { findViewById(R.id.iv_mine_circle) }

    /**
     * The adapters are created in initView and stay null before it runs. Every later use goes
     * through ?. so calls made before initView do nothing.
     */
    private var checkinAdapter: CheckinAdapter? = null
    private var taskAdapter: TaskAdapter? = null
    private var watchTaskAdapter: WatchTaskAdapter? = null
    private var sevenDayAdapter: TaskSevenDayAdapter? = null
    /**
     * A second TaskAdapter instance for the seven-day task list (limit_task), so those rows use
     * exactly the same labels and click rules as the main list.
     */
    private var taskAdapterSevenDay: TaskAdapter? = null
    private var adProgressAdapter: TaskFragment.AdProgressAdapter? = null

    /**
     * The limit_view entry for today, picked in apiTaskList. It is read by the btn_action click,
     * by checkWatchComplete and by apiTaskChange, which marks it finished after a matching claim.
     * It keeps its old value when a reload hides the seven-day card.
     */
    var currentDayLimitWatchTask: TaskApi.TaskItemBean? = null
    /**
     * Number of finished sign_list entries from the last load. It is used as an index: before
     * signing, sign_list[days] is today's entry; after signing, it is sign_list[days - 1]. For
     * example, with seven entries and three finished, days is 3, so index 3 is claimed next, or
     * index 2 is today's entry if already signed.
     */
    var days = 0
    /**
     * Set by goShare. onResume claims currentTask only when this flag and jumpOutside are both
     * true, then clears both.
     */
    var shareCLick = false
    var currentTask: TaskApi.TaskItemBean? = null
    var jumpOutside = false
    /**
     * Unfinished TASK_TYPE_WATCH items from the last load. checkWatchComplete reads it to decide
     * whether the lists need rebinding, and apiTaskChange removes claimed items from it.
     */
    var tmpTaskVideo: MutableList<TaskApi.TaskItemBean> = ArrayList()

    override fun getLayoutId(): Int {
        return R.layout.task_fragment
    }

    companion object {
        fun newInstance(): TaskFragment {
            return TaskFragment()
        }

        /**
         * Values compared with TaskItemBean.task_type. An item with a code not listed here keeps
         * only its title and subtitle in TaskAdapter, and its button has no action on click.
         */
        const val TASK_TYPE_CHECKIN: Int = 1
        const val TASK_TYPE_SHARE: Int = 2
        const val TASK_TYPE_WATCH: Int = 3
        const val TASK_TYPE_AD: Int = 4
        const val TASK_TYPE_INVITE: Int = 5
        const val TASK_TYPE_COLLECT: Int = 6
        const val TASK_TYPE_LIKE: Int = 7
        const val TASK_TYPE_LIMIT_WATCH: Int = 9
        const val TASK_TYPE_PUSH: Int = 8
        /**
         * Items of this type are removed from the task list in apiTaskList before grouping, so
         * they never appear as rows.
         */
        const val TASK_TYPE_RULL: Int = 11
    }

    /**
     * Fetches through FunUtil and shows the returned title in RulesNoticeDg. The first callback
     * argument is ignored.
     */
    private fun apiSecurityQuestion() {
        val activity = getAttachActivity() as AppActivity

        // 调用 FunUtil 方法
        FunUtil.fetchSecurityQuestions(activity, 7) { _, title ->
            // 打开规则弹窗
            RulesNoticeDg(getContext()!!, title).show()
        }
    }

    /**
     * Dispatches on the view id. Only the ids registered with setOnClickListener in initView reach
     * this method.
     */
    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        val id = view.id
        // The rules button checks ButtonClickUtils.isFastClick in addition to the @SingleClick
        // guard on the method.
        if (id == R.id.stv_rules) {
            if (ButtonClickUtils.isFastClick()) {
                return
            }
            apiSecurityQuestion()

        } else if (id == R.id.tv_coin || id == R.id.tv_minecoin) {
            startActivity(WalletActivity::class.java)

        } else if (id == R.id.ll_exchange_store) {
            startActivity(ExchangeStoreActivity::class.java)

        } else if (id == R.id.btn_action) {
            // Seven-day card button. The task is claimed only when it is unfinished and the whole
            // minutes watched reach its num. Otherwise the user is sent to the video feed:
            // HomeActivity.switchFragment(1), or the host is finished when it is another activity.
            // A finished task also takes the navigation path, but the button is disabled in that
            // state.
            val task = currentDayLimitWatchTask
            if (task != null) {
                // The stored count is divided by 60 and rounded down: 899 gives 14 minutes and 900
                // gives 15, so a num of 15 becomes claimable at 900.
                val totalMinutes = StatsUtil.getStoredCount() / 60
                if (task.is_finish != 1 && totalMinutes >= task.num) {
                    apiTaskChange(task)
                    return
                } else {
                    // 如果没达到时长，跳转到首页视频流观看
                    val activity = getAttachActivity()
                    if (activity is HomeActivity) {
                        activity.switchFragment(1)
                    } else {
                        activity?.finish()
                    }
                    return
                }
            }
            // 兜底跳转
            val activity = getAttachActivity()
            if (activity is HomeActivity) {
                activity.switchFragment(1)
            } else {
                activity?.finish()
            }
        } else if (id == R.id.btn_watch_task_action) {
            // Claims only the first unfinished red packet whose minutes are reached, one per tap;
            // the reload triggered by the claim redraws the rest. For example, with packets at 5,
            // 10 and 30 minutes, 12 minutes watched and the 5-minute packet finished, this claims
            // the 10-minute packet. If none is ready, the tap opens the feed.
            val adapter = watchTaskAdapter ?: return
            val data = adapter.data ?: return
            val totalMinutes = StatsUtil.getStoredCount() / 60

            val finishedTask =
                data.firstOrNull { it.is_finish != 1 && totalMinutes >= it.num }
            if (finishedTask != null) {
                apiTaskChange(finishedTask)
                return
            }

            val activity = getAttachActivity()
            if (activity is HomeActivity) {
                activity.switchFragment(1)
            } else {
                activity?.finish()
            }
        }
    }

    /**
     * Wires the six adapters to their RecyclerViews, registers the click ids, decides whether the
     * exchange store entry is shown, and registers for EventBus and app-status callbacks. Both
     * registrations are undone in onDestroy.
     */
    override fun initView() {
        // EventBus throws when the same subscriber is registered twice, so registration is skipped
        // if it was already done.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }


        checkinAdapter = CheckinAdapter()
        val divider = DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL)
        divider.setDrawable(
            ContextCompat.getDrawable(
                getContext()!!,
                R.drawable.shape_grid_divider_5
            )!!
        )
        recyclerView?.addItemDecoration(divider)
        // The check-in grid has seven columns, so a sign_list with more than seven entries wraps
        // onto further rows.
        recyclerView?.setLayoutManager(GridLayoutManager(getActivity(), 7))
        recyclerView?.adapter = checkinAdapter
        // Taps on a check-in cell are only tracked. Signing in happens through btnCheckin or
        // DailySignInDialog, never through the grid.
        checkinAdapter?.setOnItemClickListener { _, view, _ ->
            view?.let { StatsUtil.trackViewClick(it) }
        }

        // 任务列表
        taskAdapter = TaskAdapter(this)
        // Main task list, vertical. It holds every non-watch task left after apiTaskList removes
        // TASK_TYPE_RULL items.
        taskRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        taskRecyclerView?.adapter = taskAdapter

        // The watch-time packets scroll horizontally. WatchTaskAdapter draws the connecting lines
        // between neighbouring items, so the order of the list matters.
        watchTaskAdapter = WatchTaskAdapter(this)
        watchTaskRecyclerView?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        watchTaskRecyclerView?.adapter = watchTaskAdapter

        // 7天任务列表
        sevenDayAdapter = TaskSevenDayAdapter()
        // Same divider drawable as the check-in grid, placed between the horizontal seven-day
        // cards.
        val dividerSevenDay = DividerItemDecoration(getActivity(), DividerItemDecoration.HORIZONTAL)
        dividerSevenDay.setDrawable(
            ContextCompat.getDrawable(
                getContext()!!,
                R.drawable.shape_grid_divider_5
            )!!
        )
        recyclerSevenDay?.addItemDecoration(dividerSevenDay)
        val sevenDayLayoutManager = LinearLayoutManager(
            getActivity(),
            LinearLayoutManager.HORIZONTAL,
            false
        )
        // A horizontal layout is needed by the smoothScrollToPosition call in apiTaskList, which
        // brings today's card into view.
        recyclerSevenDay?.setLayoutManager(sevenDayLayoutManager)
        recyclerSevenDay?.adapter = sevenDayAdapter

        // Shares TaskAdapter's binding with the main list. apiTaskChange updates this adapter's
        // rows for collect, like, limit-watch and push claims.
        taskAdapterSevenDay = TaskAdapter(this)
        recyclerSevenDayTask?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.VERTICAL,
                false
            )
        )
        recyclerSevenDayTask?.adapter = taskAdapterSevenDay

        // 初始化广告进度列表
        adProgressAdapter = AdProgressAdapter()
        // Horizontal ad-progress strip. apiTaskList fills it with one Int per required view and
        // then scrolls it to the finished count.
        rvAdProgress?.setLayoutManager(
            LinearLayoutManager(
                getContext(),
                RecyclerView.HORIZONTAL,
                false
            )
        )
        rvAdProgress?.setAdapter(adProgressAdapter)

        // Registers the fragment as click listener for these ids, which feeds onClick.
        setOnClickListener(
            R.id.stv_rules,
            R.id.tv_coin,
            R.id.tv_minecoin,
            R.id.ll_exchange_store,
            R.id.btn_action,
            R.id.btn_watch_task_action
        )

        // 控制商店入口显示
        val isAdFree = SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0)
        // The store entry is shown only when the stored int under the second key is non-zero and
        // the value read into isAdFree is 0. Both are read only here, so a later change shows only
        // after initView runs again.
        if (SPUtils.getInstance().getInt(StringDecoder.decode(1472)) != 0 && isAdFree == 0) {
            ll_exchange_store?.setVisibility(View.VISIBLE)
        } else {
            ll_exchange_store?.setVisibility(View.GONE)
        }
        // The listener's onBackground sets jumpOutside during the share flow. It is unregistered
        // in onDestroy.
        AppUtils.registerAppStatusChangedListener(this)
    }

    /**
     * If the stored string is empty, app initialisation has to finish before the list can be
     * requested. That path needs a network connection, and offline it shows an error whose retry
     * calls initData again. If the string is already present, the list is requested directly.
     */
    override fun initData() {
        if (TextUtils.isEmpty(SPUtils.getInstance().getString(StringDecoder.decode(1571)))) {
            if (NetworkUtils.isConnected()) {
                FunUtil.initApp(
                    (getAttachActivity() as AppActivity),
                    object : FunUtil.InitCallBack {
                        // The list is loaded only when initialisation reports adEnabled. Otherwise
                        // an error view with InitDataBackRetryListener is shown.
                        override fun onInitFinished(adEnabled: Boolean) {
                            if (adEnabled) {
                                apiTaskList()
                            } else {
                                showError(InitDataBackRetryListener(this@TaskFragment))
                            }
                        }
                    })
            } else {
                showError(object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        initData()
                    }
                })
            }
        } else {
            apiTaskList()
        }
    }

    /**
     * The StatusAction helpers used here (showError, showComplete) act on this layout. Returning
     * null makes them have nothing to draw into.
     */
    override fun getStatusLayout(): StatusLayout? {
        return mStatusLayout
    }

    /**
     * Loads all task data and redistributes it to every section. It is called from initData, from
     * the RefreshTaskEvent subscriber, from onResume on a date change, and from the retry
     * listeners.
     */
    fun apiTaskList() {
        // Today's date is saved before the request goes out, through SPUtils with isCommit false
        // (an asynchronous apply). onResume compares this value with the current date to reload
        // once per new day, so after a failed request the reload comes from the error view's retry
        // instead.
        SPUtils.getInstance().put(
            StringDecoder.decode(73463),
            SPKey.getCurrentDate(),
            false
        )
        EasyHttp.post(this)
            .api(TaskApi())
            .request(object : HttpCallbackProxy<HttpData<TaskApi.TaskBean>>(this) {
                // A progress dialog covers the screen while the request runs. onHttpEnd hides it
                // after success and after failure.
                override fun onHttpStart(api: IRequestApi) {
                    showDialog()
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                }

                // A failure replaces the content with the error layout. ApiTaskListRetryListener
                // handles the retry tap.
                override fun onHttpFail(e: Throwable) {
                    super.onHttpFail(e)
                    showError(ApiTaskListRetryListener(this@TaskFragment))
                }

                // Stops at once when the fragment has no context. A null result keeps the complete
                // state but leaves all previous data on screen.
                override fun onHttpSuccess(data: HttpData<TaskApi.TaskBean>) {
                    val context = getContext() ?: return
                    showComplete()

                    val taskData = data.getResult()
                    if (taskData == null) return

                    // days is reset before counting so repeated loads do not add up.
                    days = 0
                    // An empty sign_list skips the check-in section. The seven-day card, task
                    // lists, watch strip and ad progress are still filled below.
                    if (taskData.sign_list.isNotEmpty()) {
                    // Counts finished entries wherever they are in the list. The index logic below
                    // then assumes the finished ones come first.
                    for (i in taskData.sign_list.indices) {
                        if (taskData.sign_list[i].is_finish == 1) {
                            days++
                        }
                    }

                    // 处理可签到状态
                    if (taskData.is_sign == 0) {
                        // is_sign == 0 means not yet signed today: the button is enabled with the
                        // check-in label, and a tap claims sign_list[days].
                        btnCheckin?.setEnabled(true)
                        btnCheckin?.setText(context.getString(R.string.task_now_checkin))
                        // The listener reads days when tapped, not when set. It therefore follows
                        // the increment apiTaskChange applies after a successful check-in.
                        btnCheckin?.setFunnelClickListener {
                            val currResult = data.getResult()
                            if (currResult != null) {
                                val signList = currResult.sign_list
                                // When every entry is already finished, days equals the list size
                                // and the tap does nothing.
                                if (signList != null && days >= 0 && days < signList.size) {
                                    val signItem = signList.get(days)
                                    apiTaskChange(signItem)
                                    StatsUtil.logSimpleEventA()
                                }
                            }
                        }
                        // Marks today's entry before the list reaches CheckinAdapter. istoday
                        // selects the highlighted background, and content is replaced with the
                        // "today" label.
                        if (days >= 0 && days < taskData.sign_list.size) {
                            val ctx2 = getContext()
                            if (ctx2 != null) {
                                taskData.sign_list[days].istoday = 1
                                taskData.sign_list[days].content =
                                    ctx2.getString(R.string.task_taday)
                            }
                        }

                        // The key stores the last date the sign-in dialog was shown. It is
                        // overwritten before the dialog opens, so the dialog appears at most once
                        // per date even if it is dismissed or the screen reloads.
                        val signInDialogKey = StringDecoder.decode(73460)
                        val lastDay =
                            SPUtils.getInstance().getString(signInDialogKey, "")
                        val todayKey = SPKey.getCurrentDate()
                        if (lastDay != todayKey) {
                            SPUtils.getInstance()
                                .put(signInDialogKey, todayKey, false)
                            val ctx2 = getContext()
                            if (ctx2 != null) {
                                // Receives sign_list with today's entry already marked. Its
                                // callback claims the same entry the button would.
                                DailySignInDialog(
                                    ctx2,
                                    taskData.sign_list
                                ) {
                                    val curResult = data.getResult()
                                    if (curResult != null) {
                                        val signList = curResult.sign_list
                                        if (signList != null && days >= 0 && days < signList.size) {
                                            val signItem =
                                                signList.get(days)
                                            apiTaskChange(signItem)
                                            StatsUtil.logSimpleEventA()
                                        }
                                    }
                                }.show()
                            }
                        }
                    } else {
                        // 已签到状态：检查是否有额外奖励领取机会
                        if (days - 1 >= 0 && days - 1 < taskData.sign_list.size) {
                            // After signing, the last finished entry is today's. With four
                            // finished, days is 4 and index 3 is used.
                            val todaySignItem = taskData.sign_list[days - 1]
                            val todayStr = SPKey.getCurrentDate()
                            // The flag key is built from the decoded prefix plus today's date, so
                            // a true value stops the extra offer only for that day.
                            val extraKey =
                                StringDecoder.decode(73461) + todayStr
                            val extraClaimed = SPUtils.getInstance()
                                .getBoolean(extraKey, false)
                            var hasExtraChance = false
                            // An extra reward is offered when today's entry has ext_gold and the
                            // flag is not set. The button label is formatted with ext_gold, and a
                            // tap goes to loadAndShowExtraAd instead of a claim.
                            if (todaySignItem.ext_gold > 0 && !extraClaimed) {
                                hasExtraChance = true
                                btnCheckin?.setEnabled(true)
                                btnCheckin?.setText(
                                    String.format(
                                        context.getString(R.string.task_watch_ad_extra_prefix),
                                        todaySignItem.ext_gold
                                    )
                                )
                                btnCheckin?.setFunnelClickListener {
                                    val ctx2 = getContext()
                                    if (ctx2 != null) {
                                        loadAndShowExtraAd(todaySignItem, ctx2)
                                    }
                                }
                            } else {
                                btnCheckin?.setEnabled(false)
                                btnCheckin?.setText(context.getString(R.string.task_checkined))
                            }
                            // The card is detached from whatever parent holds it, then added to
                            // the top container while an extra offer is pending and to the bottom
                            // container otherwise. Android refuses to add a view that still has a
                            // parent, so the removeView calls must come first.
                            if (sllCheckinContainer != null) {
                                val parent = sllCheckinContainer!!.getParent()
                                val parentVg =
                                    if (parent is ViewGroup) parent else null
                                if (parentVg != null && parentVg !== llCheckinBottomContainer && parentVg !== llNormalTaskTopContainer) {
                                    parentVg.removeView(sllCheckinContainer)
                                } else if (parentVg === llCheckinBottomContainer || parentVg === llNormalTaskTopContainer) {
                                    if (parentVg != null) {
                                        parentVg.removeView(sllCheckinContainer)
                                    }
                                }
                                if (hasExtraChance) {
                                    if (llNormalTaskTopContainer != null) {
                                        llNormalTaskTopContainer!!.addView(sllCheckinContainer)
                                    }
                                } else {
                                    if (llCheckinBottomContainer != null) {
                                        llCheckinBottomContainer!!.addView(sllCheckinContainer)
                                    }
                                }
                            }
                            // 更新卡片内容标记
                            val ctx2 = getContext()
                            // Relabels the signed entry as today so CheckinAdapter draws it with
                            // the today style and the checked icon.
                            if (ctx2 != null) {
                                taskData.sign_list[days - 1].content =
                                    ctx2.getString(R.string.task_taday)
                                taskData.sign_list[days - 1].istoday = 1
                            }
                        } else {
                            // Reached only when is_sign is non-zero but no entry is finished (days
                            // is 0). days - 1 < size always holds here because days never exceeds
                            // the list size.
                            btnCheckin?.setEnabled(false)
                            btnCheckin?.setText(context.getString(R.string.task_checkined))
                        }
                    }

                    // Logs the counted days under a decoded prefix.
                    MLog.errorValue(StringDecoder.decode(73462) + days)
                    val ctx2 = getContext()
                    if (ctx2 != null) {
                        val s1 = ctx2.getString(R.string.task_continue)
                        val s2 = days
                        val s3 = ctx2.getString(R.string.task_day)
                        // The label is the "continue" text, the day count and the "day" text,
                        // joined by the same decoded piece. HighlightUtil then colours the digits
                        // of days inside it.
                        val str = s1 + StringDecoder.decode(823) + s2 + StringDecoder.decode(
                            823
                        ) + s3
                        HighlightUtil.highlightText(
                            tvdays,
                            str, days
                                .toString(), ctx2.getResources()
                                .getColor(R.color.color_task_text_day_light)
                        )
                    }
                    // toMutableList makes a new list but keeps the same item objects. The istoday
                    // and content edits above, and the is_finish edit in apiTaskChange made
                    // through checkinAdapter.data, all act on the items this adapter draws.
                    checkinAdapter?.setNewInstance(taskData.sign_list.toMutableList())
                    }
                    // Read again here because the seven-day card is hidden for users whose value
                    // under this key is non-zero.
                    val isAdFree =
                        SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0)

                    val limitView = taskData.limit_view
                    val limitTask = taskData.limit_task
                    // The seven-day section appears only when both limit_view and limit_task have
                    // entries and isAdFree is 0. Otherwise it is hidden, and
                    // currentDayLimitWatchTask keeps whatever the previous load set.
                    if (limitView != null && !limitView.isEmpty() && limitTask != null && !limitTask.isEmpty() && isAdFree == 0
                    ) {
                        llSevenDayContainer?.setVisibility(View.VISIBLE)

                        // 计算剩余天数：总天数 - 当前天数，最小为0
                        val remainingDays = taskData.limit_task_days - taskData.limit_current_day
                        // Negative results are clamped to 0. For example, 7 total days on day 3
                        // gives 4, and day 9 of 7 gives 0.
                        var finalRemaining = if (remainingDays < 0) 0 else remainingDays

                        // 如果是最后一天（显示0天），设为1天
                        if (finalRemaining == 0 && taskData.limit_current_day == taskData.limit_task_days) {
                            // Only an exact match on the last day is raised to 1: day 7 of 7 shows
                            // 1, while day 9 of 7 stays at 0.
                            finalRemaining = 1
                        }

                        // 设置文案
                        tvSevenDayTag?.setText(context.getString(R.string.task_seven_day_tag, finalRemaining))

                        // 设置卡片数据
                        currentDayLimitWatchTask = limitView.getOrNull(taskData.limit_current_day - 1)
                            ?: limitView.firstOrNull()

                        // limit_current_day is 1-based, so day 3 picks limitView[2]. A day of 0 or
                        // past the end falls back to the first entry, so the current task is never
                        // null inside this branch. Minutes are whole stored seconds divided by 60.
                        val totalMinutes = StatsUtil.getStoredCount() / 60
                        val limitNum = if (currentDayLimitWatchTask != null) currentDayLimitWatchTask!!.num else 15
                        // Progress is capped at the target: 20 minutes watched against a num of 15
                        // displays as 15 of 15.
                        val displayTime = if (totalMinutes > limitNum) limitNum else totalMinutes
                        // The format takes the target, the capped progress and the target again,
                        // in that order.
                        tvSevenDaySubtitle?.setText(context.getString(R.string.task_seven_day_subtitle, limitNum, displayTime, limitNum))

                        // Three button states: finished is disabled with the "complete" label;
                        // reached but unclaimed is enabled with the "wait get" label; not reached
                        // is enabled with the feed label. checkWatchComplete repeats the same rule
                        // with fresh counts.
                        if (currentDayLimitWatchTask != null) {
                            val currentTask = currentDayLimitWatchTask!!
                            if (currentTask.is_finish == 1) {
                                btnAction?.setEnabled(false)
                                btnAction?.setText(context.getString(R.string.task_complete))
                            } else {
                                btnAction?.setEnabled(true)
                                if (totalMinutes >= currentTask.num) {
                                    btnAction?.setText(context.getString(R.string.task_wait_get))
                                } else {
                                    btnAction?.setText(context.getString(R.string.task_seven_day_btn))
                                }
                            }
                        }

                        // 移动容器并滚动
                        sevenDayAdapter?.todayIndex = taskData.limit_current_day - 1
                        // todayIndex is set before the new list is applied because
                        // TaskSevenDayAdapter reads it while binding. A limit_current_day of 0
                        // gives -1, which disables both the today highlight and the past mask.
                        sevenDayAdapter?.setNewInstance(limitView.toMutableList())
                        // A copy of limit_task whose items are the same objects apiTaskChange
                        // later flags as finished.
                        taskAdapterSevenDay?.setNewInstance(limitTask.toMutableList())

                        // True only when today's card is finished and every limit_task item is
                        // finished. A single unfinished task keeps the card at the top.
                        var allTasksFinished = false
                        if (currentDayLimitWatchTask != null && currentDayLimitWatchTask!!.is_finish == 1) {
                            allTasksFinished = true
                            val taskList = limitTask
                            if (!taskList.isEmpty()) {
                                for (item in taskList) {
                                    if (item.is_finish != 1) {
                                        allTasksFinished = false
                                        break
                                    }
                                }
                            }
                        }

                        // The card is moved only when it currently has a parent. Otherwise it is
                        // left detached and neither container receives it.
                        if (llSevenDayContainer != null) {
                            val parent = llSevenDayContainer!!.getParent()
                            val parentVg =
                                if (parent is ViewGroup) parent else null
                            if (parentVg != null) {
                                parentVg.removeView(llSevenDayContainer)
                                if (allTasksFinished) {
                                    if (llSevenDayBottomContainer != null) {
                                        llSevenDayBottomContainer!!.addView(llSevenDayContainer)
                                    }
                                } else {
                                    if (llSevenDayTopContainer != null) {
                                        llSevenDayTopContainer!!.addView(llSevenDayContainer)
                                    }
                                }
                            }
                        }

                        // Posted so the scroll runs after the RecyclerView has laid out the new
                        // list. The index is checked again against limit_view before scrolling.
                        recyclerSevenDay?.post(Runnable {
                            val todayIndex = taskData.limit_current_day - 1
                            if (todayIndex >= 0 && todayIndex < taskData.limit_view!!.size) {
                                recyclerSevenDay?.smoothScrollToPosition(todayIndex)
                            }
                        })
                    } else {
                        llSevenDayContainer?.setVisibility(View.GONE)
                    }

                    // Works on a copy so TASK_TYPE_RULL items can be removed without touching
                    // taskData. tmpTaskVideo is cleared and rebuilt on every load.
                    val allTasks: MutableList<TaskApi.TaskItemBean> = taskData.task_list.toMutableList()
                    tmpTaskVideo.clear()
                    val iterator = allTasks.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        // Only unfinished watch tasks are collected. Finished ones are not needed
                        // by checkWatchComplete's rebinding check.
                        if (item.task_type == TASK_TYPE_WATCH && item.is_finish != 1) {
                            tmpTaskVideo.add(item)
                        }

                        if (item.task_type == TASK_TYPE_RULL) {
                            // Removing through the iterator is required here. Removing from the
                            // list inside a for-each loop would throw
                            // ConcurrentModificationException.
                            iterator.remove()
                        }
                    }

                    // --- 任务列表分组：时长红包单独展示 ---
                    val watchTasks = ArrayList<TaskApi.TaskItemBean>()
                    // Every remaining item goes to exactly one group: watch tasks to the packet
                    // strip, all other types (including AD and INVITE) to the main list.
                    val normalTasks = ArrayList<TaskApi.TaskItemBean>()
                    for (item in allTasks) {
                        if (item.task_type == TASK_TYPE_WATCH) {
                            watchTasks.add(item)
                        } else {
                            normalTasks.add(item)
                        }
                    }

                    if (!watchTasks.isEmpty()) {
                        llWatchTaskContainer?.setVisibility(View.VISIBLE)
                        // The divider between the packet strip and the main list is only shown
                        // when both have items.
                        watchDividerView?.setVisibility(if (normalTasks.isEmpty()) View.GONE else View.VISIBLE)
                        watchTaskAdapter?.setNewInstance(watchTasks)
                    } else {
                        llWatchTaskContainer?.setVisibility(View.GONE)
                        watchDividerView?.setVisibility(View.GONE)
                    }

                    taskAdapter?.setNewInstance(normalTasks)

                    // ===========================================================
                    // 广告进度：使用接口配置的参数
                    // ===========================================================
                    // 找出任务类型为 TASK_TYPE_AD (4) 的任务配置
                    var adTaskItem: TaskApi.TaskItemBean? = null
                    // Uses the first TASK_TYPE_AD task with a positive num. Its finish_count and
                    // gold_coin are copied into the adapter before the list is set, so the first
                    // bind already sees them.
                    for (item in allTasks) {
                        if (item.task_type == TASK_TYPE_AD && item.num > 0) {
                            adTaskItem = item
                            break
                        }
                    }

                    if (adTaskItem != null) {
                        rvAdProgress?.setVisibility(View.VISIBLE)
                        adProgressAdapter?.finishCount = adTaskItem.finish_count
                        adProgressAdapter?.rewardGold = adTaskItem.gold_coin // 同步最新的金币配置

                        // One Int per required view: num 5 gives [1, 2, 3, 4, 5].
                        // AdProgressAdapter styles cards by position and never reads the values.
                        val progressData: MutableList<Int> = ArrayList()
                        for (j in 0 until adTaskItem.num) {
                            progressData.add(j + 1) // 动态生成进度列表
                        }
                        // setList replaces the data and redraws, which also applies the new
                        // finishCount and rewardGold.
                        adProgressAdapter?.setList(progressData)

                        // 让列表自动滚动到当前进度位置
                        rvAdProgress?.scrollToPosition(adTaskItem.finish_count) // 滚动到当前进度
                    } else {
                        rvAdProgress?.setVisibility(View.GONE)
                    }

                    // 刷新时长红包状态
                    checkWatchComplete()
                }
            })
    }

    /**
     * Moves the ad progress strip to the ad task's finish count after a rewarded ad was watched.
     */
    fun updateGlobalAdProgress(bean: TaskApi.TaskItemBean) {
        adProgressAdapter?.finishCount = bean.finish_count
        // finishCount is not part of the item list, so the whole strip must be rebound for the
        // styles to change. The scroll then brings the next card into view.
        adProgressAdapter?.notifyDataSetChanged()
        rvAdProgress?.scrollToPosition(bean.finish_count)
    }

    /**
     * Recomputes everything that depends on the watched-time count: the seven-day subtitle and
     * button, the packet-strip button, and, when any watch task's threshold is passed, a rebind of
     * the three task lists. Here totalMinutes holds the raw stored count compared against num *
     * 60, and currentSeconds holds that count divided by 60.
     */
    private fun checkWatchComplete() {
        // Returns before touching views when the fragment is detached, because string lookups
        // below need a context.
        if (getContext() == null) return
        if (!isAdded()) return
        val ctx = getContext()!!
        // 获取用户累计观看的秒数
        val totalMinutes = StatsUtil.getStoredCount()

        // 打印日志排查数据
        MLog.errorValue(StringDecoder.decode(73464) + totalMinutes + StringDecoder.decode(73465))

        var needGet = false

        // 1. 检查时长红包是否可领取
        if (!tmpTaskVideo.isEmpty() && totalMinutes > 0) {
            // needGet becomes true when the count strictly exceeds num * 60 for any unfinished
            // watch task. For a num of 10 that happens at 601, not at 600.
            for (i in tmpTaskVideo.indices) {
                val configSeconds = tmpTaskVideo.get(i).num * 60

                // 配置为分钟，乘以60后按秒比较
                if (totalMinutes > configSeconds) {
                    needGet = true
                }
            }
        }

        // 2. 更新七日签到里程碑按钮文案
        val currentSeconds = totalMinutes / 60 // UI展示用分钟
        // Whole minutes: a count of 930 gives 15. The 15 fallback is used only when no seven-day
        // task has been loaded.
        val limitTime =
            if (currentDayLimitWatchTask != null) currentDayLimitWatchTask!!.num else 15

        // Same capping and format as in apiTaskList, so the subtitle stays in step as the count
        // grows between reloads.
        val displayTime = if (currentSeconds > limitTime) limitTime else currentSeconds
        tvSevenDaySubtitle?.setText(
            ctx.getString(
                R.string.task_seven_day_subtitle,
                limitTime, displayTime, limitTime
            )
        )

        if (currentDayLimitWatchTask != null) {
            val currentTask = currentDayLimitWatchTask!!
            if (currentTask.is_finish == 1) {
                btnAction?.setEnabled(false)
                btnAction?.setText(ctx.getString(R.string.task_complete))
            } else {
                btnAction?.setEnabled(true)
                if (currentSeconds >= currentTask.num) {
                    btnAction?.setText(ctx.getString(R.string.task_wait_get))
                } else {
                    btnAction?.setText(ctx.getString(R.string.task_seven_day_btn))
                }
            }
        }

        // 3. 更新时长红包按钮状态
        if (watchTaskAdapter != null) {
            // The packet-strip button reflects the whole strip, not one packet. onClick uses the
            // same rule for btn_watch_task_action.
            val watchTaskList = watchTaskAdapter!!.data
            if (watchTaskList != null) {
                var anyReadyToGet = false
                var allCompleted = true

                // The loop stops at the first unfinished packet whose minutes are reached.
                // allCompleted stays true only if every packet is finished. For example, with
                // [finished 5, unfinished 10, unfinished 30] and 12 minutes, it stops at 10 with
                // anyReadyToGet true.
                for (task in watchTaskList) {
                    if (task.is_finish != 1) {
                        if (currentSeconds >= task.num) {
                            anyReadyToGet = true
                            allCompleted = false
                            break
                        }
                        allCompleted = false
                    }
                }

                // An empty strip leaves allCompleted true but fails the isEmpty check. The button
                // then stays enabled with the "look" label.
                if (allCompleted && !watchTaskList.isEmpty()) {
                    btnWatchTaskAction?.setEnabled(false)
                    btnWatchTaskAction?.setText(ctx.getString(R.string.task_complete))
                } else {
                    btnWatchTaskAction?.setEnabled(true)
                    if (anyReadyToGet) {
                        btnWatchTaskAction?.setText(ctx.getString(R.string.task_wait_get))
                    } else {
                        btnWatchTaskAction?.setText(ctx.getString(R.string.task_look))
                    }
                }
            }
        }

        // Rebinding makes each row's convert read the stored count again, so "wait get" labels and
        // packet images change without a reload.
        if (needGet) {
            if (taskAdapter != null) taskAdapter!!.notifyDataSetChanged()
            if (watchTaskAdapter != null) watchTaskAdapter!!.notifyDataSetChanged()
            if (taskAdapterSevenDay != null) taskAdapterSevenDay!!.notifyDataSetChanged()
        }
    }
    /**
     * ThreadMode.MAIN runs the reload on the main thread. apiTaskChange posts this event after
     * every successful claim.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshTaskEvent) {
        apiTaskList()
    }

    /**
     * The share text comes from the first stored key, or from the second when the first is empty.
     * The flag and task are set as the share sheet opens; onBackground and onResume then complete
     * the claim.
     */
    fun goShare(taskItemBean: TaskApi.TaskItemBean) {
        var share = SPUtils.getInstance().getString(StringDecoder.decode(1395))
        if (TextUtils.isEmpty(share)) {
            share = SPUtils.getInstance().getString(StringDecoder.decode(14769))
        }
        ShareUtils.shareText(getContext()!!, share!!, "")
        shareCLick = true
        currentTask = taskItemBean
    }

    /**
     * Sends the task id and finisType to TaskChangeApi. The default is 1, and the existing comment
     * further down treats 2 as the extra-reward claim. On success, the local rows, days, the
     * seven-day card and the coin text are patched at once, while the reload posted first brings
     * the full server state.
     */
    fun apiTaskChange(taskItemBean: TaskApi.TaskItemBean, finisType: Int = 1) {
        EasyHttp.post(this)
            .api(TaskChangeApi().setParams(taskItemBean.id, finisType))
            .request(object : HttpCallbackProxy<HttpData<TaskChangeApi.Bean>>(this) {
                override fun onHttpStart(api: IRequestApi) {
                    super.onHttpStart(api)
                    showDialog()
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                }

                override fun onHttpSuccess(data: HttpData<TaskChangeApi.Bean>) {
                    val context = getContext() ?: return
                    if (data.isRequestSucceed()) {
                        // Posted from the main thread to a MAIN subscriber, so EventBus calls
                        // event() directly and apiTaskList sends its request before the local
                        // updates below run. Those updates show at once, and the reload later
                        // replaces them.
                        EventBus.getDefault().post(RefreshTaskEvent(0))

                        val resultBean = data.getResult()
                        // With a null result the refresh is still requested, but no local update,
                        // coin save or reward message happens.
                        if (resultBean == null) return
                        val bean = taskItemBean

                        // 日常任务状态更新
                        if (bean.task_type == TASK_TYPE_CHECKIN) {
                            // Check-in claim: the button turns to "signed". sign_list[days], the
                            // entry just claimed, is marked finished in the adapter's own list,
                            // then days is incremented and the streak label redrawn. For example,
                            // days 3 marks index 3 and the label shows 4.
                            btnCheckin?.setEnabled(false)
                            btnCheckin?.setText(context.getString(R.string.task_checkined))
                            // 通过适配器持有的数据引用修改签到状态并刷新
                            val signData: MutableList<TaskApi.TaskItemBean>? =
                                checkinAdapter?.data
                            // The bounds check skips the row update when the adapter holds fewer
                            // entries, for example when sign_list was empty. days is still
                            // incremented.
                            if (signData != null && days >= 0 && days < signData.size) {
                                val item = signData.get(days)
                                if (item is TaskApi.TaskItemBean) {
                                    val taskItem = item
                                    taskItem.is_finish = 1
                                }
                                checkinAdapter?.notifyItemChanged(days)
                            }
                            days++
                            val s1 = context.getString(R.string.task_continue)
                            val s2 = days
                            val s3 = context.getString(R.string.task_day)
                            val str =
                                s1 + StringDecoder.decode(823) + s2 + StringDecoder.decode(823) + s3
                            HighlightUtil.highlightText(
                                tvdays, str, days
                                    .toString(), context.getResources()
                                    .getColor(R.color.color_task_text_day_light)
                            )
                        } else if (bean.task_type == TASK_TYPE_SHARE || bean.task_type == TASK_TYPE_WATCH) {
                            // Share and watch claims drop the task from tmpTaskVideo, so
                            // checkWatchComplete no longer counts it as pending.
                            if (!tmpTaskVideo.isEmpty() && tmpTaskVideo.contains(bean)) {
                                tmpTaskVideo.remove(bean)
                            }
                            if (bean.task_type == TASK_TYPE_WATCH) {
                                // Watch rows are matched by id, not by object, marked finished,
                                // and have finish_count raised by one before the strip is rebound.
                                val wList = watchTaskAdapter?.data
                                if (wList != null) {
                                    for (k in wList.indices) {
                                        if (wList.get(k).id == bean.id) {
                                            wList.get(k).is_finish = 1
                                            // 更新已完成次数
                                            wList.get(k).finish_count = wList.get(k).finish_count + 1
                                        }
                                    }
                                    watchTaskAdapter?.notifyDataSetChanged()
                                }
                            } else {
                                val tList = taskAdapter?.data
                                if (tList != null) {
                                    for (k in tList.indices) {
                                        if (tList.get(k).id == bean.id) {
                                            tList.get(k).is_finish = 1
                                            // 更新已完成次数
                                            tList.get(k).finish_count = tList.get(k).finish_count + 1
                                        }
                                    }
                                    taskAdapter?.notifyDataSetChanged()
                                }
                            }
                        } else if (bean.task_type == TASK_TYPE_COLLECT || bean.task_type == TASK_TYPE_LIKE || bean.task_type == TASK_TYPE_LIMIT_WATCH || bean.task_type == TASK_TYPE_PUSH) {
                            // Collect, like, limit-watch and push claims update only the rows in
                            // taskAdapterSevenDay. Main-list rows of these types are redrawn by
                            // the reload started above. AD and INVITE claims take none of these
                            // branches.
                            if (tmpTaskVideo
                                    .isNotEmpty() && tmpTaskVideo
                                    .contains(bean)
                            ) {
                                tmpTaskVideo.remove(bean)
                            }
                            // 将七日任务列表中对应的任务标记为已完成
                            val tList = taskAdapterSevenDay?.data
                            if (tList != null) {
                                for (k in tList.indices) {
                                    if (tList.get(k).id == bean.id) {
                                        tList.get(k).is_finish = 1
                                    }
                                }
                                taskAdapterSevenDay?.notifyDataSetChanged()
                            }
                        }

                        // 七日任务状态同步更新
                        if (currentDayLimitWatchTask != null) {
                            // A claim for today's seven-day task also marks its card, using the
                            // todayIndex set by apiTaskList, and redraws just that card.
                            if (currentDayLimitWatchTask!!.id == bean.id) {
                                currentDayLimitWatchTask!!.is_finish = 1
                                val adList = sevenDayAdapter?.data
                                if (adList != null) {
                                    val todayIndex = sevenDayAdapter?.todayIndex ?: -1
                                    if (todayIndex >= 0 && todayIndex < adList.size) {
                                        val adItem = adList.get(todayIndex)
                                        adItem.is_finish = 1
                                        sevenDayAdapter?.notifyItemChanged(todayIndex)
                                    }
                                }
                            }
                        }

                        // Runs after the flags above so the button labels see the finished state
                        // at once.
                        checkWatchComplete()
                        // The two values from the response are saved through FunUtil. The number
                        // shown is the sum of AppApplication.getGold() and getGive(), read after
                        // that save.
                        FunUtil.saveAdCounters(
                            resultBean.gold_coin,
                            resultBean.give_coin
                        )
                        val totalCoin =
                            AppApplication.getGold() + AppApplication.getGive()
                        tvCoinView?.setText(totalCoin.toString())
                        // Tasks with ext_time above zero post PaySuccessEvent(2); all others post
                        // PaySuccessEvent(1).
                        if (bean.ext_time > 0) {
                            EventBus.getDefault()
                                .post(PaySuccessEvent(2))
                        } else {
                            EventBus.getDefault()
                                .post(PaySuccessEvent(1))
                        }
                        // finish_type 为 2 时直接提示额外奖励，不弹询问窗
                        if (finisType == 2) {
                            // Extra-reward claims only show a toast with ext_gold and never open
                            // RewardExtraDialog again.
                            CustomToast.show(
                                context,
                                context.getString(R.string.task_wish) + bean.ext_gold + context.getString(
                                    R.string.task_wish_tip
                                )
                            )
                        } else {
                            // Normal claims may offer the extra reward. When the task has no
                            // ext_gold, a toast shows the base gold instead.
                            showExtraRewardDialogIfNeeded(bean)
                        }
                    } else {
                        // A failed claim shows the server message and neither refreshes the list
                        // nor changes local state.
                        toast(data.getMessage())
                    }
                }
            })
    }

    /**
     * Binds one task row for either the main or the seven-day list. The label for several types
     * depends on state read while binding: the stored watch count, per-date SP flags, and whether
     * notifications are enabled. A rebind therefore picks up changes, and the click handler checks
     * the same state again when tapped.
     */
    class TaskAdapter(var fragment: TaskFragment) :
        BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(
            R.layout.item_task, null
        ) {
        public override fun convert(holder: BaseViewHolder, bean: TaskApi.TaskItemBean) {
            val divider = holder.getView<View>(R.id.v_divider)
            // The divider is hidden under the last row. The layout position is compared with the
            // size of this adapter's data.
            if (holder.getLayoutPosition() == data.size - 1) {
                divider.setVisibility(View.GONE)
            } else {
                divider.setVisibility(View.VISIBLE)
            }
            holder.setText(R.id.tv_title, bean.content)
            // Subtitle: decoded prefix, gold_coin, then the same decoded piece used as a separator
            // elsewhere.
            holder.setText(
                R.id.tv_subtitle,
                StringDecoder.decode(2159) + bean.gold_coin + StringDecoder.decode(823)
            )

            val btn = holder.getView<AppCompatTextView>(R.id.btn_task)
            val iv = holder.getView<ImageView>(R.id.iv_icon)

            // Each branch sets the icon, the description and a default label. The is_finish check
            // after the branches can override the label.
            if (bean.task_type == TaskFragment.TASK_TYPE_INVITE) {
                btn.setText(context.getString(R.string.invite_one))
                iv.setImageResource(R.drawable.icon_task_invite)
            } else if (bean.task_type == TaskFragment.TASK_TYPE_SHARE) {
                btn.setText(context.getString(R.string.task_bt_go))
                iv.setImageResource(R.drawable.icon_task_share)
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type2)
                )
            } else if (bean.task_type == TaskFragment.TASK_TYPE_WATCH) {
                // The watch label switches to "wait get" only when the count strictly exceeds num
                // * 60. With a num of 5, 301 qualifies and 300 does not. The click below uses the
                // same strict test.
                iv.setImageResource(R.drawable.icon_task_minite)
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type3)
                )
                val secondsCount = StatsUtil.getStoredCount()
                if (secondsCount > bean.num * 60) btn.setText(context.getString(R.string.task_wait_get))
                else btn.setText(context.getString(R.string.task_look))
            } else if (bean.task_type == TaskFragment.TASK_TYPE_AD) { // 广告任务 UI 显示动态进度
                // The ad title shows progress as count over num. The count is finish_count while
                // unfinished and num once finished, so a finished task always shows num of num.
                // Example: num 5, finish_count 2 shows 2 of 5.
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type4)
                )
                if (bean.is_finish == 1) {
                    holder.setText(
                        R.id.tv_title,
                        bean.content + StringDecoder.decode(
                            1838
                        ) + bean.num + StringDecoder.decode(1152) + bean.num + StringDecoder.decode(
                            323
                        )
                    )
                } else {
                    holder.setText(
                        R.id.tv_title,
                        bean.content + StringDecoder.decode(
                            1838
                        ) + bean.finish_count + StringDecoder.decode(1152) + bean.num + StringDecoder.decode(
                            323
                        )
                    )
                }
                btn.setText(context.getString(R.string.task_bt_go))
                iv.setImageResource(R.drawable.icon_task_look)
            } else if (bean.task_type == TaskFragment.TASK_TYPE_COLLECT) {
                // Collect is claimable once today's per-date flag is true; the key is a decoded
                // prefix plus the date, so the flag resets each day.
                val isColl = SPUtils.getInstance()
                    .getBoolean(StringDecoder.decode(1601) + SPKey.getCurrentDate(), false)
                if (isColl) btn.setText(context.getString(R.string.task_wait_get))
                else btn.setText(context.getString(R.string.task_bt_go))
                iv.setImageResource(R.drawable.icon_task_collect)
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type6)
                )
            } else if (bean.task_type == TaskFragment.TASK_TYPE_LIKE) {
                val isLike = SPUtils.getInstance()
                    .getBoolean(StringDecoder.decode(1602) + SPKey.getCurrentDate(), false)
                if (isLike) btn.setText(context.getString(R.string.task_wait_get))
                else btn.setText(context.getString(R.string.task_bt_go))
                iv.setImageResource(R.drawable.icon_task_like)
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type7)
                )
            } else if (bean.task_type == TaskFragment.TASK_TYPE_LIMIT_WATCH) {
                iv.setImageResource(R.drawable.icon_task_minite)
                // Limit-watch rows use the same strict seconds test as watch rows but set no
                // description.
                if (StatsUtil.getStoredCount() > bean.num * 60) btn.setText(context.getString(R.string.task_wait_get))
                else btn.setText(context.getString(R.string.task_look))
            } else if (bean.task_type == TaskFragment.TASK_TYPE_PUSH) {
                // When notifications are enabled the push task is shown as ready to claim;
                // otherwise the tap opens notification settings.
                val areOpened: Boolean =
                    com.jalrilio.duanju.other.AppUtils.areNotificationsEnabled2(context)
                if (areOpened) btn.setText(context.getString(R.string.task_wait_get))
                else btn.setText(context.getString(R.string.task_bt_go))
                iv.setImageResource(R.drawable.icon_task_push)
                holder.setText(
                    R.id.tv_task_desc,
                    context.getString(R.string.task_subtip_type8)
                )
            }

            // A finished row is always disabled with the "complete" label, whatever its type
            // branch set above.
            if (bean.is_finish == 1) {
                btn.setEnabled(false)
                btn.setText(context.getString(R.string.task_complete))
                btn.setBackgroundResource(R.drawable.item_task_btbg_go)
            } else {
                btn.setEnabled(true)
                // The background is chosen by comparing the label text with the "wait get" string.
                // Whichever branch above set that label therefore also decides the colour.
                if (btn.getText() == context.getString(R.string.task_wait_get)) btn.setBackgroundResource(
                    R.drawable.item_task_btbg_get
                )
                else btn.setBackgroundResource(R.drawable.item_task_btbg_go)

                // Every path checks isFastClick first. Tasks whose condition is met are claimed
                // through the fragment; others open the feed, the invite screen, the share sheet,
                // an ad, or the notification settings.
                btn.setFunnelClickListener {
                    if (ButtonClickUtils.isFastClick()) return@setFunnelClickListener
                    if (bean.task_type == TaskFragment.TASK_TYPE_WATCH) {
                        val time = StatsUtil.getStoredCount()
                        if (time > bean.num * 60) {
                            fragment.apiTaskChange(bean)
                        } else {
                            val currentActivity = fragment.getAttachActivity()
                            if (currentActivity is HomeActivity) {
                                currentActivity.switchFragment(1)
                            } else {
                                currentActivity?.finish()
                            }
                        }
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_INVITE) {
                        val activity = fragment.getAttachActivity()
                        if (activity != null) {
                            InviteActivity.start3(activity)
                        }
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_SHARE) {
                        fragment.goShare(bean)
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_AD) {
                        // The dialog shows at once and the rewarded ad is requested 1000 ms later,
                        // using the first entry of ad_position_2. With no configured entry, the
                        // dialog is just hidden. TaskRewardCallBack receives the row's holder and
                        // button.
                        fragment.showDialog()
                        fragment.postDelayed(Runnable {
                            val adConfig: AdConfigApi.Bean? = MineSpUtils.getAdConfig()
                            val adPositions = adConfig?.ad_position_2
                            if (adPositions != null && adPositions.size > 0) {
                                val adConfigBean = adPositions.get(0)
                                Admanager.loadReward(
                                    fragment.getAttachActivity() as AppActivity,
                                    adConfigBean,
                                    0,
                                    0,
                                    TaskRewardCallBack(this@TaskAdapter, bean, holder, btn)
                                )
                            } else {
                                fragment.hideDialog()
                            }
                        }, 1000)
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_COLLECT) {
                        val isColl = SPUtils.getInstance()
                            .getBoolean(StringDecoder.decode(1601) + SPKey.getCurrentDate(), false)
                        // The flag is read again on tap because it may have changed since the row
                        // was bound.
                        if (isColl) fragment.apiTaskChange(bean)
                        else {
                            val currentActivity = fragment.getAttachActivity()
                            if (currentActivity is HomeActivity) {
                                currentActivity.switchFragment(1)
                            } else {
                                currentActivity?.finish()
                            }
                        }
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_LIKE) {
                        val isLike = SPUtils.getInstance()
                            .getBoolean(StringDecoder.decode(1602) + SPKey.getCurrentDate(), false)
                        if (isLike) fragment.apiTaskChange(bean)
                        else {
                            val currentActivity = fragment.getAttachActivity()
                            if (currentActivity is HomeActivity) {
                                currentActivity.switchFragment(1)
                            } else {
                                currentActivity?.finish()
                            }
                        }
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_LIMIT_WATCH) {
                        val time = StatsUtil.getStoredCount()
                        if (time > bean.num * 60) {
                            fragment.apiTaskChange(bean)
                        } else {
                            val currentActivity = fragment.getAttachActivity()
                            if (currentActivity is HomeActivity) {
                                currentActivity.switchFragment(1)
                            } else {
                                currentActivity?.finish()
                            }
                        }
                    } else if (bean.task_type == TaskFragment.TASK_TYPE_PUSH) {
                        val areOpened: Boolean =
                            com.jalrilio.duanju.other.AppUtils.areNotificationsEnabled2(context)
                        if (areOpened) fragment.apiTaskChange(bean)
                        else com.jalrilio.duanju.other.AppUtils.openNotificationSettings(fragment.getAttachActivity())
                    }
                }
            }
        }
    }

    /**
     * Draws each watch-time red packet as a node with its coin amount and minute label. Two line
     * segments on each side show progress toward this node and toward the next. Positions are
     * compared with this adapter's data, so nodes must be in ascending num order for the progress
     * maths to make sense.
     */
    class WatchTaskAdapter(var fragment: TaskFragment) :
        BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(
            R.layout.item_task_watch_redpacket, null
        ) {
        public override fun convert(holder: BaseViewHolder, bean: TaskApi.TaskItemBean) {
            val ivWatchRedpacket = holder.getView<ImageView>(R.id.iv_watch_redpacket)
            val tvWatchCoin = holder.getView<TextView>(R.id.tv_watch_coin)
            val flContainer = holder.getView<FrameLayout>(R.id.fl_redpacket_container)
            val vMask = holder.getView<View>(R.id.v_redpacket_mask)
            val vRedDot = holder.getView<View>(R.id.v_red_dot)
            val tvWatchTime = holder.getView<TextView>(R.id.tv_watch_time)

            val vLineLeftBg = holder.getView<View>(R.id.v_line_left_bg)
            val vLineLeftProg = holder.getView<View>(R.id.v_line_left_progress)
            val vLineRightBg = holder.getView<View>(R.id.v_line_right_bg)
            val vLineRightProg = holder.getView<View>(R.id.v_line_right_progress)

            // 设定数据
            tvWatchCoin.setText(bean.gold_coin.toString())
            tvWatchTime.setText(bean.num.toString() + StringDecoder.decode(73458))

            val secondsCount = StatsUtil.getStoredCount()
            // Readiness here and the click below both use >=. secondsCount is
            // captured at bind time, not at click time.
            val isReady = secondsCount >= bean.num * 60

            // Three states: finished shows the open image under a mask; ready shows the open image
            // with a red dot; otherwise the closed image is shown.
            if (bean.is_finish == 1) {
                ivWatchRedpacket.setImageResource(R.drawable.ic_task_watch_open)
                vMask.setVisibility(View.VISIBLE)
                vRedDot.setVisibility(View.GONE)
            } else if (isReady) {
                ivWatchRedpacket.setImageResource(R.drawable.ic_task_watch_open)
                vMask.setVisibility(View.GONE)
                vRedDot.setVisibility(View.VISIBLE)
            } else {
                ivWatchRedpacket.setImageResource(R.drawable.ic_task_watch_closed)
                vMask.setVisibility(View.GONE)
                vRedDot.setVisibility(View.GONE)
            }

            // --- 重置连接线 UI 与状态 ---
            val dotActive = holder.getView<ImageView>(R.id.iv_dot)
            dotActive.setVisibility(View.VISIBLE)
            // The first node's left line starts at its own container, so no line leads in from the
            // screen edge. The last node's right line ends at its container with a 12 dp margin.
            // Middle nodes span to the parent edges so they meet their neighbours.
            val leftParams =
                vLineLeftBg.getLayoutParams() as ConstraintLayout.LayoutParams?
            val rightParams =
                vLineRightBg.getLayoutParams() as ConstraintLayout.LayoutParams?

            if (holder.getLayoutPosition() == 0) leftParams!!.startToStart =
                R.id.fl_redpacket_container
            else leftParams!!.startToStart = ConstraintLayout.LayoutParams.PARENT_ID

            if (holder.getLayoutPosition() == data
                    .size - 1
            ) {
                rightParams!!.endToEnd = R.id.fl_redpacket_container
                rightParams.setMarginEnd(SizeUtils.dp2px(12f))
            } else {
                rightParams!!.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                rightParams.setMarginEnd(0)
            }

            vLineLeftBg.setLayoutParams(leftParams)
            vLineRightBg.setLayoutParams(rightParams)
            vLineLeftBg.setVisibility(View.VISIBLE)
            vLineRightBg.setVisibility(View.VISIBLE)

            if (bean.is_finish == 1 || isReady) dotActive.setImageResource(R.drawable.shape_task_watch_dot_active)
            else dotActive.setImageResource(R.drawable.shape_task_watch_dot_normal)

            // --- 计算进度比例 ---
            val currentNodeSecond = bean.num * 60f
            // Thresholds of the neighbouring nodes in seconds. The first node uses 0 as its
            // previous value, and the last node uses its own value as its next.
            val prevNodeSecond =
                if (holder.getLayoutPosition() == 0) 0f else (data
                    .get(holder.getLayoutPosition() - 1).num) * 60f
            val nextNodeSecond =
                if (holder.getLayoutPosition() == data
                        .size - 1
                ) currentNodeSecond else (data
                    .get(holder.getLayoutPosition() + 1).num) * 60f

            // The left segment fills from the midpoint between the previous and current thresholds
            // up to the current one. The right segment fills from the current threshold up to the
            // midpoint toward the next. For 5, 10 and 30 minutes (300, 600, 1800 s), the middle
            // node's left runs 450 to 600 and its right 600 to 1200. At 900 s, left is 1 and right
            // is 0.5.
            var leftProgressRatio = 0f
            var rightProgressRatio = 0f
            val watchedSecond = secondsCount.toFloat()

            // 1. 左侧线段进度计算
            val leftNodeSecond: Float =
                if (holder.getLayoutPosition() == 0) 0f else (currentNodeSecond - prevNodeSecond) / 2f + prevNodeSecond
            val leftTotalRange = currentNodeSecond - leftNodeSecond
            // A zero range happens when two neighbouring nodes share the same num, or when the
            // first node's num is 0. The segment is then simply full once the node is reached.
            if (leftTotalRange <= 0) {
                leftProgressRatio = if (watchedSecond >= currentNodeSecond) 1f else 0f
            } else {
                if (watchedSecond >= currentNodeSecond) leftProgressRatio = 1f
                else if (watchedSecond <= leftNodeSecond) leftProgressRatio = 0f
                else leftProgressRatio = (watchedSecond - leftNodeSecond) / leftTotalRange
            }

            // 2. 右侧线段进度计算
            val rightNodeSecond: Float =
                if (holder.getLayoutPosition() == data
                        .size - 1
                ) currentNodeSecond else (nextNodeSecond - currentNodeSecond) / 2f + currentNodeSecond
            val rightTotalRange = rightNodeSecond - currentNodeSecond
            // For the last node the right range is always zero, so its trailing segment is full
            // exactly when the node is reached.
            if (rightTotalRange <= 0) {
                rightProgressRatio = if (watchedSecond >= currentNodeSecond) 1f else 0f
            } else {
                if (watchedSecond >= rightNodeSecond) rightProgressRatio = 1f
                else if (watchedSecond <= currentNodeSecond) rightProgressRatio = 0f
                else rightProgressRatio = (watchedSecond - currentNodeSecond) / rightTotalRange
            }

            // --- 应用进度裁切 ---
            val maxLevel = 10000
            // With width 0 (match constraints) the constraints decide the width. The ClipDrawable
            // then reveals a share of it from the left, set by a level from 0 to 10000: a ratio of
            // 0.5 gives level 5000.
            val leftParamsProg =
                vLineLeftProg.getLayoutParams() as ConstraintLayout.LayoutParams?
            leftParamsProg!!.width = 0 // 始终为0，完全靠剪切显示
            vLineLeftProg.setLayoutParams(leftParamsProg)
            // A new drawable is created on every bind, so recycled views never carry an old level.
            val leftClip = ClipDrawable(
                ColorDrawable(ContextCompat.getColor(context, R.color.common_accent_color)),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL
            )
            vLineLeftProg.setBackground(leftClip)
            leftClip.setLevel((maxLevel * leftProgressRatio).toInt())
            // INVISIBLE instead of GONE keeps the segment's space, so the background line does not
            // shift when progress is zero.
            vLineLeftProg.setVisibility(if (leftProgressRatio > 0f) View.VISIBLE else View.INVISIBLE)

            val rightParamsProg =
                vLineRightProg.getLayoutParams() as ConstraintLayout.LayoutParams?
            rightParamsProg!!.width = 0 // 始终为0，完全靠剪切显示
            vLineRightProg.setLayoutParams(rightParamsProg)
            val rightClip = ClipDrawable(
                ColorDrawable(ContextCompat.getColor(context, R.color.common_accent_color)),
                Gravity.LEFT,
                ClipDrawable.HORIZONTAL
            )
            vLineRightProg.setBackground(rightClip)
            rightClip.setLevel((maxLevel * rightProgressRatio).toInt())
            vLineRightProg.setVisibility(if (rightProgressRatio > 0f) View.VISIBLE else View.INVISIBLE)

            // 4. 处理横向列表平滑滑动的对齐配置
            val lp = holder.itemView.getLayoutParams() as RecyclerView.LayoutParams?
            lp!!.width = RecyclerView.LayoutParams.WRAP_CONTENT
            // Item width and margin are reset on every bind, and the packet is centred with bias
            // 0.5. A recycled view therefore gets the same geometry whatever it showed before.
            lp.rightMargin = 0
            holder.itemView.setLayoutParams(lp)
            val containerParams =
                flContainer.getLayoutParams() as ConstraintLayout.LayoutParams?
            containerParams!!.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            containerParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
            containerParams.horizontalBias = 0.5f
            flContainer.setLayoutParams(containerParams)

            holder.itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    if (!ButtonClickUtils.isFastClick()) {
                        if (bean.is_finish == 1) return
                        // Finished packets ignore taps. Otherwise the packet is claimed when its
                        // threshold is reached, or the user is sent to the feed.
                        if (secondsCount >= (bean.num) * 60) fragment.apiTaskChange(bean)
                        else {
                            val currentActivity =
                                fragment.getAttachActivity()
                            if (currentActivity is HomeActivity) {
                                currentActivity.switchFragment(1)
                            } else {
                                currentActivity?.finish()
                            }
                        }
                    }
                }
            })
        }
    }

    /**
     * Draws the seven-day cards. todayIndex must be set before setNewInstance because it decides
     * the highlight, the "today" label and the mask on past days. Cards with ext_time above zero
     * use the special layout showing an ad-free duration next to the coins.
     */
    class TaskSevenDayAdapter :
        BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(
            R.layout.item_task_seven_day, null
        ) {
        var todayIndex = -1
        public override fun convert(holder: BaseViewHolder, bean: TaskApi.TaskItemBean) {
            val llNormal = holder.getView<View>(R.id.ll_normal)
            val llSpecial = holder.getView<View>(R.id.ll_special)
            val vMask = holder.getView<View>(R.id.v_mask)
            val ivNormalCoin = holder.getView<ImageView>(R.id.iv_normal_coin)
            val ivSpecialCoin = holder.getView<ImageView>(R.id.iv_special_coin)

            holder.setText(R.id.tv_subtitle, bean.content)
            // Today's card replaces the item's content with the "today" label and uses the
            // highlight colour.
            val isToday = holder.getLayoutPosition() == todayIndex
            if (isToday) {
                holder.setTextColor(
                    R.id.tv_subtitle,
                    context.getResources().getColor(R.color.task_seven_today_txt_hight)
                )
                holder.setText(R.id.tv_subtitle, context.getString(R.string.task_taday))
            } else {
                holder.setTextColor(
                    R.id.tv_subtitle,
                    context.getResources().getColor(R.color.task_seven_today_txt)
                )
            }

            if (bean.ext_time > 0) {
                llNormal.setVisibility(View.GONE)
                llSpecial.setVisibility(View.VISIBLE)
                holder.setText(
                    R.id.tv_special_title,
                    StringDecoder.decode(2159) + bean.gold_coin
                )

                val ivExtraIcon = holder.getView<ImageView>(R.id.iv_extra_icon)
                val tvExtraDesc = holder.getView<TextView>(R.id.tv_extra_desc)
                ivExtraIcon.setImageResource(R.drawable.ic_exchange_ads)

                // ext_time is compared in units where 24 * 60 is one day, and the day count rounds
                // down. 2880 gives 2 days, 2000 gives 1 day, and 600 falls to the third string
                // with 600 passed in.
                if (bean.ext_time >= 24 * 60) {
                    val days = bean.ext_time / (24 * 60)
                    if (days == 1) {
                        tvExtraDesc.setText(context.getString(R.string.one_day_ad_free))
                    } else {
                        tvExtraDesc.setText(context.getString(R.string.n_days_ad_free, days))
                    }
                } else {
                    tvExtraDesc.setText(
                        context.getString(
                            R.string.task_seven_day_extra_desc,
                            bean.ext_time
                        )
                    )
                }
                (llSpecial as LinearLayout).setBackgroundResource(R.drawable.ic_checkin_bg_light)
            } else {
                llNormal.setVisibility(View.VISIBLE)
                llSpecial.setVisibility(View.GONE)
                holder.setText(
                    R.id.tv_normal_title,
                    StringDecoder.decode(2159) + bean.gold_coin
                )
                if (isToday) (llNormal as LinearLayout).setBackgroundResource(R.drawable.bg_seven_day_today) else (llNormal as LinearLayout).setBackgroundResource(
                    R.drawable.bg_seven_day_normal
                )
            }

            // Cards before today count as past only when todayIndex is known (not -1).
            val isPast =
                (if (todayIndex == -1) false else (holder.getLayoutPosition() < todayIndex))
            // Finished and past cards are masked. Only finished cards get the checked icon; past
            // unfinished ones keep the coin.
            if (bean.is_finish == 1 || isPast) {
                vMask.setVisibility(View.VISIBLE)
                if (bean.is_finish == 1) {
                    ivNormalCoin.setImageResource(R.drawable.icon_task_checkined)
                    ivSpecialCoin.setImageResource(R.drawable.icon_task_checkined)
                } else {
                    ivNormalCoin.setImageResource(R.drawable.icon_task_coin_small)
                    ivSpecialCoin.setImageResource(R.drawable.icon_task_coin_small)
                }
            } else {
                vMask.setVisibility(View.GONE)
                ivNormalCoin.setImageResource(R.drawable.icon_task_coin_small)
                ivSpecialCoin.setImageResource(R.drawable.icon_task_coin_small)
            }
        }
    }

    /**
     * Styles each check-in cell from istoday and is_finish. Today uses the today background, with
     * the coin icon until signed and then the today-checked icon. Other days use one style for
     * unfinished and one for finished.
     */
    class CheckinAdapter :
        BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(
            R.layout.item_task_checkin, null
        ) {
        public override fun convert(holder: BaseViewHolder, bean: TaskApi.TaskItemBean) {
            holder.setText(R.id.tv_title, StringDecoder.decode(2159) + bean.gold_coin)
            holder.setText(R.id.tv_subtitle, bean.content)
            // istoday is set by apiTaskList on sign_list[days] before signing or on sign_list[days
            // - 1] after.
            if (bean.istoday == 1) {
                holder.setBackgroundResource(R.id.sll_layout, R.drawable.ic_checkin_bg_tod)
                holder.setTextColor(
                    R.id.tv_subtitle,
                    context.getResources().getColor(R.color.color_sign_today_text_con)
                )
                holder.setTextColor(
                    R.id.tv_title,
                    context.getResources().getColor(R.color.color_sign_item_text_taday)
                )
                if (bean.is_finish == 0) holder.setImageResource(
                    R.id.iv_coin,
                    R.drawable.icon_task_coin_small
                )
                else holder.setImageResource(R.id.iv_coin, R.drawable.icon_task_today_checkined)
            } else {
                if (bean.is_finish == 0) {
                    holder.setBackgroundResource(R.id.sll_layout, R.drawable.ic_checkin_bg_ed)
                    holder.setImageResource(R.id.iv_coin, R.drawable.icon_task_coin_small)
                    holder.setTextColor(
                        R.id.tv_title,
                        context.getResources().getColor(R.color.color_sign_item_text_cion)
                    )
                    holder.setTextColor(
                        R.id.tv_subtitle,
                        context.getResources().getColor(R.color.color_sign_item_text_daynum)
                    )
                } else {
                    holder.setBackgroundResource(R.id.sll_layout, R.drawable.ic_checkin_bg_un)
                    holder.setImageResource(R.id.iv_coin, R.drawable.icon_task_checkined)
                    holder.setTextColor(
                        R.id.tv_title,
                        context.getResources().getColor(R.color.color_sign_item_text_cion_ed)
                    )
                    holder.setTextColor(
                        R.id.tv_subtitle,
                        context.getResources().getColor(R.color.color_sign_item_text_daynumed)
                    )
                }
            }
        }
    }

    /**
     * Items are the numbers 1..num, but binding uses the layout position, not the item value.
     * finishCount and rewardGold are plain fields, so any change to them needs a rebind to become
     * visible.
     */
    class AdProgressAdapter :
        BaseQuickAdapter<Int, BaseViewHolder>(R.layout.item_task_ad_progress, null) {
        var finishCount = 0
        var rewardGold = 25 // 每次奖励的金币数，默认值为 25

        public override fun convert(holder: BaseViewHolder, item: Int) {
            bindProgress(holder, item)
        }
        fun bindProgress(holder: BaseViewHolder, item: Int) {
            // With finishCount 2, cards 1 and 2 are done (checked icon, alpha 0.6), card 3 is
            // current, and cards from 4 on are future.
            val currentLevel = finishCount + 1 // 下一次要看的是第几个
            val electLineIndex = holder.getLayoutPosition() + 1 // 第几个格子

            val vLine = holder.getView<View>(R.id.v_line_right)
            val llCard = holder.getView<LinearLayout>(R.id.ll_card)
            val ivStatus = holder.getView<ImageView>(R.id.iv_status)
            val tvReward = holder.getView<TextView>(R.id.tv_reward)
            val tvTimes = holder.getView<TextView>(R.id.tv_times)

            // 隐藏本列表最后一项的线
            vLine.setVisibility(if (holder.getLayoutPosition() == data.size - 1) View.INVISIBLE else View.VISIBLE)

            // The label uses the 1-based position, so the first card reads as time 1.
            tvTimes.setText(context.getString(R.string.task_ad_times, electLineIndex))

            // Every card shows the same rewardGold, which comes from the ad task's gold_coin on
            // load or stays 25 before any load.
            val baseReward = rewardGold
            tvReward.setText(StringDecoder.decode(2159) + baseReward)

            if (electLineIndex <= finishCount) { // 已完成状态
                llCard.setBackgroundResource(R.drawable.bg_ad_progress_pending)

                llCard.setAlpha(0.6f)
                vLine.setAlpha(0.6f)
                ivStatus.setImageResource(R.drawable.ic_task_ad_check)
                tvReward.setTextColor(context.getResources().getColor(R.color.task_reward_finsh_txt))
                tvTimes.setTextColor(context.getResources().getColor(R.color.time_reward_finsh_txt))
            } else if (electLineIndex == currentLevel) { // 当前进行中状态
                llCard.setBackgroundResource(R.drawable.bg_ad_progress_current)

                llCard.setAlpha(1f)
                vLine.setAlpha(1f)
                ivStatus.setImageResource(R.drawable.icon_task_coin)
                tvReward.setTextColor(context.getResources().getColor(R.color.task_reward_cur_txt))
                tvTimes.setTextColor(context.getResources().getColor(R.color.time_reward_cur_txt))
            } else { // 还没开始的未来状态
                llCard.setBackgroundResource(R.drawable.bg_ad_progress_pending)

                llCard.setAlpha(1f)
                vLine.setAlpha(1f)
                ivStatus.setImageResource(R.drawable.icon_task_coin)
                tvReward.setTextColor(context.getResources().getColor(R.color.task_reward_nest_txt))
                tvTimes.setTextColor(context.getResources().getColor(R.color.time_reward_nest_txt))
            }
        }
    }

    /**
     * On return the coin text is refreshed, watch-time labels are recomputed, and the seven-day
     * list is rebound. A pending share is claimed, and a new date triggers a reload.
     */
    override fun onResume() {
        super.onResume()
        if (tvCoinView != null) {
            tvCoinView!!.setText((AppApplication.getGold() + AppApplication.getGive()).toString())
        }
        checkWatchComplete()
        taskAdapterSevenDay?.notifyDataSetChanged()
        // A share is claimed only when the user tapped share and the app then went to the
        // background (onBackground sets jumpOutside). Returning without leaving the app claims
        // nothing. Both flags are cleared as soon as the request is sent, not when it succeeds.
        if (currentTask != null && shareCLick && jumpOutside) {
            apiTaskChange(currentTask!!)
            shareCLick = false
            jumpOutside = false
            StatsUtil.logSimpleEventB()
        }
        // apiTaskList stores the load date under this key. When the day has changed since, the
        // whole list is fetched again. An empty stored value also differs from today and triggers
        // a load.
        val storedDate =
            SPUtils.getInstance().getString(StringDecoder.decode(73463), "")
        if (storedDate != SPKey.getCurrentDate()) {
            apiTaskList()
        }
    }

    /**
     * Only records leaving the app while a share is pending. onResume uses the flag to claim the
     * share.
     */
    override fun onBackground(activity: Activity) {
        if (shareCLick) {
            jumpOutside = true
        }
    }

    /**
     * Nothing happens here. The share claim runs in onResume instead.
     */
    override fun onForeground(activity: Activity) {
    }

    /**
     * Undoes both registrations made in initView so no further events or app-status callbacks
     * reach this fragment.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        AppUtils.unregisterAppStatusChangedListener(this)
    }

    override fun isStatusBarEnabled(): Boolean {
        // 使用沉浸式状态栏
        return true
    }

    /**
     * Dark font on a light theme; light font in dark mode.
     */
    override fun isStatusBarDarkFont(): Boolean {
        // 返回真表示黑色字体
        return !DarkModeUtils.isDarkMode(getContext()!!)
    }

    /**
     * Shows the progress dialog, waits 1000 ms, then requests a rewarded ad from the first
     * ad_position_2 entry. With no configured entry, only the dialog is hidden.
     * ExtraTaskAdCallBack receives the fragment, the task and the context.
     */
    private fun loadAndShowExtraAd(task: TaskApi.TaskItemBean, context: Context) {
        showDialog()

        postDelayed(Runnable {
            // --- 使用卡位 2 广告配置 ---
            val adConfig = MineSpUtils.getAdConfig()
            val adPositions = adConfig?.ad_position_2
            if (adPositions == null || adPositions.isEmpty()) {
                hideDialog()
                return@Runnable
            }

            val extraAdBean = adPositions.get(0)

            Admanager.loadReward(
                getAttachActivity() as AppActivity,
                extraAdBean,
                0,
                0,
                ExtraTaskAdCallBack(this@TaskFragment, task, context)
            )
        }, 1000)
    }

    /**
     * Falls back to the application context when detached. With ext_gold above zero,
     * RewardExtraDialog shows the base and extra gold: its first callback loads the extra ad. For
     * check-in tasks, the second callback re-enables btnCheckin with the extra label so the ad can
     * still be watched later. Without ext_gold, only a toast with the base gold is shown.
     */
    private fun showExtraRewardDialogIfNeeded(task: TaskApi.TaskItemBean) {
        val ctx = getContext() ?: AppApplication.app
        if (task.ext_gold > 0) {
            RewardExtraDialog(
                ctx,
                task.gold_coin,
                task.ext_gold,
                { loadAndShowExtraAd(task, ctx) },
                {
                    if (task.task_type == TASK_TYPE_CHECKIN) {
                        btnCheckin?.setEnabled(true)
                        btnCheckin?.setText(
                            String.format(
                                getString(R.string.task_watch_ad_extra_prefix),
                                task.ext_gold
                            )
                        )
                        btnCheckin?.setFunnelClickListener { loadAndShowExtraAd(task, ctx) }
                    }
                }).show()
        } else {
            CustomToast.show(
                ctx,
                ctx.getString(R.string.task_wish) + task.gold_coin + ctx.getString(
                    R.string.task_wish_tip
                )
            )
        }
    }
}
