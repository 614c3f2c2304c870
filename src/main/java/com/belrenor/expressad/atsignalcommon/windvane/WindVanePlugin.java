package com.belrenor.expressad.atsignalcommon.windvane;

import android.os.Build;
import android.webkit.WebViewClient;

import com.belrenor.jsbridge.NativeViewBridge;
import com.belrenor.jsbridge.ViewRegistry;
import com.belrenor.jsbridge2.BridgeContext;
import com.belrenor.jsbridge2.BridgeTarget;
import com.belrenor.webclient.BaseWebViewClient;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The template page's plug-in: jsbridge2.UrlDispatcher calls its methods by the page's method name with
 * the call's context and its JSON arguments, and each hands them on to the template bridge
 * (jsbridge.ViewRegistry's NativeViewBridge), parsed; a page message goes to the page's client.
 * WindVaneWebView hands it out as its bridge object when the page's own object is no BridgeTarget.
 */
public final class WindVanePlugin implements BridgeTarget {
    private static JSONObject parse(String args) {
        try {
            return new JSONObject(args);
        } catch (JSONException | NullPointerException e) {
            return new JSONObject();
        }
    }

    /** A message of the page for its client (webview3.AdWebViewClient.onJsMessage). */
    public void onJsMessage(Object context, String args) {
        if (context instanceof BridgeContext && ((BridgeContext) context).webView != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WebViewClient client = ((BridgeContext) context).webView.getWebViewClient();
            if (client instanceof BaseWebViewClient) {
                ((BaseWebViewClient) client).onJsMessage(context, args);
            }
        }
    }

    public void showNoticeBatch(Object context, String args) {
        NativeViewBridge.showNoticeBatch(context, args);
    }

    public void queryResourceStates(Object context, String args) {
        NativeViewBridge.queryResourceStates(context, parse(args));
    }

    public void preloadView(Object context, String args) {
        ViewRegistry.instance.preloadView(context, parse(args));
    }

    public void removeView(Object context, String args) {
        ViewRegistry.instance.removeView(context, parse(args));
    }

    public void setRewardInfo(Object context, String args) {
        ViewRegistry.instance.setRewardInfo(context, parse(args));
    }

    public void setViewAlpha(Object context, String args) {
        ViewRegistry.instance.setViewAlpha(context, parse(args));
    }

    public void setViewBackground(Object context, String args) {
        ViewRegistry.instance.setViewBackground(context, parse(args));
    }

    public void setViewLayout(Object context, String args) {
        ViewRegistry.instance.setViewLayout(context, parse(args));
    }

    public void setViewScale(Object context, String args) {
        ViewRegistry.instance.setViewScale(context, parse(args));
    }

    public void showView(Object context, String args) {
        ViewRegistry.instance.showView(context, parse(args));
    }

    public void loadWebViewContent(Object context, String args) {
        ViewRegistry.instance.loadWebViewContent(context, parse(args));
    }

    public void webViewGoBack(Object context, String args) {
        ViewRegistry.instance.webViewGoBack(context, parse(args));
    }

    public void webViewGoForward(Object context, String args) {
        ViewRegistry.instance.webViewGoForward(context, parse(args));
    }

    public void initWebView(Object context, String args) {
        ViewRegistry.instance.initWebView(context, parse(args));
    }

    public void reloadWebView(Object context, String args) {
        ViewRegistry.instance.reloadWebView(context, parse(args));
    }

    public void addViewToGroup(Object context, String args) {
        ViewRegistry.instance.addViewToGroup(context, parse(args));
    }

    public void attachViewToGroup(Object context, String args) {
        ViewRegistry.instance.attachViewToGroup(context, parse(args));
    }

    public void closeContainer(Object context, String args) {
        ViewRegistry.instance.closeContainer(context, parse(args));
    }

    public void createNativeEC(Object context, String args) {
        ViewRegistry.instance.createNativeEC(context, parse(args));
    }

    public void createVideoView(Object context, String args) {
        ViewRegistry.instance.createVideoView(context, parse(args));
    }

    public void createContainer(Object context, String args) {
        ViewRegistry.instance.createContainer(context, parse(args));
    }

    public void showViewDelayed(Object context, String args) {
        ViewRegistry.instance.showViewDelayed(context, parse(args));
    }

    public void showDelayedView(Object context, String args) {
        ViewRegistry.instance.showDelayedView(context, parse(args));
    }

    public void removeAndDestroy(Object context, String args) {
        ViewRegistry.instance.removeAndDestroy(context, parse(args));
    }

    public void hideView(Object context, String args) {
        ViewRegistry.instance.hideView(context, parse(args));
    }

    public void placeViewAfter(Object context, String args) {
        ViewRegistry.instance.placeViewAfter(context, parse(args));
    }

    public void placeViewBefore(Object context, String args) {
        ViewRegistry.instance.placeViewBefore(context, parse(args));
    }

    public void appendViewWithNotch(Object context, String args) {
        ViewRegistry.instance.appendViewWithNotch(context, parse(args));
    }

    public void appendViewToGroup(Object context, String args) {
        ViewRegistry.instance.appendViewToGroup(context, parse(args));
    }

    public void placeViewAfterNoLayout(Object context, String args) {
        ViewRegistry.instance.placeViewAfterNoLayout(context, parse(args));
    }

    public void placeViewAtIndex(Object context, String args) {
        ViewRegistry.instance.placeViewAtIndex(context, parse(args));
    }

    public void queryMuteState(Object context, String args) {
        ViewRegistry.instance.queryMuteState(context, parse(args));
    }

    public void playMuted(Object context, String args) {
        ViewRegistry.instance.playMuted(context, parse(args));
    }

    public void pauseVideo(Object context, String args) {
        ViewRegistry.instance.pauseVideo(context, parse(args));
    }

    public void playVideo(Object context, String args) {
        ViewRegistry.instance.playVideo(context, parse(args));
    }

    public void resumeVideo(Object context, String args) {
        ViewRegistry.instance.resumeVideo(context, parse(args));
    }

    public void stopVideo(Object context, String args) {
        ViewRegistry.instance.stopVideo(context, parse(args));
    }

    public void playUnmuted(Object context, String args) {
        ViewRegistry.instance.playUnmuted(context, parse(args));
    }

    public void bringViewToFront(Object context, String args) {
        ViewRegistry.instance.bringViewToFront(context, parse(args));
    }

    public void broadcastEvent(Object context, String args) {
        ViewRegistry.instance.broadcastEvent(context, parse(args));
    }
}
