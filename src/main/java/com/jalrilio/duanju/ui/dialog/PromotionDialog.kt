/*
 * Shows a promotion offer built from an ActivityListApi.Bean. onCreate inflates the layout, fills
 * the title and price text from the bean, and starts a countdown of the time PromotionManager
 * reports as remaining. The pay button copies the bean into a GoodsApi.Bean and opens PayActivity,
 * passing the entry fields only when entryType is nonzero; the close button only dismisses.
 * onStart and onStop send funnel reports when the context is an AppActivity, and onStop also
 * cancels the timer, which is the only state the callbacks share.
 */
package com.jalrilio.duanju.ui.dialog

import android.content.Context
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.StringDecoder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.api.ActivityListApi
import com.jalrilio.duanju.http.api.GoodsApi
import com.jalrilio.duanju.manager.PromotionManager
import com.jalrilio.duanju.other.FunUtil
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.activity.PayActivity

class PromotionDialog(
    private val context: Context,
    private val promotionBean: ActivityListApi.Bean,
    private val entryType: Int = 0,
    private val entryId: Int = 0,
    private val entryIndex: Int = 0
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {
    
    /**
     * Set by startCountdown and cancelled in onStop; it stays null until onCreate has run.
     */
    private var countdownTimer: CountDownTimer? = null
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_promotion)
        initViews()
        // Runs after setContentView because each tick looks up the countdown TextViews in the
        // inflated layout.
        startCountdown()
    }
    
    private fun initViews() {
        findViewById<View?>(R.id.iv_close)?.setOnClickListener(this)
        findViewById<View?>(R.id.sb_pay_now)?.setOnClickListener(this)
        
        // The singular string is used only when num is exactly 1; any other value, including 0,
        // uses the plural form, with num as its format argument.
        val titleRes = if (promotionBean.num == 1) {
            R.string.promotion_vip_duration_one
        } else {
            R.string.promotion_vip_duration
        }
        findViewById<TextView>(R.id.tv_title)?.text = 
            getContext().getString(titleRes, promotionBean.num)
        
        // A price of zero or less shows the fixed promotion_price_10 string instead of a symbol
        // and amount.
        val priceText = if (promotionBean.goods_price > 0.0) {
            // pay_type values 1 to 5 pick a currency string resource; any other value falls back
            // to a decoded constant.
            val symbol = when (promotionBean.pay_type) {
                1 -> getContext().getString(R.string.unit_price_BRL)
                2 -> getContext().getString(R.string.unit_price_RMB)
                3 -> getContext().getString(R.string.unit_price_USDT)
                4 -> getContext().getString(R.string.unit_price_PHP)
                5 -> getContext().getString(R.string.unit_price_IDR)
                else -> StringDecoder.decode(73442)
            }
            val rawValue = promotionBean.goods_price
            // Type 5 goes through FunUtil.formatDecimal; other types drop a zero fraction, so 10.0
            // becomes "10" while 9.9 stays "9.9".
            val formattedValue = if (promotionBean.pay_type == 5) {
                FunUtil.formatDecimal(rawValue)
            } else {
                if (rawValue % 1 == 0.0) rawValue.toInt().toString() else rawValue.toString()
            }
            // Only type 5 puts a decoded separator between the symbol and the amount.
            if (promotionBean.pay_type == 5) "$symbol${StringDecoder.decode(823)}$formattedValue" else "$symbol$formattedValue"
        } else {
            getContext().getString(R.string.promotion_price_10)
        }
        findViewById<TextView?>(R.id.tv_price_on_card)?.text = priceText
    }

    
    override fun onClick(v: View) {
        StatsUtil.trackViewClick(v)
        when (v.id) {
            R.id.iv_close -> dismiss()
            R.id.sb_pay_now -> {
                // When the context is not an AppActivity, the tap does nothing and the dialog
                // stays open.
                if (context is AppActivity) {
                    // Copies the promotion's fields into a goods bean by position; the slots the
                    // promotion has no value for get empty strings and 0.
                    val goodsBean = GoodsApi.Bean(
                        promotionBean.goods_id,
                        promotionBean.title,
                        "",
                        "",
                        promotionBean.goods_type,
                        promotionBean.pay_type,
                        promotionBean.num,
                        promotionBean.give_num,
                        0,
                        "",
                        promotionBean.goods_price,
                        promotionBean.original_price
                    )
                    
                    // entryType 0, the default, selects the plain startPay call; both branches
                    // pass the same value 5.
                    if (entryType != 0) {
                        PayActivity.startPayWithExtras(
                            context, 
                            goodsBean,
                            5,
                            entryType,
                            entryId,
                            entryIndex
                        )
                    } else {
                        PayActivity.startPay(
                            context, 
                            goodsBean,
                            5
                        )
                    }
                    // Dismissing after PayActivity starts also runs onStop, which sends the
                    // closing report and cancels the timer.
                    dismiss()
                }
            }
        }
    }
    
    override fun onStart() {
        super.onStart()
        // The report is skipped for contexts that are not an AppActivity; onStop sends the
        // matching report with the same second argument.
        val activity = context as? AppActivity
        activity?.let {
            StatsUtil.reportUserFunnelAction(
                it,
                StringDecoder.decode(890),
                StringDecoder.decode(73443)
            )
        }
    }
    
    override fun onStop() {
        val activity = context as? AppActivity
        activity?.let {
            StatsUtil.reportUserFunnelAction(
                it,
                StringDecoder.decode(425),
                StringDecoder.decode(73443)
            )
        }
        // Stops further ticks from writing into the views once the dialog is stopped.
        countdownTimer?.cancel()
        super.onStop()
    }
    
    fun startCountdown() {
        // The remaining time is read only once here; later values come from the timer's one-second
        // ticks.
        val remainingMillis = PromotionManager.getRemainingMillis()
        countdownTimer = object : CountDownTimer(remainingMillis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3,725,000 ms is 3725 s, which gives 1 hour, (3725 % 3600) / 60 = 2
                // minutes and 3725 % 60 = 5 seconds; hours are not capped at 24.
                val hours = millisUntilFinished / 1000 / 3600
                val minutes = (millisUntilFinished / 1000 % 3600) / 60
                val seconds = millisUntilFinished / 1000 % 60
                
                // All three fields use the same decoded format string with a Long argument.
                findViewById<TextView?>(R.id.tv_countdown_hour)?.text = 
                    String.format(StringDecoder.decode(10776), hours)
                findViewById<TextView?>(R.id.tv_countdown_min)?.text = 
                    String.format(StringDecoder.decode(10776), minutes)
                findViewById<TextView?>(R.id.tv_countdown_sec)?.text = 
                    String.format(StringDecoder.decode(10776), seconds)
            }
            
            override fun onFinish() {
                // On finish only the seconds field is replaced; hours and minutes keep the values
                // from the last tick.
                findViewById<TextView?>(R.id.tv_countdown_sec)?.text = StringDecoder.decode(1795)
            }
        }.start()
    }
}
