/*
 * Shows a full-width dialog pinned to the bottom of the screen, with a close icon and a share row.
 * onCreate inflates the layout, points both views at the dialog's own onClick, and then sizes the
 * window. Share passes a stored string to ShareUtils.shareText and then calls the listener's
 * onShare. Close dismisses the dialog. When the context is an AppActivity, onStart and onStop each
 * report a funnel action that shares the same second argument.
 */
package com.jalrilio.duanju.ui.home.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatDialog
import com.StringDecoder
import com.blankj.utilcode.util.SPUtils
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.other.StatsUtil
import com.jalrilio.duanju.ui.home.util.ShareUtils

/**
 * mContext is used both to inflate the layout and to check for AppActivity. With any other Context
 * type the dialog still works, but no funnel actions are reported.
 */
class HomeMoreDialog(private val mContext: Context) : AppCompatDialog(mContext, R.style.dialog_center), View.OnClickListener {
    private var shareButton: RelativeLayout? = null
    private var closeButton: ImageView? = null

    private var listener: onItemMoreClickListener? = null

    fun getOnItemMoreClickListener(): onItemMoreClickListener? {
        return listener
    }

    fun setOnItemMoreClickListener(listener: onItemMoreClickListener?){
        this.listener = listener
    }

    /**
     * The parameter is the inflated root view, not saved state. Any id that is missing leaves its
     * button null and not wired, because of the safe calls.
     */
    fun initViews(savedInstanceState: View){
        closeButton = savedInstanceState.findViewById(R.id.iv_close)
        shareButton = savedInstanceState.findViewById(R.id.rl_share)
        closeButton?.setOnClickListener(this)
        shareButton?.setOnClickListener(this)
    }

    /**
     * Every non-null click is tracked before dispatch. The listener hears about a share only after
     * shareText has been called, so it cannot change the text being shared.
     */
    override fun onClick(v: View?) {
        if (v != null) {
            StatsUtil.trackViewClick(v)
        }
        when (v?.id) {
            R.id.iv_close -> dismiss()
            R.id.rl_share -> {
                // The text comes from the default SPUtils store, read under a decoded key, and the
                // second argument is always empty.
                ShareUtils.shareText(context, SPUtils.getInstance().getString(StringDecoder.decode(1395)), "")
                listener?.onShare()
            }
        }
    }

    /**
     * Views are bound before setContentView. setupWindow runs afterwards, once the window holds
     * its content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val inflate= View.inflate(mContext, R.layout.pop_layout_home_more, null)
        initViews(inflate)
        setContentView(inflate)
        setupWindow()
    }

    override fun onStart() {
        super.onStart()
        if (mContext is AppActivity){
            StatsUtil.reportUserFunnelAction(mContext, StringDecoder.decode(890), StringDecoder.decode(9404))
        }
    }

    /**
     * The close report is sent before super.onStop.
     */
    override fun onStop() {
        if (mContext is AppActivity){
            StatsUtil.reportUserFunnelAction(mContext, StringDecoder.decode(425), StringDecoder.decode(9404))
        }
        super.onStop()
    }

    /**
     * The window is asserted non-null. It is anchored to the bottom, fills the width and takes the
     * content's height, and it can be dismissed with back or by touching outside.
     */
    fun setupWindow(){
        window!!.setGravity(Gravity.BOTTOM)

        val win = window!!
        win.windowManager
        val wlp = win.attributes
        wlp.width = ViewGroup.LayoutParams.MATCH_PARENT
        wlp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        win.attributes = wlp

        this.setCancelable(true)
        this.setCanceledOnTouchOutside(true)
    }

    fun initData() {}

    interface onItemMoreClickListener{
        fun onShare()
    }

}
