/*
 * Routes bridge calls from page JavaScript to the web view's UrlDispatcher through two channels.
 * One is console LOG messages that start with a fixed prefix; the other is JS prompts whose
 * default value is one of the names in UrlUtils.names. Before each dispatchUrl call, the
 * dispatcher's urlPattern is set to the pattern the string will be matched against. Progress
 * updates go to the default handling first and then to an optional ProgressListener.
 */
package com.belrenor.jsbridge2;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.urlscheme.ProgressListener;
import com.belrenor.web2.UrlUtils;

public final class BridgeChromeClient extends WebChromeClient {
    public final WindVaneWebView webView;
    public ProgressListener progressListener;

    public BridgeChromeClient(WindVaneWebView windVaneWebView) {
        this.webView = windVaneWebView;
    }

    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // Only LOG-level messages can carry calls; other levels go straight to the default
        // handling.
        if (consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.LOG) {
            return super.onConsoleMessage(consoleMessage);
        }
        SignalCommunication signalCommunication = this.webView.getSignalCommunication();
        if (signalCommunication != null) {
            String message = consoleMessage.message();
            // A LOG message without the prefix returns false, which skips the default handling
            // that the end of the method would give.
            if (TextUtils.isEmpty(message) || !message.startsWith(StringDecoder.decode(57751))) {
                return false;
            }
            String decode = StringDecoder.decode(49576);
            if (message.contains(decode)) {
                // The cast assumes the web view's SignalCommunication is a UrlDispatcher; any
                // other implementation throws ClassCastException here.
                UrlDispatcher urlDispatcher = (UrlDispatcher) signalCommunication;
                String[] strArr = UrlUtils.names;
                // The loop reads four entries of UrlUtils.names, so the array must hold at least
                // four.
                for (int i = 0; i < 4; i++) {
                    if (strArr[i].equals(decode)) {
                        urlDispatcher.urlPattern = UrlUtils.imagePattern;
                        // The message is cut just after the last occurrence of decode(823). If
                        // that piece is absent, lastIndexOf gives -1 and the substring is empty,
                        // which dispatchUrl ignores.
                        urlDispatcher.dispatchUrl(message.substring(0, message.lastIndexOf(StringDecoder.decode(823)) + 1));
                        return true;
                    }
                }
            }
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        SignalCommunication signalCommunication = this.webView.getSignalCommunication();
        // With no dispatcher or a null default value, the method returns false and WebView shows
        // its normal prompt.
        if (signalCommunication != null && defaultValue != null) {
            UrlDispatcher urlDispatcher = (UrlDispatcher) signalCommunication;
            String[] strArr = UrlUtils.names;
            for (int i = 0; i < 4; i++) {
                if (strArr[i].equals(defaultValue)) {
                    // Choose the URL pattern that matches the prompt's default value
                    urlDispatcher.urlPattern = StringDecoder.decode(49576).equals(defaultValue) ? UrlUtils.imagePattern
                            : StringDecoder.decode(49575).equals(defaultValue) ? UrlUtils.jsPattern
                            : StringDecoder.decode(57745).equals(defaultValue) ? UrlUtils.cssPattern
                            : StringDecoder.decode(57746).equals(defaultValue) ? UrlUtils.imagePattern : null;
                    urlDispatcher.dispatchUrl(message);
                    // Confirming with an empty string answers the page's prompt() call at once.
                    // The bridge method itself runs later through the dispatcher's main-looper
                    // handler.
                    jsPromptResult.confirm("");
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void onProgressChanged(WebView webView, int i) {
        super.onProgressChanged(webView, i);
        ProgressListener listener = this.progressListener;
        if (listener != null) {
            listener.onProgressChanged(webView, i);
        }
    }
}
