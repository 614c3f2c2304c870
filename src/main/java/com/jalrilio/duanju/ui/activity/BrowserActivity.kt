package com.jalrilio.duanju.ui.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.view.KeyEvent
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.jalrilio.duanju.R
import com.jalrilio.duanju.app.AppActivity
import com.jalrilio.duanju.widget.BrowserView
import com.jalrilio.duanju.widget.StatusLayout
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Shows a web page (the user agreement and privacy policy) with a progress bar, pull to reload
 * and a retry hint when the page fails.
 */
class BrowserActivity : AppActivity() {

    companion object {

        private const val INTENT_KEY_IN_URL: String = "url"

        fun start(context: Context, url: String?) {
            if (url.isNullOrEmpty()) {
                return
            }
            val intent = Intent(context, BrowserActivity::class.java)
            intent.putExtra(INTENT_KEY_IN_URL, url)
            if (context !is Activity) {
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        }
    }

    private val hintLayout: StatusLayout? by lazy { findViewById(R.id.hl_browser_hint) }
    private val progressBar: ProgressBar? by lazy { findViewById(R.id.pb_browser_progress) }
    private val refreshLayout: SmartRefreshLayout? by lazy { findViewById(R.id.sl_browser_refresh) }
    private val browserView: BrowserView? by lazy { findViewById(R.id.wv_browser_view) }

    override fun getLayoutId(): Int {
        return R.layout.browser_activity
    }

    override fun initView() {
        refreshLayout?.setOnRefreshListener { browserView?.reload() }
    }

    override fun initData() {
        browserView?.webViewClient = object : WebViewClient() {

            override fun onPageStarted(view: WebView, url: String?, favicon: Bitmap?) {
                progressBar?.visibility = View.VISIBLE
            }

            override fun onPageFinished(view: WebView, url: String?) {
                progressBar?.visibility = View.GONE
                refreshLayout?.finishRefresh()
            }

            override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
                if (!request.isForMainFrame) {
                    return
                }
                hintLayout?.setMessage(R.string.common_network_error)
                hintLayout?.setRetryListener(object : StatusLayout.OnRetryListener {
                    override fun onRetry(layout: StatusLayout) {
                        layout.hideStatus()
                        browserView?.reload()
                    }
                })
                hintLayout?.showStatus()
            }
        }
        browserView?.webChromeClient = object : WebChromeClient() {

            override fun onProgressChanged(view: WebView, newProgress: Int) {
                progressBar?.progress = newProgress
            }

            override fun onReceivedTitle(view: WebView, title: String?) {
                if (!title.isNullOrEmpty()) {
                    setTitle(title)
                }
            }
        }
        browserView?.loadUrl(intent.getStringExtra(INTENT_KEY_IN_URL) ?: return)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && browserView?.canGoBack() == true) {
            browserView?.goBack()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        browserView?.destroy()
        super.onDestroy()
    }
}
