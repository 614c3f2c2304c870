/*
 * Shows the payment details of one order for one goods item, and checks with the server whether
 * the order has been paid. The companion launchers open this screen only when pay_type is 1. They
 * pass the goods bean and the context values as intent extras. initView reads the goods bean, and
 * initData creates the order through BuyApi. loadData then fills in the time, the countdown, the
 * price, the order id, the reference and the QR image. The pay-OK button, the back key and the
 * failure dialog all lead to apiPayStatus. A successful check posts EventBus events, shows a toast
 * and finishes the screen.
 */
package com.jalrilio.duanju.ui.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.SigL360
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.TimeUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.aop.SingleClick
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.BuyApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.http.api.PayStatusApi
import com.jalrilio.duanju.http.model.HttpData
import com.jalrilio.duanju.other.CustomToast
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.MLog
import com.jalrilio.duanju.other.PayDownloadSuccessEvent
import com.jalrilio.duanju.other.PaySuccessEvent
import com.jalrilio.duanju.other.RefreshUserEvent
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.feedback.FeedBackActivity
import com.jalrilio.duanju.ui.dialog.PayFailedDg
import com.jalrilio.duanju.widget.VipCountdownView
import com.hjq.base.BaseActivity
import com.hjq.http.EasyHttp
import com.hjq.http.config.IRequestApi
import com.hjq.http.listener.HttpCallbackProxy
import com.hjq.shape.view.ShapeTextView
import com.hjq.widget.view.SwitchButton
import com.safedk.android.utils.Logger
import org.greenrobot.eventbus.EventBus

class PayActivity : AppActivity(), SwitchButton.OnCheckedChangeListener {

    companion object {
        private const val COLLECTION = "collection"
        private const val COLLECTION_ID = "collection_id"
        private const val FROM_PAGE = "from_page"
        private const val TAG_GOODS_BEAN = "tag_goods_bean"
        private const val VOD_ID = "vod_id"

        /**
         * Writes a fixed log line before doing anything. A null intent is ignored after logging.
         */
        fun startActivityWithLog(activity: BaseActivity, targetIntent: Intent?) {
            Logger.d(SigL360.d(1394));
            if (targetIntent == null) {
                return;
            }
            activity.startActivity(targetIntent);
        }
        /**
         * Goods with any pay_type other than 1 go to ExternalPayStateActivity with fromPage only,
         * and vodId, collection and collectionId are dropped. The extra keys must match the keys
         * read in initView and apiGoodsBuy.
         */
        fun startPayWithExtras(activity: BaseActivity, goodsBean: GoodsApi.Bean, fromPage: Int, vodId: Int, collection: Int, collectionId: Int) {
            if (goodsBean.pay_type != 1) {
                ExternalPayStateActivity.startWithFromPage(activity, goodsBean, fromPage)
                return
            }
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra(SigL360.d(68404), goodsBean)
            intent.putExtra(SigL360.d(68405), fromPage)
            intent.putExtra(SigL360.d(1280), vodId)
            intent.putExtra(SigL360.d(1360), collection)
            intent.putExtra(SigL360.d(19527), collectionId)
            startActivityWithLog(activity, intent)
        }

        /**
         * Uses the same routing as startPayWithExtras, but sends no vod or collection extras, so
         * apiGoodsBuy reads 0 for each of them.
         */
        fun startPay(activity: BaseActivity, goodsBean: GoodsApi.Bean, fromPage: Int) {
            if (goodsBean.pay_type != 1) {
                ExternalPayStateActivity.startWithFromPage(activity, goodsBean, fromPage)
                return
            }
            val intent = Intent(activity, PayActivity::class.java)
            intent.putExtra(SigL360.d(68404), goodsBean)
            intent.putExtra(SigL360.d(68405), fromPage)
            startActivityWithLog(activity, intent)
        }
    }

    /**
     * Each view is looked up on first access, so it must not be used before the layout is set.
     */
    private val tvTip: TextView? by lazy { findViewById(R.id.tv_tip) }
    private val stvPayTimeView: ShapeTextView? by lazy { findViewById(R.id.stv_paytime) }
    private val stvTimeView: VipCountdownView? by lazy { findViewById(R.id.stv_time) }
    private val stvPiceView: ShapeTextView? by lazy { findViewById(R.id.stv_price) }

    private val ivCodeView: ImageView? by lazy { findViewById(R.id.iv_code) }
    private val stvOrderidView: ShapeTextView? by lazy { findViewById(R.id.stv_orderid) }
    private val stvPixcodeView: ShapeTextView? by lazy { findViewById(R.id.stv_pixcode) }
    private val stvCopyCodeView: ShapeTextView? by lazy { findViewById(R.id.sb_copy_code) }
    private val stvPayOkView: ShapeTextView? by lazy { findViewById(R.id.stv_pay_ok) }

    /**
     * Set in initView from the intent extra. Reading it earlier throws, because it is lateinit.
     */
    lateinit var currentGoodsBean: GoodsApi.Bean
    /**
     * The order created by BuyApi. It stays null until the buy request returns a result, and while
     * it is null loadData does nothing and apiPayStatus makes no request.
     */
    var bean: BuyApi.Bean? = null
    /**
     * The one highlighted field among the five selectable fields; onClick deselects it before
     * selecting the tapped one.
     */
    var currentStv : ShapeTextView? = null

    /**
     * Filled in by apiGoodsBuy, with 2 when the extra is missing. A value of 4 switches the
     * success event to PayDownloadSuccessEvent.
     */
    var fromPage = 0
    /**
     * Becomes true when any status request ends, whether it passed or failed. After that, back
     * exits without another check.
     */
    var payStatus = false

    override fun getLayoutId(): Int {
        return R.layout.pay_activity
    }

    override fun initView() {
        // The extra must be present, because the non-null cast fails without it.
        currentGoodsBean = intent.getSerializableExtra(SigL360.d(68404)) as GoodsApi.Bean
        setOnClickListener(stvPayTimeView, stvTimeView, stvPiceView, stvOrderidView, stvPixcodeView, stvCopyCodeView, stvPayOkView)
        // The price field starts as the selected field.
        stvPiceView?.setSelected(true)
        currentStv = stvPiceView
    }

    override fun onCheckedChanged(view: SwitchButton, checked: Boolean) {
        // The last argument false writes the preference with apply rather than commit, so the
        // write does not block.
        SPUtils.getInstance().put(SigL360.d(1543), checked, false)
    }

    override fun initData() {
        // Both requests start together, and neither one waits for the other's result.
        apiSecurityQuestion()
        apiGoodsBuy(currentGoodsBean.id)
    }

    fun loadData() {
        bean?.let {
            // create_time is in seconds, so it is scaled to milliseconds; for example, 1700000000
            // becomes 1700000000000.
            stvPayTimeView?.setText(TimeUtils.millis2String(1000L * it.create_time).toString())
            stvTimeView?.startCountdown(it.timing)

            // This separator is reused in the price text, the bitmap log line and the feedback
            // text.
            val unit = SigL360.d(823)
            // pay_type chooses the currency label. Only type 5 formats the price through
            // formatDecimal, and any unlisted type leaves the price text as it is in the layout.
            when (currentGoodsBean.pay_type) {
                1 -> stvPiceView?.setText(getString(R.string.unit_price_BRL) + unit + currentGoodsBean.price)
                2 -> stvPiceView?.setText(getString(R.string.unit_price_RMB) + unit + currentGoodsBean.price)
                3 -> stvPiceView?.setText(getString(R.string.unit_price_USDT) + unit + currentGoodsBean.price)
                4 -> stvPiceView?.setText(getString(R.string.unit_price_PHP) + unit + currentGoodsBean.price)
                5 ->  stvPiceView?.setText(getString(R.string.unit_price_IDR) + unit + FunUtil.formatDecimal(currentGoodsBean.price))
            }
            stvOrderidView?.setText(it.merchant_order_id)
            stvPixcodeView?.setText(it.reference.toString())

            // If decoding returns null, the QR image stays empty.
            val bitmap = FunUtil.decodeBase64Bitmap(it.payment_link_qrcode)
            bitmap?.let {
                MLog.errorValue("${SigL360.d(9379)}${bitmap.width}${unit}${bitmap.height}$unit")
                ivCodeView?.setImageBitmap(bitmap)
            }
        }
    }

    private fun apiSecurityQuestion() {
        // The first callback argument is ignored, and only the returned text goes into the tip
        // view.
        FunUtil.fetchSecurityQuestions(this, 4) { _, s ->
            tvTip?.setText(s)
        }
    }

    private fun apiGoodsBuy(id: Int) {
        // Missing extras default to 2 for fromPage and 0 for the other values, and all of them are
        // sent with the buy request.
        fromPage = intent.getIntExtra(SigL360.d(68405), 2)
        val vodId = intent.getIntExtra(SigL360.d(1280), 0)
        val collection = intent.getIntExtra(SigL360.d(1360), 0)
        val collectionId = intent.getIntExtra(SigL360.d(19527), 0)
        // The loading dialog is hidden in onHttpEnd, so it closes whether the request succeeds or
        // fails.
        showDialog()
        EasyHttp.post(this).api(BuyApi().setParams(id, fromPage, vodId, collection, collectionId))
            .request(object : HttpCallbackProxy<HttpData<BuyApi.Bean>>(this) {
                override fun onHttpEnd(api: IRequestApi) {
                    super.onHttpEnd(api)
                    hideDialog()
                }

                override fun onHttpSuccess (data: HttpData<BuyApi.Bean>) {
                    super.onHttpSuccess(data)
                    if (data.isRequestSucceed()) {
                        // A successful response with a null result leaves bean null, so nothing is
                        // shown.
                        data.getResult()?.let {
                            bean = it
                            loadData()
                        }
                    } else {
                        toast(data.message)
                    }
                }
            })
    }

    /**
     * exitCheck is true only from the back key. In that case the screen finishes when there is no
     * order or no order id, and it also finishes after the status request ends, whatever the
     * result.
     */
    private fun apiPayStatus(exitCheck: Boolean = false) {
        if (bean == null) {
            // No order was created, nothing to check
            if (exitCheck) {
                this.finish()
            }
            return
        }
        bean?.let {
            if (TextUtils.isEmpty(it.merchant_order_id)) {
                if (exitCheck) {
                    this.finish()
                }
                return
            }
            showDialog()
            // The dialog shows during a 2000 ms wait before the status query is sent.
            postDelayed({
                EasyHttp.post(this).api(PayStatusApi().setParams(it.merchant_order_id))
                    .request(object : HttpCallbackProxy<HttpData<PayStatusApi.Bean>>(this) {
                        override fun onHttpEnd(api: IRequestApi) {
                            super.onHttpEnd(api)
                            hideDialog()
                            // This is set even when the check fails, so the next back press simply
                            // exits.
                            payStatus = true
                            if (exitCheck) {
                                this@PayActivity.finish()
                            }
                        }

                        override fun onHttpSuccess (data: HttpData<PayStatusApi.Bean>) {
                            super.onHttpSuccess(data)
                            if (data.isRequestSucceed()) {
                                EventBus.getDefault().post(RefreshUserEvent(0))

                                // When fromPage is 4, only goods type 2 posts
                                // PayDownloadSuccessEvent, and any other type posts no pay event.
                                // On every other page, PaySuccessEvent carries the goods type.
                                if (fromPage == 4) {
                                    if (currentGoodsBean.type == 2) {
                                        EventBus.getDefault().post(PayDownloadSuccessEvent(0))
                                    }
                                } else {
                                    EventBus.getDefault().post(PaySuccessEvent(currentGoodsBean.type))
                                }
                                // showSuccessToast also finishes the screen, and the stats bundle
                                // is still built afterwards.
                                showSuccessToast()

                                val goodsId = currentGoodsBean.id
                                val amount = currentGoodsBean.price
                                // Falls back to an empty order id if bean has become null.
                                val orderId = bean?.merchant_order_id ?: ""
                                StatsUtil.buildPayBundle(goodsId, amount, orderId)
                            } else if (!exitCheck) {
                                showFaiedTipDialog()
                            }
                        }
                    })
            }, 2000L)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Uses the same key as the launch extra.
        outState.putSerializable(SigL360.d(68404), currentGoodsBean)
    }

    @SingleClick
    override fun onClick(view: View) {
        StatsUtil.trackViewClick(view)
        if (view == stvPayTimeView) {
            currentStv?.setSelected(false)
            stvPayTimeView?.setSelected(true)
            currentStv = stvPayTimeView
        } else if (view == stvTimeView) {
            currentStv?.setSelected(false)
            stvTimeView?.setSelected(true)
            currentStv = stvTimeView
        }  else if (view == stvPiceView) {
            currentStv?.setSelected(false)
            stvPiceView?.setSelected(true)
            currentStv = stvPiceView
        }  else if (view == stvOrderidView) {
            currentStv?.setSelected(false)
            stvOrderidView?.setSelected(true)
            currentStv = stvOrderidView
        }  else if (view == stvPixcodeView) {
            currentStv?.setSelected(false)
            stvPixcodeView?.setSelected(true)
            currentStv = stvPixcodeView
        } else if (view == stvCopyCodeView) {
            bean?.let {
                ClipboardUtils.copyText(it.reference)
                toast(getString(R.string.pay_clipboard))
            }
        } else if (view == stvPayOkView) {
            apiPayStatus()
        }
    }

    /**
     * The first back press runs a status check and leaves once it ends. The normal back action
     * only happens after payStatus is true.
     */
    override fun onBackPressed() {
        if (payStatus) {
            super.onBackPressed()
        } else {
            apiPayStatus(true)
        }
    }

    /**
     * For types other than 5, the count shown is num plus give_num; for example, num 100 and
     * give_num 20 show 120. Types other than 1 and 5 add the VIP icon. Every branch then finishes
     * the screen.
     */
    fun showSuccessToast() {
        if (currentGoodsBean.type == 1) {
            CustomToast.show(this, getString(R.string.task_wish)+(currentGoodsBean.num+currentGoodsBean.give_num)+getString(R.string.task_wish_tip))
        } else if (currentGoodsBean.type == 5) {
            CustomToast.show(this, getString(R.string.pay_antecipada_taost))
        } else {
            CustomToast.showWithIcon(this, getString(R.string.task_wish)+(currentGoodsBean.num+currentGoodsBean.give_num)+getString(R.string.pay_vip_taost), R.drawable.icon_vip_tag)
        }
        finish()
    }

    fun showFaiedTipDialog() {
         // Position 0 opens feedback with prefilled text made of the order-id label, the
         // separator, the order id, the separator and the recheck label. Any other position waits
         // 2000 ms with a dialog and then calls apiPayStatus, which waits another 2000 ms, so
         // about 4 seconds pass before the query.
         PayFailedDg(this) { position ->
             if (position == 0) {
                 // 反馈
                 bean?.let {
                     val orderIdText = this.getString(R.string.pay_failed_orderid );
                     val orderId = it.merchant_order_id
                     val statusText = this.getString(R.string.pay_recheck);
                     var feedBackText = orderIdText + SigL360.d(823) + orderId +SigL360.d(823) + statusText;
                     FeedBackActivity.start(this, feedBackText);
                 }
             } else {
                 // 重新查询
                 showDialog()
                 postDelayed({
                     hideDialog()
                     apiPayStatus()
                 }, 2000L)
             }
        }.show();
    }
}
