/*
 * Turns the load events of the splash H5 WebView into controller outcomes and keeps the shared
 * h5State flags and the splash view's H5-ready flag in step. A finished page counts as success
 * only for non-video campaigns, while readyState 1 signals success for any campaign. Page errors,
 * SSL errors and any other readyState value are reported through reportLoadError and clear the
 * ready flags.
 */
package com.belrenor.splash;

import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.splash.js.SplashJsUtils;
import com.belrenor.expressad.splash.view.ATSplashView;
import com.belrenor.model2.Campaign3;
import com.belrenor.webview.BaseWebViewClient2;

/**
 * H5 模板 WebView 加载状态监听器
 */
public final class SplashWebViewClient extends BaseWebViewClient2 {

    // ===================== 依赖注入 =====================
    public final SplashLoadTask loadTask;

    // ===================== 业务依赖 =====================
    public final ATSplashView splashView;
    public final Campaign3 campaign;

    /**
     * H5Ready 状态引用（来自 {@link SplashStateHolder#h5State}）
     */
    public final SplashH5State h5State = SplashStateHolder.h5State;

    /**
     * 本次加载是否已收到 onReceivedError
     */
    private boolean loadFailed;

    /**
     * 创建 WebView 状态监听器。
     *
     * @param task           本次加载任务上下文
     * @param splashView     开屏 UI 容器
     * @param campaign       当前广告 Campaign
     */
    public SplashWebViewClient(SplashLoadTask task, ATSplashView splashView, Campaign3 campaign) {
        this.loadTask = task;
        this.splashView = splashView;
        this.campaign = campaign;
    }

    /**
     * 页面加载完成时：
     * 1. 无视频时立即触发 loadSuccess
     * 2. 触发 onJSBridgeConnected 回调
     */
    @Override
    public void onPageFinished(WebView view, String url) {
        if (loadTask != null && !loadFailed) {
            Campaign3 campaign = loadTask.campaign;
            // Video campaigns are not reported as loaded when the page finishes.
            if (!campaign.isVideo) {
                int loadType = loadTask.loadType;
                SplashController controller = loadTask.controller;
                // The isH5Ready check stops a second notification when readyState has already
                // reported success.
                if (!controller.splashView.isH5Ready()) {
                    // 设置h5Ready完成
                    controller.splashView.setH5Ready(true);
                    controller.notifyLoadSuccess(loadType, campaign);
                }
            }
        }

        // pageFinished is true only when no error was received during this load.
        h5State.pageFinished = !loadFailed;

        if (!this.campaign.isVideo && !loadFailed) {
            splashView.setH5Ready(true);
        }


        // Fired whether the load succeeded or failed.
        SplashJsUtils.fireOnJSBridgeConnected(view);
    }

    /**
     * 加载错误：上报错误并重置 H5 状态
     */
    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        loadFailed = true;

        // 上报错误
        if (loadTask != null) {
            // The WebView's description becomes the error message, and dispatchEvent ignores it if
            // the request has already concluded.
            SplashController.reportLoadError(loadTask.loadType, loadTask.controller, loadTask.campaign, description);
        }

        h5State.jsReady = false;
        h5State.pageFinished = false;
        splashView.setH5Ready(false);

    }

    /**
     * SSL 证书错误处理：交给父类处理后上报错误并重置 H5 状态
     */
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        super.onReceivedSslError(view, handler, error);

        // 上报错误
        if (loadTask != null) {
            SplashController.reportLoadError(loadTask.loadType, loadTask.controller, loadTask.campaign, error.toString());
        }
        h5State.jsReady = false;
        h5State.pageFinished = false;
        splashView.setH5Ready(false);
    }

    /**
     * H5 页面上报 readyState 时的回调：
     * NativeReadyState == 1 → 触发 loadSuccess
     * 其它状态 → 上报错误
     */
    @Override
    public void readyState(WebView view, int NativeReadyState) {
        super.readyState(view, NativeReadyState);

        if (loadTask != null) {
            // State 1 means success. Any other value is reported as an error with a fixed message.
            if (NativeReadyState == 1) {
                SplashController controller = loadTask.controller;
                Campaign3 campaign = loadTask.campaign;
                int loadType = loadTask.loadType;
                if (!controller.splashView.isH5Ready()) {
                    // 设置h5Ready完成
                    controller.splashView.setH5Ready(true);
                    controller.notifyLoadSuccess(loadType, campaign);
                }
            } else {
                SplashController.reportLoadError(loadTask.loadType, loadTask.controller, loadTask.campaign, StringDecoder.decode(44384));
            }
        }

        // The shared flags are updated even when no loadTask is attached.
        if (NativeReadyState == 1) {
            h5State.jsReady = true;
            splashView.setH5Ready(true);
        } else {
            h5State.jsReady = false;
            splashView.setH5Ready(false);
        }
    }
}
