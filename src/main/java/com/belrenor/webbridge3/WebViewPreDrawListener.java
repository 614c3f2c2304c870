/*
 * Runs one-time setup the first time the MRAID web view is about to draw. It reports the view's
 * position and size, marks the layout ready, optionally starts volume monitoring wired to
 * ExposureRatioCallback, and tells the owner's play adapter that the view has drawn. The
 * preDrawHandled flag on the shared view keeps this from running again.
 */
package com.belrenor.webbridge3;

import android.content.Context;
import android.content.IntentFilter;
import android.view.ViewTreeObserver;

import com.StringDecoder;
import com.belrenor.adview.AdViewBridge;
import com.belrenor.adview.BasePlayAdapter;
import com.belrenor.audiovolume.VolumeMonitor;
import com.belrenor.audiovolume.VolumeReceiver;
import com.belrenor.sdk.basead.mraid.MraidWebView;

public final class WebViewPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final MraidWebView mraidWebView;

    public WebViewPreDrawListener(final MraidWebView mraidWebView) {
        this.mraidWebView = mraidWebView;
    }

    @Override
    public final boolean onPreDraw() {
        try {
            //注意在监听到用首先取消这个监听,否者这个方法会一直执行
            //而且需要将已经绘制完成的标志位修改
            if (!this.mraidWebView.preDrawHandled) {
                this.mraidWebView.getViewTreeObserver().removeOnPreDrawListener(this);
                this.mraidWebView.preDrawHandled = true;
                int[] location = new int[2];
                this.mraidWebView.getLocationInWindow(location);
                // Position is taken in window coordinates, and width and height are read at this
                // first draw.
                MraidEvents.notifySize(this.mraidWebView, location[0], location[1]);
                MraidEvents.notifyLayout(this.mraidWebView, location[0], location[1], this.mraidWebView.getWidth(), this.mraidWebView.getHeight());
                MraidWebView.onLayoutReady(this.mraidWebView);

                if (this.mraidWebView.volumeMonitorEnabled) {
                    Context context = this.mraidWebView.getContext();
                    VolumeMonitor volumeMonitor = new VolumeMonitor(context);
                    this.mraidWebView.volumeMonitor = volumeMonitor;
                    // With a null context the monitor is still created and still gets a listener,
                    // but no receiver is registered and registered stays false.
                    if (context != null) {
                        volumeMonitor.receiver = new VolumeReceiver(volumeMonitor);
                        IntentFilter filter = new IntentFilter();
                        filter.addAction(StringDecoder.decode(15591));
                        volumeMonitor.context.registerReceiver(volumeMonitor.receiver, filter);
                        volumeMonitor.registered = true;
                    }
                    this.mraidWebView.volumeMonitor.getVolumePercent();
                    // With the listener attached, later volume events go to ExposureRatioCallback
                    // and on to the page.
                    this.mraidWebView.volumeMonitor.listener = new ExposureRatioCallback(this.mraidWebView);
                }

                MraidBridge bridge = mraidWebView.bridge;
                if (bridge != null) {
                    // The cast expects the bridge to be an AdViewBridge; if it fails, the catch
                    // below skips only this last step.
                    BasePlayAdapter playAdapter = ((AdViewBridge) bridge).owner.playAdapter;
                    if (playAdapter != null) {
                        playAdapter.onWebViewDrawn();
                    }
                }
            }
        } catch (Throwable ignore) {
            ignore.printStackTrace();
        }

        // Returning false cancels the current draw pass, on the first call and on any later one.
        return false;
    }
}
