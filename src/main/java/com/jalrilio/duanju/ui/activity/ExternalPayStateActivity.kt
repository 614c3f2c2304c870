/*
 * Shows an order summary for a goods item, creates the order on the server as soon as the screen
 * loads, then opens the returned payment address in an external app. When the user returns
 * (onResume) or taps the button, apiPayStatus waits 2 s and queries the status by merchant order
 * id. Success posts EventBus events, shows a toast and closes; failure shows a dialog offering
 * support or a retry. The fields bean, hasJumpedToBrowser and payStatus carry state between these
 * callbacks and decide whether resume re-queries and whether back exits directly.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.app.AppApplication
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.PayStatusApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.CustomToast
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.PayDownloadSuccessEvent
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.dialog.PayFailedDg
import com.hjq.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import org.greenrobot.eventbus.EventBus

/**
 * desc   : 外部浏览器支付状态确认页
 */
class ExternalPayStateActivity : AppActivity() {

    /**
     * Both launchers put the goods bean and source page under the decoded keys that initView and
     * apiGoodsBuy read back; startWithFromPage leaves collection, collectionId and vodId unset, so
     * apiGoodsBuy uses 0 for each.
     */
    companion object {
        private const val TAG_GOODS_BEAN: String = "tag_goods_bean"
        private const val FROM_PAGE: String = "from_page"
        private const val COLLECTION:String = "collection"
        private const val COLLECTION_ID:String = "collection_id"
        private const val VOD_ID:String = "vod_id"
        fun startWithParams(
            activity: BaseActivity, bean: GoodsApi.Bean,
            fromPage:Int,
            collection:Int,
            collectionId:Int,
            vodId:Int
        ) {
            val intent = Intent(activity, ExternalPayStateActivity::class.java)
            intent.putExtra(StringDecoder.decode(68404), bean)
            intent.putExtra(StringDecoder.decode(68405), fromPage)
            intent.putExtra(StringDecoder.decode(1280), collection)
            intent.putExtra(StringDecoder.decode(1360), collectionId)
            intent.putExtra(StringDecoder.decode(19527), vodId)
            activity.startActivity(intent)
        }
        fun startWithFromPage(activity: BaseActivity, bean: GoodsApi.Bean, fromPage: Int) {
            val intent = Intent(activity, ExternalPayStateActivity::class.java)
            intent.putExtra(StringDecoder.decode(68404), bean)
            intent.putExtra(StringDecoder.decode(68405), fromPage)
            activity.startActivity(intent)
        }
    }

    /**
     * Looked up lazily on first access, after the layout from getLayoutId is set; each is nullable
     * and every use goes through ?.
     */
    private val tvUserId: TextView? by lazy { findViewById(R.id.tv_user_id) }
    private val tvProductName: TextView? by lazy { findViewById(R.id.tv_product_name) }
    private val tvOrderPrice: TextView? by lazy { findViewById(R.id.tv_order_price) }
    private val btnGotIt: ShapeTextView? by lazy { findViewById(R.id.btn_got_it) }

    /**
     * Assigned in initView from the intent extra; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var currentGoodsBean: GoodsApi.Bean
    /**
     * Order returned by BuyApi; stays null until that request succeeds with a result, and while
     * null apiPayStatus sends no query.
     */
    var bean: BuyApi.Bean? = null
    var fromPage = 0
    /**
     * Set just before the payment address is opened, so the next onResume knows the user is coming
     * back from the external app.
     */
    var hasJumpedToBrowser = false
    /**
     * Becomes true once any status query finishes, whatever its result; after that onResume stops
     * re-querying and back press closes the screen directly.
     */
    var payStatus = false

    override fun getLayoutId(): Int {
        return R.layout.external_pay_state_activity
    }

    override fun initView() {
        // The cast throws if the extra is missing or of another type, so the screen must be
        // started through the companion methods.
        val serializable = intent.getSerializableExtra(StringDecoder.decode(68404))
        currentGoodsBean = serializable as GoodsApi.Bean
        setOnClickListener(btnGotIt)
    }

    override fun initData() {
        tvUserId?.text = AppApplication.getLoadingState().toString()
        tvProductName?.text = currentGoodsBean.title ?: ""
        // pay_type picks the currency label, e.g. type 2 with price 30 gives the RMB unit string,
        // the decoded separator, then "30"; type 5 formats the price with FunUtil.formatDecimal,
        // and unknown types show the bare price.
        when (currentGoodsBean.pay_type) {
            1 -> tvOrderPrice?.text = "${getString(R.string.unit_price_BRL)}${StringDecoder.decode(823)}" +
                    "${currentGoodsBean.price}"
            2 -> tvOrderPrice?.text = "${getString(R.string.unit_price_RMB)}${StringDecoder.decode(823)}" +
                    "${currentGoodsBean.price}"
            3 -> tvOrderPrice?.text = "${getString(R.string.unit_price_USDT)}${StringDecoder.decode(823)}" +
                    "${currentGoodsBean.price}"
            4 -> tvOrderPrice?.text = "${getString(R.string.unit_price_PHP)}${StringDecoder.decode(823)}" +
                    "${currentGoodsBean.price}"
            5 -> tvOrderPrice?.text = "${getString(R.string.unit_price_IDR)}${StringDecoder.decode(823)}" +
                    "${FunUtil.formatDecimal(currentGoodsBean.price)}"
            else -> tvOrderPrice?.text = "${currentGoodsBean.price}"
        }
        // The order is created on every load, so opening this screen always sends a purchase
        // request.
        apiGoodsBuy(currentGoodsBean.id)
    }

    private fun apiGoodsBuy(goodsId: Int) {
        // Falls back to 2 when no source page was passed; kept in a field because apiPayStatus
        // later checks whether it equals 4.
        fromPage = intent.getIntExtra(StringDecoder.decode(68405), 2)
        val collection = intent.getIntExtra(StringDecoder.decode(1280), 0)
        val collectionId = intent.getIntExtra(StringDecoder.decode(1360), 0)
        val vodId = intent.getIntExtra(StringDecoder.decode(19527), 0)
        // Hidden again in onHttpEnd, which runs after both success and failure.
        showDialog()
        EasyHttp.post(this)
            .api(BuyApi().setParams(goodsId,fromPage,collection,collectionId,vodId))
            .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(this) {
                override fun onHttpSuccess(data: HttpData<BuyApi.Bean>) {
                    super.onHttpSuccess(data)
                    if(data.isRequestSucceed){
                        val buyBean = data.result
                        /** 保存Bean */
                        buyBean?.let { mBean ->
                            this@ExternalPayStateActivity.bean = mBean
                            // payment_link is preferred; reference is used when the link is empty
                            // or null, since TextUtils.isEmpty treats null as empty.
                            var orderUrl = ""
                            if (!TextUtils.isEmpty(mBean.payment_link)) {
                                orderUrl = mBean.payment_link
                            } else {
                                orderUrl = mBean.reference
                            }
                            // Only an address with the decoded prefix is opened; otherwise nothing
                            // launches, hasJumpedToBrowser stays false and onResume never queries
                            // on its own.
                            if (!TextUtils.isEmpty(orderUrl) && orderUrl.startsWith(StringDecoder.decode(4476))) {
                                // Runs 500 ms after the success callback; the flag is set before
                                // startActivity so it is already true when this activity resumes.
                                postDelayed({
                                    try {
                                        hasJumpedToBrowser = true
                                        startActivity(Intent(StringDecoder.decode(228), Uri.parse(orderUrl)))
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }, 500L)
                            }
                        }
                    }else{
                        // A server-side rejection shows its message and leaves bean null.
                        toast(data.message)
                    }
                }

                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                }
            })
    }

    /**
     * exitCheck is true only from onBackPressed: the screen then finishes in every outcome and a
     * failed result shows no dialog.
     */
    private fun apiPayStatus(exitCheck:Boolean = false) {
        if (bean == null) {
            if (exitCheck) {
                finish()
            }
            return
        }
        bean?.let {
            if (TextUtils.isEmpty(it.merchant_order_id)) {
                if(exitCheck){
                    this.finish()
                }
                return
            }
            // The dialog stays up through the 2 s wait before the request is sent.
            showDialog()
            postDelayed({
                EasyHttp.post(this)
                    .api(PayStatusApi().setParams(it.merchant_order_id))
                    .request(object : HttpCallbackProxy<HttpData<PayStatusApi.Bean?>>(this) {
                        override fun onHttpSuccess(data: HttpData<PayStatusApi.Bean?>) {
                            super.onHttpSuccess(data)
                            if (data.isRequestSucceed) {
                                EventBus.getDefault().post(RefreshUserEvent())
                                // Source page 4 posts PayDownloadSuccessEvent only for goods type
                                // 2 and no payment event otherwise; every other source gets
                                // PaySuccessEvent with the goods type. RefreshUserEvent is posted
                                // on every success.
                                if (fromPage == 4) {
                                    if (currentGoodsBean.type == 2) {
                                        EventBus.getDefault()
                                            .post(PayDownloadSuccessEvent())
                                    }
                                } else {
                                    EventBus.getDefault().post(
                                        PaySuccessEvent(
                                            currentGoodsBean.type
                                        )
                                    )
                                }
                                // showSuccessToast calls finish, so a success closes the screen
                                // whatever exitCheck is.
                                showSuccessToast()
                                val id = currentGoodsBean.id
                                val price = currentGoodsBean.price
                                val merchantOrderId = bean?.merchant_order_id ?: ""
                                // merchantOrderId falls back to an empty string if bean is null at
                                // this point.
                                StatsUtil.buildPayBundle(id, price, merchantOrderId)
                            } else {
                                if(!exitCheck){
                                    showFaiedTipDialog()
                                }
                            }
                        }
                        override fun onHttpEnd(api: IRequestApi) {
                            super.onHttpEnd(api)
                            hideDialog()
                            // Set after each finished query, success or not.
                            payStatus = true
                            if(exitCheck){
                                finish()
                            }
                        }
                    })
            }, 2000)
        }
    }

    @SingleClick
    override fun onClick(view: View) {
        // Every click is logged through StatsUtil before the button check.
        StatsUtil.trackViewClick(view)
        if (view == btnGotIt) {
            // A manual check passes exitCheck false, so a failed result opens the failure dialog.
            apiPayStatus()
        }
    }

    override fun onResume() {
        super.onResume()
        // Clearing the flag makes the automatic query run once per return from the external app.
        if (hasJumpedToBrowser && !payStatus) {
            apiPayStatus()
            hasJumpedToBrowser = false
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Stores the goods bean under the same decoded key that initView reads from the intent.
        savedInstanceState.putSerializable(StringDecoder.decode(68404), currentGoodsBean)
    }
    override fun onBackPressed() {
        // Before any query has finished, back triggers a last query that finishes the screen
        // afterwards, or at once when there is no order or merchant order id.
        if(payStatus){
            super.onBackPressed()
        }else{
            apiPayStatus(true)
        }
    }
    /** 支付失败提示弹窗 */
    fun showFaiedTipDialog() {
        // The callback gets 0 for the contact-support choice; any other value re-queries.
        PayFailedDg(this) {
            if (it == 0) {
                /** 联系客服 */
                bean?.let { mBean ->
                    val customerOrderId = getString(R.string.pay_failed_orderid) + StringDecoder.decode(823) +
                            mBean.merchant_order_id + StringDecoder.decode(823) + getString(R.string.pay_recheck)
                    FeedBackActivity.start(this, customerOrderId)
                }
            } else {
                /** 重新查询订单状态 */
                showDialog()
                // The dialog hides after 2 s, then apiPayStatus adds its own 2 s wait, so a retry
                // sends its request about 4 s after the tap.
                postDelayed({
                    hideDialog()
                    apiPayStatus()
                }, 2000L)
            }
        }.show()
    }
    fun showSuccessToast() {
        // Type 1 shows num + give_num, e.g. num 10 and give_num 2 show 12; type 5 shows a fixed
        // message; others show the same count with the VIP suffix and icon.
        if (currentGoodsBean.type == 1) {
            /** 心愿 */
            CustomToast.show(
                this, getString(R.string.task_wish) +
                        (currentGoodsBean.num + currentGoodsBean.give_num) +
                        getString(R.string.task_wish_tip)
            )
        } else if (currentGoodsBean.type == 5) {
            /** 提前观看 */
            CustomToast.show(this, getString(R.string.pay_antecipada_taost))
        } else {
            CustomToast.showWithIcon(
                this, getString(R.string.task_wish) +
                        (currentGoodsBean.num + currentGoodsBean.give_num) +
                        getString(R.string.pay_vip_taost), R.drawable.icon_vip_tag
            )
        }
        // Closes the screen after every success toast.
        finish()
    }
}
