/*
 * Shows a full-screen, transparent, centered dialog that states how many downloads remain and
 * offers confirm and close buttons. Confirm puts the dialog into a locked loading state and passes
 * the dialog itself to onConfirm. From then on the caller must either call resetButtons or dismiss
 * it. Close simply dismisses.
 */
package com.jalrilio.duanju.longvideo

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.jalrilio.duanju.R
import com.jalrilio.duanju.other.StatsUtil

/**
 * 长剧下载激励广告前置弹窗：提示观看广告获取下载次数
 */
internal class LongDramaDownloadAdDialog(
    context: Context,
    private val remainingDownloads: Int,
    private val onConfirm: (LongDramaDownloadAdDialog) -> Unit
) : AppCompatDialog(context, R.style.dialog_center), View.OnClickListener {

    /**
     * The views are bound only in onCreate, and every use goes through a safe call, so view
     * updates made before the dialog is created do nothing.
     */
    private var messageText: TextView? = null
    private var confirmButton: TextView? = null
    private var closeButton: View? = null
    private var loadingProgress: ProgressBar? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = View.inflate(context, R.layout.dialog_long_drama_download_ad, null)
        setContentView(view)
        messageText = view.findViewById(R.id.tv_long_download_ad_message)
        confirmButton = view.findViewById(R.id.tv_long_download_ad_confirm)
        closeButton = view.findViewById(R.id.tv_long_download_ad_close)
        loadingProgress = view.findViewById(R.id.pb_long_download_ad_loading)
        // remainingDownloads is passed as the format argument of the message string resource.
        messageText?.text = context.getString(R.string.long_download_ad_watch_message, remainingDownloads)
        confirmButton?.setOnClickListener(this)
        closeButton?.setOnClickListener(this)
        window?.setGravity(Gravity.CENTER)
        // The window fills the screen in both directions and its background is cleared, so only
        // the inflated layout's own drawing is visible.
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        window?.setBackgroundDrawableResource(android.R.color.transparent)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    override fun onClick(v: View?) {
        if (v != null) {
            // Every click is tracked before dispatch, including clicks whose id matches neither
            // branch below.
            StatsUtil.trackViewClick(v)
        }
        when (v?.id) {
            R.id.tv_long_download_ad_confirm -> {
                // showLoading runs before onConfirm, so both buttons are already disabled while
                // the ad loads and a second confirm tap cannot start another load.
                showLoading()
                onConfirm(this)
            }

            R.id.tv_long_download_ad_close -> {
                dismiss()
            }
        }
    }

    /**
     * 广告展示或加载失败后恢复按钮与可取消状态
     */
    fun resetButtons() {
        loadingProgress?.visibility = View.GONE
        confirmButton?.isEnabled = true
        closeButton?.isEnabled = true
        // This restores the cancel settings that showLoading turned off, so the back key and
        // outside taps can dismiss the dialog again.
        setCancelable(true)
        setCanceledOnTouchOutside(true)
    }

    private fun showLoading() {
        loadingProgress?.visibility = View.VISIBLE
        confirmButton?.isEnabled = false
        closeButton?.isEnabled = false
        // While loading, neither the back key nor an outside touch can dismiss the dialog; only
        // resetButtons or an explicit dismiss ends this state.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
    }
}
