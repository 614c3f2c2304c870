/*
 * Forwards page-load progress to an optional listener and hands console log messages that start
 * with the bridge prefix to the JsBridge. Every other console message goes to the default
 * WebChromeClient handling. Prompt dialogs are never consumed here.
 */
package com.belrenor.webbridge4;

import android.text.TextUtils;
import android.webkit.ConsoleMessage;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.jsbridge.JsBridge;

public final class BridgeChromeClient extends WebChromeClient {
    public WebViewEventListener eventListener;
    public JsBridge jsBridge;

    @Override // android.webkit.WebChromeClient
    public final boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult jsPromptResult) {
        // Returning false leaves every JavaScript prompt to the WebView's default handling, so the
        // bridge never uses prompts as a channel.
        return false;
    }

    @Override // android.webkit.WebChromeClient
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        // A null message or level can't be switched on, so both go straight to the base
        // implementation.
        if (consoleMessage == null || consoleMessage.messageLevel() == null) {
            return super.onConsoleMessage(consoleMessage);
        }
        // Each branch reads the level and the message and then discards them, so the switch does
        // not change the result; the checks below decide the routing.
        switch (consoleMessage.messageLevel()) {
            case LOG:
                consoleMessage.messageLevel();
                consoleMessage.message();
                break;
            case WARNING:
                consoleMessage.messageLevel();
                consoleMessage.message();
                break;
            case ERROR:
                consoleMessage.messageLevel();
                consoleMessage.message();
                break;
            default:
                consoleMessage.messageLevel();
                consoleMessage.message();
                break;
        }
        // Only LOG-level messages can reach the bridge, and only when a bridge has been set;
        // warnings, errors and other levels fall through to the base class.
        if (consoleMessage.messageLevel() != ConsoleMessage.MessageLevel.LOG || this.jsBridge == null) {
            return super.onConsoleMessage(consoleMessage);
        }
        String message = consoleMessage.message();
        if (TextUtils.isEmpty(message)) {
            return super.onConsoleMessage(consoleMessage);
        }
        // The same decoded prefix is checked by BridgeWebViewClient.shouldOverrideUrlLoading, so
        // console lines and navigations are recognised as bridge traffic in the same way.
        String prefix = StringDecoder.decode(32660);
        if (!message.startsWith(prefix)) {
            return super.onConsoleMessage(consoleMessage);
        }
        // Bridge messages arrive as console log lines carrying the bridge prefix
        JsBridge jsBridge = this.jsBridge;
        // The message is delivered only when the first entry of UrlTypeResolver.knownNames equals
        // the prefix. The resolver's pattern is copied into the bridge before handleMessage so the
        // bridge parses with the current pattern. Returning true marks the console line as
        // consumed.
        if (UrlTypeResolver.knownNames[0].equals(prefix)) {
            jsBridge.urlPattern = UrlTypeResolver.pattern;
            this.jsBridge.handleMessage(message);
            return true;
        }
        return super.onConsoleMessage(consoleMessage);
    }

    @Override // android.webkit.WebChromeClient
    public final void onProgressChanged(WebView webView, int progress) {
        super.onProgressChanged(webView, progress);
        // The listener is read into a local once, so the null check and the call see the same
        // object.
        WebViewEventListener webViewEventListener = this.eventListener;
        if (webViewEventListener != null) {
            webViewEventListener.onProgressChanged(webView, progress);
        }
    }
}
