/*
 * Builds the account page. On every resume it fills two horizontal previews: watch history comes
 * from the local LookHistoryDao and collections come from CollectionApi. It then either fetches
 * the user through UserApi or, when no app token is stored, runs FunUtil.initApp first and fetches
 * once that callback reports success. The fetched UserInfoBean is cached through MineSpUtils and
 * kept in userInfoBean, and it drives the VIP card, the perk rows, the login label and the
 * feedback dot. Click handling reads the same field and falls back to the cached copy. EventBus
 * registration in initView and removal in onDestroy bracket the RefreshUserEvent subscription,
 * which re-fetches the user.
 */
package com.jalrilio.duanju.ui.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.app.TitleBarFragment
import com.jalrilio.duanju.database.LookHistoryDao
import com.jalrilio.duanju.http.api.CollectionApi
import com.jalrilio.duanju.http.api.UserApi
import com.jalrilio.duanju.http.api.UserInfoBean
import com.jalrilio.duanju.http.api.VodDataBean
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.longvideo.LongDramaDetailActivity
import com.jalrilio.duanju.other.ButtonClickUtils
import com.jalrilio.duanju.other.DarkModeUtils
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.LongDramaUnlockedEvent
import com.jalrilio.duanju.other.MineSpUtils
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.CollectionActivity
import com.jalrilio.duanju.ui.activity.GoodsActivity
import com.jalrilio.duanju.ui.activity.HomeActivity
import com.jalrilio.duanju.ui.activity.InviteActivity
import com.jalrilio.duanju.ui.activity.LoginActivity
import com.jalrilio.duanju.ui.activity.SettingActivity
import com.jalrilio.duanju.ui.activity.TaskActivity
import com.jalrilio.duanju.ui.activity.VipActivity
import com.jalrilio.duanju.ui.activity.WalletActivity
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.adapter.MineVodPreviewAdapter
import com.jalrilio.duanju.ui.adapter.MineVodPreviewItem
import com.jalrilio.duanju.ui.dialog.MenuDialog
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity
import com.jalrilio.duanju.ui.home.cache.ui.download.DownloadActivity
import com.hjq.base.BaseDialog
import com.hjq.base.action.AnimAction
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.language.LocaleContract
import com.hjq.language.MultiLanguages
import com.hjq.shape.view.ShapeTextView
import com.hjq.shape.view.ShapeView
import com.hjq.widget.layout.SettingBar
import com.safedk.android.utils.Logger
import evbelor.vfito.AdLogger
import common.util.ArrayFormatter
import evbelor.vfito.NameJoiner
import evbelor.vfito.TextJoiner
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户
 */
class MineFragment : TitleBarFragment<HomeActivity>() {

    companion object {
        /**
         * Takes no arguments, so the new fragment gets nothing through its arguments bundle and
         * loads everything itself in initView and onResume.
         */
        fun newInstance(): MineFragment {
            return MineFragment()
        }

        @JvmStatic
        fun Context.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(intent: Intent?) {
            Logger.d(StringDecoder.decode(241))
            if (intent == null) {
                return
            }
            startActivity(intent)
        }

        @JvmStatic
        fun Fragment.safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(intent: Intent?) {
            Logger.d(StringDecoder.decode(9385))
            if (intent == null) {
                return
            }
            startActivity(intent)
        }
    }
    /**
     * Each view field is looked up by id on first access, and Kotlin's lazy caches whatever that
     * first lookup returned, including null. Every use therefore goes through ?. and becomes a
     * no-op when the view is absent.
     */
    private val viplookView: TextView? by lazy { findViewById(R.id.tv_viplook) }
    private val tv_points: TextView? by lazy { findViewById(R.id.tv_points) }
    private val circleView: ImageView? by lazy { findViewById(R.id.iv_mine_circle) }
    private val tvAdFreeTimeView: TextView? by lazy { findViewById(R.id.tv_ad_free_time) }
    private val tvFirstLookTimeView: TextView? by lazy { findViewById(R.id.tv_first_look_time) }
    private val tvDownloadNumView: TextView? by lazy { findViewById(R.id.tv_download_num) }
    private val shapVipTop: ShapeView? by lazy { findViewById(R.id.shap_vip_top) }
    private val vipValidityView: TextView? by lazy { findViewById(R.id.tv_validity) }
    private val tvDiscountView: ShapeTextView? by lazy { findViewById(R.id.tv_discount) }
    private val tvLoginSateView: TextView? by lazy { findViewById(R.id.tv_loginstate) }
    private val tvNickNameView: TextView? by lazy { findViewById(R.id.tv_nickname) }
    private val stvJoinView: ShapeTextView? by lazy { findViewById(R.id.stv_join) }
    private val languageView: SettingBar? by lazy { findViewById(R.id.sb_mine_language) }
    private val redDot: View? by lazy { findViewById(R.id.redDot) }
    private val rlVipView: RelativeLayout? by lazy { findViewById(R.id.rl_vip) }
    private val sbMineChargeView: SettingBar? by lazy { findViewById(R.id.sb_mine_charge) }
    private val sbMineWalletView: SettingBar? by lazy { findViewById(R.id.sb_mine_wallet) }
    val sb_mine_download: SettingBar? by lazy { findViewById(R.id.sb_mine_download) }
    private val historyPreviewContainer: View? by lazy { findViewById(R.id.ll_mine_history_preview) }
    private val collectionPreviewContainer: View? by lazy { findViewById(R.id.ll_mine_collection_preview) }
    private val historyPreviewView: RecyclerView? by lazy { findViewById(R.id.rv_mine_history_preview) }
    private val collectionPreviewView: RecyclerView? by lazy { findViewById(R.id.rv_mine_collection_preview) }

    /**
     * Set from a successful UserApi response, or filled from the MineSpUtils cache when a request
     * fails or a click comes before any response. It stays null until one of these happens, and
     * the click handlers check for that.
     */
    var userInfoBean: UserInfoBean? = null
    /**
     * Created in initView; loadHistoryPreview and loadCollectionPreview replace their items
     * through ?. calls.
     */
    private var historyPreviewAdapter: MineVodPreviewAdapter? = null
    private var collectionPreviewAdapter: MineVodPreviewAdapter? = null

    override fun getLayoutId(): Int {
        return R.layout.mine_fragment
    }

    override fun initView() {

        // EventBus throws when the same subscriber registers twice, so the isRegistered guard
        // keeps a repeated initView from failing. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // All these ids are routed to onClick, which dispatches on view id.
        setOnClickListener(
            R.id.ll_mine_login,
            R.id.sb_mine_language,
            R.id.sb_mine_setting,
            R.id.sb_mine_wallet,
            R.id.sb_mine_task,
            R.id.sb_mine_charge,
            R.id.srl_joinvip,
            R.id.sb_invite,
            R.id.sb_mine_server,
            R.id.sb_mine_online,
            R.id.sb_mine_watch,
            R.id.sb_mine_collection,
            R.id.sb_mine_download
        )

        historyPreviewAdapter = MineVodPreviewAdapter(requireContext()).apply {
            // Both preview adapters send taps to openPreviewItem. If getItem returns null for the
            // position, the tap does nothing.
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let(::openPreviewItem)
            }
        }
        // Horizontal, non-reversed layout, so the previews scroll sideways in list order.
        historyPreviewView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        historyPreviewView?.adapter = historyPreviewAdapter

        collectionPreviewAdapter = MineVodPreviewAdapter(requireContext()).apply {
            setOnItemClickListener { _, _, position ->
                getItem(position)?.let(::openPreviewItem)
            }
        }
        collectionPreviewView?.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        collectionPreviewView?.adapter = collectionPreviewAdapter

        // A stored status of 0, which is also the default when the key is missing, hides the VIP
        // card, charge, wallet and download entries. This block only hides them; showing them
        // again is left to onResume.
        val status = SPUtils.getInstance().getInt(StringDecoder.decode(1472), 0)
        if (status == 0) {
            rlVipView?.visibility = View.GONE
            sbMineChargeView?.visibility = View.GONE
            sbMineWalletView?.visibility = View.GONE
            sb_mine_download?.visibility = View.GONE
        }
        hideVipTagTip()
    }

    fun hideVipTagTip() {
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        // The previews reload on every resume, before any token check, so changes made on other
        // screens show up on return whether or not the user is logged in.
        loadPreviewData()
        val appToken = SPUtils.getInstance().getString(StringDecoder.decode(1571))
        // Without a stored token the user request has to wait for FunUtil.initApp. initCallBack
        // then calls apiUser only on success, and the visibility update below is skipped on this
        // path.
        if (TextUtils.isEmpty(appToken)) {
            FunUtil.initApp(attachActivity as AppActivity, initCallBack)
        } else {
            apiUser()
            // The same status key as in initView, but here the four entries are set both ways, so
            // a status change made while the page was away is applied on return.
            val status = SPUtils.getInstance().getInt(StringDecoder.decode(1472), 0)
            if (status == 0) {
                rlVipView?.visibility = View.GONE
                sbMineChargeView?.visibility = View.GONE
                sbMineWalletView?.visibility = View.GONE
                sb_mine_download?.visibility = View.GONE
            } else {
                rlVipView?.visibility = View.VISIBLE
                sbMineChargeView?.visibility = View.VISIBLE
                sbMineWalletView?.visibility = View.VISIBLE
                sb_mine_download?.visibility = View.VISIBLE
            }
        }
    }

    var initCallBack: FunUtil.InitCallBack = object :
        FunUtil.InitCallBack {
        // Fetches the user only when initApp reports isFinish true. On false the page keeps
        // whatever it last showed.
        override fun onInitFinished(isFinish: Boolean) {
            if (isFinish) {
                apiUser()
            }
        }
    }

    override fun isStatusBarEnabled(): Boolean {
        return true
    }

    override fun isStatusBarDarkFont(): Boolean {
        // Asks for dark status-bar icons only in light mode. getContext()!! assumes the fragment
        // is attached when the bar is configured.
        return !DarkModeUtils.getInstance().isDarkMode(getContext()!!)
    }

    /**
     * Posts UserApi tied to this fragment's lifecycle. On success it caches the result, posts the
     * long-drama unlock event when needed and redraws the whole user card. On failure it only
     * fills userInfoBean from the cache.
     */
    private fun apiUser() {
        EasyHttp.post(this)
            .api(UserApi())
            .request(object : HttpCallbackProxy<HttpData<UserInfoBean?>>(this) {
                override fun onHttpStart(api: IRequestApi) {
                }

                override fun onHttpSuccess(result: HttpData<UserInfoBean?>) {
                    // A failed business result or a null payload returns early, leaving the
                    // screen, userInfoBean and the cache exactly as they were.
                    if (!result.isRequestSucceed()) {
                        return
                    }

                    if (result.getResult() == null) return
                    // The old cache must be read before saveUserInfo below overwrites it.
                    // Otherwise the unlock check would compare the new data with itself and never
                    // fire.
                    val oldUserInfo = MineSpUtils.getUserInfo()
                    val wasLongDramaUnlocked = oldUserInfo != null && oldUserInfo.show_long_drama == 1

                    userInfoBean = result.getResult()
                    val userData = userInfoBean
                    if (userData != null) {
                        AppApplication.setLoadingState(userData.user_id)
                        MineSpUtils.saveUserInfo(userData)

                        // LongDramaUnlockedEvent is posted only on the change into show_long_drama
                        // == 1. A repeat fetch that is still 1 posts nothing, and so does a first
                        // cache that was already 1.
                        if (!wasLongDramaUnlocked && userData.show_long_drama == 1) {
                            EventBus.getDefault().post(LongDramaUnlockedEvent())
                        }

                        if (userData.is_vip == 1) {
                            // Falls back to the application context when the fragment has none, so
                            // resource strings and colours still resolve after detaching.
                            val context = context ?: AppApplication.getApp()
                            // vip_validity is treated as seconds and scaled by 1000 into
                            // milliseconds before formatting with the mine_valid_until_date
                            // pattern. For example, 1,700,000,000 becomes 1,700,000,000,000 ms.
                            val vipEndTime = TimeUtils.millis2String(userData.vip_validity * 1000, TimeUtils.getSafeDateFormat(context.getString(R.string.mine_valid_until_date)))
                            //VIP
                            vipValidityView?.text = context.getString(R.string.vip_validate) + vipEndTime
                            tvLoginSateView?.setTextColor(FunUtil.getColorResource(
                                context,
                                R.color.mine_vip_color
                            )!!);
                            stvJoinView?.text = context.getString(R.string.vip)
                            // A VIP user gets no discount badge, where INVISIBLE keeps its layout
                            // space, and none of the perk rows or the shapVipTop panel.
                            tvDiscountView?.visibility = View.INVISIBLE
                            tvAdFreeTimeView?.visibility = View.GONE
                            tvFirstLookTimeView?.visibility = View.GONE
                            tvDownloadNumView?.visibility = View.GONE
                            shapVipTop?.visibility = View.GONE


                        } else {
                            val context = context ?: AppApplication.getApp()
                            // A non-VIP user with vip_status 1 sees the validated text with the
                            // end date and the renew label. Everyone else sees the join prompt.
                            if (userData.vip_status == 1) {
                                //开通
                                val vipEndTime = TimeUtils.millis2String(userData.vip_validity * 1000,TimeUtils.getSafeDateFormat(context.getString(R.string.mine_valid_until_date)))
                                vipValidityView?.text = context.getString(R.string.vip_validated) + vipEndTime
                                vipValidityView?.setTextColor(
                                    FunUtil.getColorResource(
                                        context,
                                        R.color.common_app_text_primary
                                    )!!
                                )
                                stvJoinView?.text = context.getString(R.string.vip_renovar)
                            } else {
                                vipValidityView?.text = context.getString(R.string.mine_joinvip)
                                stvJoinView?.text = context.getString(R.string.mine_join)
                            }
                            tvLoginSateView?.setTextColor(
                                FunUtil.getColorResource(
                                    context,
                                    R.color.common_text_title_color
                                )!!
                            )
                            tvDiscountView?.visibility = View.VISIBLE
                            // The perk panel is considered only when this stored flag is 0, the
                            // default. It shows when any one of ad-free validity, first-look
                            // validity or download count is nonzero, but only the ad-free and
                            // download rows are filled here.
                            if (SPUtils.getInstance().getInt(StringDecoder.decode(1397),0 ) == 0 ) {
                                if (userInfoBean?.ad_free_validity != 0 ||
                                    userInfoBean?.first_look_validity != 0 ||
                                    userInfoBean?.download_nums != 0) {
                                    shapVipTop?.visibility = View.VISIBLE
                                    val curTime = System.currentTimeMillis()
                                    val textColorPri = FunUtil.getColorResource(context, R.color.common_app_text_primary)!!
                                    val textColorSec = FunUtil.getColorResource(context, R.color.mine_vip_sub_color)!!

                                    tvAdFreeTimeView?.visibility = View.VISIBLE
                                    // There are three cases: an ad-free validity of 0 shows "not
                                    // activated", a future end time shows the remaining time, and
                                    // a past end time shows "expired".
                                    if (userInfoBean?.ad_free_validity == 0) {
                                        setSpannableText(textColorPri,textColorSec, tvAdFreeTimeView, context.getString(R.string.mine_valid_until), context.getString(R.string.mine_not_activated))
                                    } else if (userInfoBean?.ad_free_validity!! * 1000L > curTime) {
                                        val timeInterval =
                                            (userInfoBean?.ad_free_validity!! * 1000L - curTime)
                                        // The remaining time is split into whole days, hours and
                                        // minutes. For example, 90,061,000 ms gives 1 day; the
                                        // remainder of 3,661,000 gives 1 hour; the last 61,000
                                        // gives 1 minute, and the seconds are dropped.
                                        val vipday = timeInterval / (1000 * 60 * 60 * 24)
                                        val viphour = timeInterval % (1000 * 60 * 60 * 24) / (1000 * 60 * 60)
                                        val vipminute =
                                            timeInterval % (1000 * 60 * 60) / (1000 * 60)
                                        // The three values, their count of 3 and the
                                        // mine_valid_until_time pattern go to
                                        // ArrayFormatter.formatArgs. The result becomes the
                                        // highlighted middle part.
                                        val text = ArrayFormatter.formatArgs(
                                            arrayOf<Any>(vipday, viphour, vipminute),
                                            3,
                                            context.getString(R.string.mine_valid_until_time),
                                            StringDecoder.decode(1261)
                                        )
                                        setSpannableText(textColorPri, textColorSec,tvAdFreeTimeView, context.getString(R.string.mine_valid_until) ,text)

                                    } else {
                                        setSpannableText(textColorPri, textColorSec,tvAdFreeTimeView, context.getString(R.string.mine_valid_until) ,context.getString(R.string.mine_expired))
                                    }


                                    tvDownloadNumView?.visibility = View.VISIBLE
                                    // The download row uses the three-part form, so only the count
                                    // itself is highlighted, between the "rest" and "episodes"
                                    // strings.
                                    setSpannableText(textColorPri, textColorSec,tvDownloadNumView, context.getString(R.string.mine_rest_eps), userInfoBean?.download_nums.toString() ,context.getString(R.string.mine_eps))
                                }
                            }
                        }

                        // The nickname is always set from the response. The login label below
                        // depends on login_type.
                        tvNickNameView?.text = userData.nickname
                        //判断是否登录
                        if (userData.login_type == 0) {
                            // A login_type of 0 shows the login prompt with a right arrow. The
                            // isDetached check and the try block stop a late response on a
                            // detached fragment from crashing in requireContext; the exception
                            // message is logged through AdLogger instead.
                            if (!this@MineFragment.isDetached) {
                                try {
                                    val context = requireContext()
                                    val drawable = FunUtil.getDrawableResource(context, R.drawable.arrows_right_ic)
                                    // setCompoundDrawables draws nothing unless the drawable's
                                    // bounds are set, so they are set to its intrinsic size first.
                                    drawable?.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

                                    tvLoginSateView?.text = getString(R.string.login_text)
                                    tvLoginSateView?.setCompoundDrawables(null, null, drawable, null)
                                } catch (e: Exception) {
                                    AdLogger.log(
                                        StringDecoder.decode(64029),
                                        e.message
                                    )
                                }
                            }
                        } else {
                            // A logged-in user sees the nickname stored in preferences rather than
                            // the one in the response, and any arrow drawable is removed.
                            val nickname = SPUtils.getInstance().getString(StringDecoder.decode(9366))
                            tvLoginSateView?.text = nickname
                            tvLoginSateView?.setCompoundDrawables(null, null, null, null)
                        }
                        // The red dot tracks has_feedback: it shows only for 1 and is hidden for
                        // any other value.
                        redDot?.visibility = if (userData.has_feedback == 1) View.VISIBLE else View.GONE
                        // The coin values are handed to FunUtil.saveAdCounters on every successful
                        // fetch.
                        FunUtil.saveAdCounters(userData.gold_coin, userData.give_coin)
                        if (userData.has_feedback == 1) {

                        }

                    }
                }

                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // A failed request leaves the screen as it was. It only fills userInfoBean
                    // from the cache when nothing was loaded yet, so the click handlers have data
                    // to work with.
                    if (userInfoBean == null) {
                        userInfoBean = MineSpUtils.getUserInfo()
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                }
            })
    }

    /**
     * Joins pretext, sixthday and lasttext. The highlight covers offsets pretext.length to
     * pretext.length + sixthday.length, so it marks sixthday only when the joined text begins with
     * pretext followed directly by sixthday.
     */
    private fun setSpannableText(
        textColorPri: Int,
        textColorSec: Int,
        vipValIdityView: TextView?,
        pretext: String,
        sixthday: String, //需要设置颜色的文本
        lasttext: String = "",
    ) {
        val sixthText = TextJoiner.join(pretext, sixthday, lasttext)
        val sixthSpannableString = SpannableString(sixthText)
        val colorSpanSixth = ForegroundColorSpan(textColorPri)
        // The middle part gets textColorPri. For example, a 10-character pretext and a 3-character
        // value give the span [10, 13).
        sixthSpannableString.setSpan(
            colorSpanSixth,
            pretext.length,
            pretext.length + sixthday.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        vipValIdityView?.text = sixthSpannableString
        // The view's own text colour, textColorSec, applies to every character outside the span,
        // which means the prefix and suffix.
        vipValIdityView?.setTextColor(textColorSec)
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if (userInfoBean == null) {
            userInfoBean = MineSpUtils.getUserInfo()
        }
        if (view.getId() == R.id.ll_mine_login) {
            if (userInfoBean != null) {
                // Only a user with login_type 0 is sent to login. A tap by a logged-in user, or a
                // tap with no user data at all, does nothing.
                if (userInfoBean!!.login_type == 0) {
                    startActivity(LoginActivity::class.java)
                }
            }
        } else if (view.getId() == R.id.srl_joinvip) {
            // The VIP page needs nickname, VIP flag and validity, so the tap is ignored until user
            // data exists.
            if (userInfoBean == null) return
            val context = context!!
            VipActivity.launch(context, userInfoBean!!.nickname, userInfoBean!!.is_vip,userInfoBean!!.vip_validity)
        } else if (view.getId() == R.id.sb_mine_watch) {
            val context = requireContext()
            // CollectionActivity opens on tab 1 for the watch entry and on tab 0 for the
            // collection entry.
            CollectionActivity.startWithTab(context, 1)
        } else if (view.getId() == R.id.sb_mine_collection) {
            val context = requireContext()
            CollectionActivity.startWithTab(context, 0)
        } else if (view.getId() == R.id.sb_mine_download) {
            // This branch reads the cache directly instead of userInfoBean. When the stored flag
            // is nonzero and the user is not a VIP, the VIP page opens instead of downloads. A
            // flag of 0, or a VIP user, goes straight to downloads.
            val statsInt = SPUtils.getInstance().getInt(StringDecoder.decode(1397), 0)
            val userInfo = MineSpUtils.getUserInfo()
            val isVip = userInfo?.is_vip == 1

            if (statsInt != 0 && !isVip) {
                // Missing user data falls back to an empty name, a VIP flag of 0 and a validity of
                // 0. The extra false argument sets this launch apart from the join-VIP tap.
                val nickname = userInfo?.nickname ?: ""
                val vipStatus = userInfo?.is_vip ?: 0
                val vipValidity = userInfo?.vip_validity ?: 0L
                val context = requireContext()
                VipActivity.launch(context, nickname, vipStatus, vipValidity, false)
            } else {
                val context = requireContext()
                DownloadActivity.start(context)
            }
        } else if (view.getId() == R.id.sb_mine_charge) {
            val context = requireContext()
            GoodsActivity.start(context)
        } else if (view.getId() == R.id.sb_mine_language) {
            val context = requireContext()
            MenuDialog.Builder(context)
                .setList(
                    R.string.setting_language_simple,
                    R.string.setting_language_complex,
                    R.string.setting_language_english,
                    R.string.setting_language_indonesian
                )
                .setListener(object : MenuDialog.OnListener<String>{
                    override fun onSelected(dialog: BaseDialog?, position: Int, `object`: String) {
                        val languageName = `object`
                        // The chosen label is shown right away, before the locale is applied.
                        languageView?.setRightText(languageName)

                        // Positions 0 to 2 map to the simplified Chinese, traditional Chinese and
                        // English locales. Any other position, which covers the fourth
                        // (Indonesian) entry, uses AppApplication.createLocale().
                        when (position) {
                            0 -> {
                                MultiLanguages.setAppLanguage(getContext()!!, LocaleContract.getSimplifiedChineseLocale())
                            }
                            1 -> {
                                MultiLanguages.setAppLanguage(getContext()!!, LocaleContract.getTraditionalChineseLocale())
                            }
                            2 -> {
                                MultiLanguages.setAppLanguage(getContext()!!, LocaleContract.getEnglishLocale())
                            }

                            else -> {
                                MultiLanguages.setAppLanguage(getContext()!!, AppApplication.createLocale())
                            }
                        }
                        hideVipTagTip()
                    }

                    override fun onCancel(dialog: BaseDialog?) {
                    }
                })
                .setGravity(Gravity.BOTTOM)
                .setAnimStyle(AnimAction.ANIM_SCALE)
                .show()

        } else if (view.getId() == R.id.sb_mine_wallet) {
            startActivity(WalletActivity::class.java)
        } else if (view.getId() == R.id.sb_mine_task) {
            // Starts the task page through the Context wrapper, and only when the fragment still
            // has a context.
            val intent = Intent(getContext(),TaskActivity::class.java)
            context?.let {
                it.safedk_Context_startActivity_97cb3195734cf5c9cc3418feeafa6dd6(intent)
            }
        } else if (view.getId() == R.id.sb_invite) {
            val context = context!!
            InviteActivity.start3(context)
        } else if (view.getId() == R.id.sb_mine_server) {
            val context = context!!
            FeedBackActivity.start(context)
        } else if (view.getId() == R.id.sb_mine_online) {
            // This entry has its own fast-click guard on top of the @SingleClick annotation.
            if (ButtonClickUtils.isFastClick()) {
                return
            }
            joinTelegramGroup()
        } else if (view.getId() == R.id.sb_mine_setting) {
            // Settings receives the login_type when user data exists, and opens with its default
            // state otherwise.
            if (userInfoBean != null) {
                val context = context!!
                SettingActivity.startWithState(context, userInfoBean!!.login_type)
            } else {
                val context = context!!
                SettingActivity.startWithState(context)
            }
        }


    }

    /**
     * Builds the episode label for a collection item from the local watch history. A missing
     * record or a blank collection_name falls back to a stored default string, so the label is
     * never built from null.
     */
    private fun getCollectionEpisodeText(vodId: Int): String {
        val historyItem = LookHistoryDao.getInstance().queryItemHistory(vodId)
        val collectionName = historyItem?.collection_name?.takeIf { it.isNotBlank() } ?: StringDecoder.decode(21)
        return NameJoiner.join(getString(R.string.text_home_detail_ji_ep), collectionName)
    }

    /**
     * Opens the group link stored in preferences and does nothing when no link is stored. If the
     * package is installed, the intent is bound to it; otherwise a chooser lets any handler open
     * the link.
     */
    private fun joinTelegramGroup() {
        val url = SPUtils.getInstance().getString(StringDecoder.decode(64030))

        if (StringUtils.isEmpty(url)) {
            return
        }

        val telegramPackage = StringDecoder.decode(64031)
        // Any exception from the install check shows the error toast and stops here, with no
        // attempt to open the link.
        val isInstalled = try {
            AppUtils.isAppInstalled(telegramPackage)
        } catch (e: Exception) {
            ToastUtils.showShort(StringDecoder.decode(64033))
            return
        }

        val action = StringDecoder.decode(228)
        try {
            if (isInstalled) {
                val intent = Intent(action, Uri.parse(url))
                // setPackage limits resolution to that one app, so the link cannot fall through to
                // another handler.
                intent.setPackage(telegramPackage)
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(intent)
            } else {
                // 打开浏览器
                val intent = Intent(action, Uri.parse(url))
                // The chooser wrapper lets the user pick any app that handles the URI.
                safedk_Fragment_startActivity_d519b2d71bdac81b1d20f350086c68e6(Intent.createChooser(intent, StringDecoder.decode(64032)))
            }
        } catch (e: Exception) {
            // Any exception thrown while starting either intent shows the same error toast instead
            // of crashing.
            ToastUtils.showShort(StringDecoder.decode(64033))
        }
    }

    private fun loadPreviewData() {
        // The history preview is filled right away from the database. The collection preview fills
        // later, when its request returns.
        loadHistoryPreview()
        loadCollectionPreview()
    }

    private fun loadHistoryPreview() {
        // Takes at most the first 10 records in the order queryHistory returns them. vod_type
        // becomes index, which openPreviewItem uses to pick the detail page.
        val items = LookHistoryDao.getInstance().queryHistory()
            .take(10)
            .map { history ->
                MineVodPreviewItem(
                    vodId = history.id,
                    titleText = history.vod_name,
                    picUrlText = history.vod_pic,
                    index = history.vod_type,
                    episodeText = NameJoiner.join(getString(R.string.text_home_detail_ji_ep), history.collection_name)
                )
            }
            .toMutableList()
        // The section container always stays visible. Only the list is hidden when there are no
        // items.
        historyPreviewContainer?.visibility = View.VISIBLE
        historyPreviewView?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
        historyPreviewAdapter?.replaceItems(items)
    }

    private fun loadCollectionPreview() {
        // Requests collection data with setParams(1) and keeps at most the first 10 entries. The
        // request is tied to this fragment through EasyHttp.post(this).
        EasyHttp.post(this)
            .api(CollectionApi().setParams(1))
            .request(object : HttpCallbackProxy<HttpData<List<VodDataBean>?>>(this) {
                override fun onHttpFail(throwable: Throwable) {
                    super.onHttpFail(throwable)
                    // On failure the section stays visible with its list hidden, and the adapter
                    // keeps its previous items.
                    collectionPreviewContainer?.visibility = View.VISIBLE
                    collectionPreviewView?.visibility = View.GONE
                }

                override fun onHttpSuccess(result: HttpData<List<VodDataBean>?>) {
                    super.onHttpSuccess(result)
                    // A null result becomes an empty list, which hides the list in the same way as
                    // having no collections.
                    val items = result.getResult()
                        ?.take(10)
                        ?.map { bean ->
                            MineVodPreviewItem(
                                vodId = bean.id,
                                titleText = bean.vod_name,
                                picUrlText = bean.vod_pic,
                                index = bean.vod_type,
                                episodeText = getCollectionEpisodeText(bean.id)
                            )
                        }
                        ?.toMutableList()
                        ?: mutableListOf()
                    collectionPreviewContainer?.visibility = View.VISIBLE
                    collectionPreviewView?.visibility = if (items.isEmpty()) View.GONE else View.VISIBLE
                    collectionPreviewAdapter?.replaceItems(items)
                }
            })
    }

    private fun openPreviewItem(item: MineVodPreviewItem) {
        // index (the vod type) 1 opens the long-drama detail page. Every other type opens the cache detail
        // page.
        if (item.index == 1) {
            LongDramaDetailActivity.launch(requireContext(), item.vodId)
        } else {
            HomeVodCacheDetailActivity.start(requireContext(), item.vodId)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun event(event: RefreshUserEvent) {
        apiUser();
    }

    override fun onDestroy() {
        super.onDestroy()
        // Matches the registration in initView, so events stop reaching this fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this)
    }

}
