/*
 * Creates an MraidWebView and queues a PageLoadTask that loads the given HTML with the given base
 * URL for the owner's ad, using an AudSignalProvider built from this task as the callback. If
 * creating the view or the task throws, the owner is told of the failure with a decoded key and
 * the exception's message appended.
 */
package com.belrenor.preload;

import com.StringDecoder;
import com.belrenor.core.SdkCore;
import com.belrenor.sdk.basead.mraid.MraidWebView;
import com.belrenor.stats.KeyValuePair2;
import com.belrenor.thread.TaskExecutor;
import evbelor.vfito.ErrorMessages;
import com.belrenor.webbridge3.PageLoadTask;

public final class WebViewLaunchTask implements Runnable {
    public final IlrdSignalProvider owner;
    public final String html;
    public final String baseUrl;

    public WebViewLaunchTask(IlrdSignalProvider owner, String html, String baseUrl) {
        this.owner = owner;
        this.html = html;
        this.baseUrl = baseUrl;
    }

    @Override
    public final void run() {
        try {
            String html1 = html;
            String baseUrl1 = baseUrl;
            
            MraidWebView webView = new MraidWebView(SdkCore.getInstance().appContext);
            AudSignalProvider callback = new AudSignalProvider(this);
            // Passes 5 and false to PageLoadTask; the load itself runs on the TaskExecutor, not on
            // this thread.
            PageLoadTask loadTask = new PageLoadTask(
                owner.adRequest, owner.adData, 5, false, baseUrl1, callback, webView, html1);
            TaskExecutor.getInstance().execute(loadTask);
            return;
        } catch (Throwable e) {
            owner.reportFailure(new KeyValuePair2(
                StringDecoder.decode(87123),
                ErrorMessages.appendMessage(e, new StringBuilder(StringDecoder.decode(87122)))));
        }
    }
}
