/*
 * Shows a modal promotion card for one VodItemBean: the init block styles the window, loads the
 * cover image and wires three click targets, while show and dismiss listeners send funnel reports
 * through StatsUtil. The cover and the button both open HomeVodCacheDetailActivity with the bean
 * and its list position, log an event and close the dialog. Back presses and outside touches are
 * swallowed. The reports use the stored context field, which setContext can replace after
 * construction, and are sent only when that context is an AppActivity.
 */
package com.jalrilio.duanju.ui.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.WindowManager
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatTextView
import com.StringDecoder
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.http.glide.GlideRequests
import com.jalrilio.duanju.other.RoundedCornersTransform
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.other.setFunnelClickListener
import com.jalrilio.duanju.ui.home.bean.VodItemBean
import com.jalrilio.duanju.ui.home.cache.ui.detail.HomeVodCacheDetailActivity

class VodPromotionDialog(context: Context, position: Int, bean: VodItemBean) : Dialog(context) {

    /**
     * Kept apart from Dialog's own getContext(): the detail screen is started with getContext(),
     * but reportShow and reportDismiss cast this field.
     */
    private var context: Context = context

    init {
        setContentView(R.layout.dialog_vod_promotion)
        // The listeners are set during construction, so the first show() and every later dismiss
        // are reported.
        setOnShowListener { dialogInterface -> reportShow(dialogInterface) }
        setOnDismissListener { dialogInterface -> reportDismiss(dialogInterface) }

        val window = window!!
        // With a transparent window background, only the layout's own views are drawn over the
        // dim.
        window.setBackgroundDrawableResource(android.R.color.transparent)

        val layoutParams = window.attributes
        // The 0.6 dim only takes effect with FLAG_DIM_BEHIND added below, and the attributes must
        // be assigned back to the window to apply.
        layoutParams.dimAmount = 0.6f
        window.attributes = layoutParams
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Outside touches do not close it, and onKeyDown swallows back, so the user leaves only
        // through iv_close, iv_thumb or tv_btn.
        setCanceledOnTouchOutside(false)

        // The !! makes construction fail at once if dialog_vod_promotion lacks any of these ids.
        val ivThumb: ImageView = findViewById<ImageView>(R.id.iv_thumb)!!
        val ivClose: ImageView = findViewById<ImageView>(R.id.iv_close)!!
        val tvBtn: AppCompatTextView = findViewById<AppCompatTextView>(R.id.tv_btn)!!

        // When StringUtils.isEmpty returns true for vod_pic, no request is made and iv_thumb
        // keeps its layout image.
        if (!StringUtils.isEmpty(bean.vod_pic)) {
            (Glide.with(context) as GlideRequests)
                .load(bean.vod_pic)
                .transform(
                    MultiTransformation(
                        CenterCrop(),
                        RoundedCornersTransform(
                            context,
                            context.resources.getDimension(com.hjq.base.R.dimen.dp_10)
                        )
                    )
                )
                .placeholder(R.drawable.ic_common_default_varical)
                .error(R.drawable.ic_common_default_varical)
                .into(ivThumb)
        }

        ivClose.setFunnelClickListener {
            // Closing here still fires reportDismiss through the dismiss listener.
            dismiss()
        }

        ivThumb.setFunnelClickListener {
            // The cover and the button run the same steps in the same order: open the detail
            // screen for bean.id at position, log the item's id, name and theme, then dismiss.
            HomeVodCacheDetailActivity.start(getContext(), bean.id, bean, position)
            StatsUtil.logTypedStringEvent(bean.id, bean.vod_name, bean.theme)
            dismiss()
        }

        tvBtn.setFunnelClickListener {
            HomeVodCacheDetailActivity.start(getContext(), bean.id, bean, position)
            StatsUtil.logTypedStringEvent(bean.id, bean.vod_name, bean.theme)
            dismiss()
        }
    }

    /**
     * Changes only the context that the show and dismiss reports use; the Glide load already used
     * the constructor's context.
     */
    fun setContext(context: Context) {
        this.context = context
    }

    fun getHostContext(): Context {
        return context
    }

    /**
     * Returning true consumes back, so Dialog's default cancel never runs; every other key gets
     * the default handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key does not close this dialog
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun reportShow(dialogInterface: DialogInterface?) {
        // When the stored context is not an AppActivity, the report is skipped without error.
        val activity = context as? AppActivity ?: return
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.decode(890), StringDecoder.decode(54165))
    }

    private fun reportDismiss(dialogInterface: DialogInterface?) {
        val activity = context as? AppActivity ?: return
        // Sends the same second argument as reportShow, with a different first one.
        StatsUtil.reportUserFunnelAction(activity, StringDecoder.decode(425), StringDecoder.decode(54165))
    }
}
