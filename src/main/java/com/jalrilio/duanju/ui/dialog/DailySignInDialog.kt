/*
 * Shows a daily sign-in dialog that lays out a list of task items as day cells in a four-column
 * grid, with the seventh cell spanning two columns. The init block wires everything at
 * construction: funnel stats on show and dismiss, a dimmed transparent window, the close and
 * sign-in buttons, the grid and a pulsing hand animation. The caller-supplied callback runs only
 * when the sign-in button is tapped, just before the dialog dismisses itself. SignInAdapter styles
 * each cell as finished, today or pending.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.StringDecoder
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jalrilio.duanju.R
import com.jalrilio.duanju.http.api.TaskApi
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.util.LikeAnimationUtils
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView

/**
 * The item list is handed to the adapter once, in init, so later edits to the passed list are not
 * shown unless the adapter is refreshed.
 */
class DailySignInDialog(
    context: Context,
    private val taskItems: List<TaskApi.TaskItemBean>,
    private val callback: () -> Unit
) : Dialog(context) {

    /**
     * This field, not the dialog's own window context, is what the show and dismiss listeners cast
     * to AppActivity and what the grid layout manager is built with; setContext replaces it.
     */
    private var context: Context = context
    private var adapter: SignInAdapter? = null

    init {
        setContentView(R.layout.dg_task_daily_signin)

        // Reporting happens only when the held context is an AppActivity; any other context
        // silently skips the stats call.
        this@DailySignInDialog.setOnShowListener {
            (this@DailySignInDialog.context as? com.jalrilio.duanju.app.AppActivity)?.also {
                StatsUtil.reportUserFunnelAction(
                    it,
                    StringDecoder.d(890),
                    StringDecoder.d(35804)
                )
            }
        }

        this@DailySignInDialog.setOnDismissListener {
            (this@DailySignInDialog.context as? com.jalrilio.duanju.app.AppActivity)?.also {
                StatsUtil.reportUserFunnelAction(
                    it,
                    StringDecoder.d(425),
                    StringDecoder.d(35804)
                )
            }
        }

        // The dialog layout draws on a transparent window, while the area behind it is dimmed to
        // 60% through dimAmount together with FLAG_DIM_BEHIND.
        window!!.apply {
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes = attributes.apply {
                dimAmount = 0.6f
            }
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }

        findViewById<ImageView>(R.id.iv_close)!!.setFunnelClickListener {
            dismiss()
        }
        // Together with onKeyDown, this leaves the close icon and the sign-in button as the only
        // ways to close the dialog.
        setCanceledOnTouchOutside(false)
        // The callback runs before dismiss, so the dismiss funnel report fires after whatever the
        // callback starts.
        findViewById<ShapeTextView>(R.id.btn_sign_in)!!.setFunnelClickListener {
            callback()
            dismiss()
        }
        val rvSignIn = findViewById<RecyclerView>(R.id.rv_sign_in)!!
        val layoutMgr = GridLayoutManager(this.context, 4)
        rvSignIn.layoutManager = layoutMgr
        adapter = SignInAdapter()
        rvSignIn.adapter = adapter
        // the last day takes two columns
        layoutMgr.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
            // With four columns, positions 0–3 fill row one, and 4, 5 and 6 fill row two as 1 + 1
            // + 2 = 4 columns.
            override fun getSpanSize(position: Int): Int = if (position == 6) 2 else 1
        }
        adapter?.setList(taskItems)

        // shrinkPress 动画
        findViewById<ImageView>(R.id.iv_hand_anim)!!.also {
            // The hand image is set first so the shrink-press animation has a visible frame to
            // animate.
            it.setImageResource(R.drawable.hand000)
            LikeAnimationUtils.shrinkPress(it)
        }
    }

    fun setContext(context: Context) {
        this.context = context
    }

    fun getCallback(): () -> Unit = callback

    fun getHostContext(): Context = this.context

    /**
     * Back is consumed and returns true, so the dialog cannot be cancelled with the back key; all
     * other keys go to the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent): Boolean {
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    fun getTaskItems(): List<TaskApi.TaskItemBean> = taskItems

    /**
     * The adapter is created with no data and only receives items through setList in init.
     */
    inner class SignInAdapter :
        BaseQuickAdapter<TaskApi.TaskItemBean, BaseViewHolder>(
            R.layout.item_task_daily_signin_dialog,
            null
        ) {

        override fun convert(holder: BaseViewHolder, item: TaskApi.TaskItemBean) {
            val srl = holder.getView<ShapeRelativeLayout>(R.id.srl_bg)
            val tvDay = holder.getView<TextView>(R.id.tv_day)
            val tvCoin = holder.getView<TextView>(R.id.tv_coin)
            val ivIcon = holder.getView<ImageView>(R.id.iv_icon)
            val ivChecked = holder.getView<ImageView>(R.id.iv_checked)
            tvDay.setText(item.content)
            tvCoin.setText(item.gold_coin.toString())
            // Visibility is reset on every bind because recycled holders may still carry the
            // finished state's hidden icon and visible check mark.
            ivIcon.visibility = View.VISIBLE
            ivChecked.visibility = View.GONE
            tvCoin.visibility = View.VISIBLE
            // Finished is checked first, so an item with both is_finish and istoday equal to 1 is
            // drawn as finished.
            if (item.is_finish == 1) {
                srl.setBackground(null)
                // Clearing the shape builder's solid and gradient colours before setting a
                // drawable resource keeps the old shape fill from being reapplied over the new
                // background.
                val builder: ShapeDrawableBuilder = srl.getShapeDrawableBuilder()
                builder.solidColor = 0
                builder.gradientColors = null
                builder.intoBackground()
                srl.setBackgroundResource(R.drawable.bg_dialog_signin_cheked_shape)
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.dialog_signin_text_day_checked))
                tvCoin.setTextColor(ContextCompat.getColor(context, R.color.dialog_signin_text_coin_checked))
                ivIcon.visibility = View.GONE
                ivChecked.visibility = View.VISIBLE
            } else if (item.istoday == 1) {
                val builder: ShapeDrawableBuilder = srl.getShapeDrawableBuilder()
                builder.solidColor = 0
                builder.gradientColors = null
                builder.intoBackground()
                srl.setBackgroundResource(R.drawable.bg_dialog_signin_today_shape)
                val todayColor = Color.parseColor(StringDecoder.d(15803))
                tvDay.setTextColor(todayColor)
                tvCoin.setTextColor(todayColor)
                // The coin icon tier follows the cell's position, not the item data. Positions 0–1
                // get tier 1, 2–3 tier 2, 4–5 tier 3, and 6 tier 4, and any later position falls
                // back to tier 1.
                when(holder.layoutPosition){
                    0, 1 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    }
                    2,3 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv2)
                    }
                    4,5 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv3)
                    }
                    6 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv4)
                    }
                    else -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    }
                }
            } else {
                // Pending cells draw their background through the shape builder's solid colour
                // instead of a drawable resource.
                srl.setBackground(null)
                val builder: ShapeDrawableBuilder = srl.getShapeDrawableBuilder()
                builder.solidColor = ContextCompat.getColor(context, R.color.dialog_signin_item_bg)
                builder.gradientColors = null
                builder.intoBackground()
                tvDay.setTextColor(ContextCompat.getColor(context, R.color.dialog_signin_text_day))
                // Only the two-column last cell shows its pending coin amount in red.
                if(holder.layoutPosition==6){
                    tvCoin.setTextColor(ContextCompat.getColor(context, R.color.dialog_signin_text_coin_red))
                }else{
                    tvCoin.setTextColor(ContextCompat.getColor(context, R.color.dialog_signin_text_coin))
                }
                when(holder.layoutPosition){
                    0, 1 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    }
                    2,3 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv2)
                    }
                    4,5 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv3)
                    }
                    6 -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv4)
                    }
                    else -> {
                        ivIcon.setImageResource(R.drawable.ic_dialog_sign_coinlv1)
                    }
                }
            }
        }
    }

}
