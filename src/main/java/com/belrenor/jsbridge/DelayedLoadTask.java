package com.belrenor.jsbridge;

import android.graphics.Rect;

import com.belrenor.core.SdkCore;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.expressad.video.bt.module.AnythinkBTWebView;
import com.belrenor.jsbridge2.BridgeContext;

import java.util.LinkedHashMap;

/**
 * Runs a page's delayed web view (NativeViewBridge.showDelayedView) once its delay is over: a new
 * bridge web view, registered in the scope's views under a new instance id, loads the given source
 * (url, else file, else HTML) at the rect and size, and the page hears success with that id.
 */
public final class DelayedLoadTask implements Runnable {
    public final NativeViewBridge bridge;
    public final Object context;
    public final String scope;
    public final String fileUrl;
    public final String filePath;
    public final String html;
    public final Rect rect;
    public final int width;
    public final int height;

    public DelayedLoadTask(NativeViewBridge bridge, Object context, String scope, String fileUrl, String filePath,
                           String html, Rect rect, int width, int height) {
        this.bridge = bridge;
        this.context = context;
        this.scope = scope;
        this.fileUrl = fileUrl;
        this.filePath = filePath;
        this.html = html;
        this.rect = rect;
        this.width = width;
        this.height = height;
    }

    @Override
    public void run() {
        try {
            WindVaneWebView page = context instanceof BridgeContext ? ((BridgeContext) context).webView : null;
            String hash = page != null ? page.getRid() : "";
            AnythinkBTWebView view = new AnythinkBTWebView(SdkCore.getInstance().appContext);
            view.setUnitId(scope);
            view.setCreateWebView(page);
            view.setFileURL(fileUrl);
            view.setFilePath(filePath);
            view.setHtml(html);
            view.setRect(rect);
            view.setLayout(width, height);
            String instanceId = NativeViewBridge.nextInstanceId();
            NativeViewBridge.instanceRids.put(instanceId, hash);
            view.setInstanceId(instanceId);
            LinkedHashMap map = bridge.getViewMap(scope, hash);
            map.put(instanceId, view);
            view.webviewLoad(0);
            NativeViewBridge.sendSuccess(context, instanceId);
        } catch (Throwable e) {
            ErrorLogger.report(e, context);
        }
    }
}
