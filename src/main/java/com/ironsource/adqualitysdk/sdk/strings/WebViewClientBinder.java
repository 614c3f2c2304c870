/*
 * Installs wrapping clients on one WebView held by weak reference. setWebViewClient wraps the
 * view's current WebViewClient together with a supplied one in a ViewClientWrapper, keeps that
 * wrapper weakly and records the outcome in webViewClientSet. setWebChromeClient does the same for
 * the chrome client, but only when one is present and not already wrapped. Weak references keep
 * the binder from holding the WebView or wrapper alive, so getters may return null after
 * collection. Failures go to ErrorReporter2 with text decoded by a position-dependent XOR under
 * IoUtils' lock.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class WebViewClientBinder {
    // Control-flow counters
    private static int branchSeed = 1;
    private static int branchState = 0;
    /**
     * Mixed into every decoded char alongside the per-call key times the char's position.
     */
    private static long xorKey = -8951586584454626386L;
    private boolean webViewClientSet;
    /**
     * Assigned only by setClient, so getClient returns null until setWebViewClient has succeeded
     * once or after the wrapper is collected.
     */
    private WeakReference<AdSessionRegistry.Entry> clientReference;
    private WeakReference<WebView> webViewReference;

    public WebViewClientBinder(WebView webView) {
        this.webViewReference = new WeakReference<>(webView);
    }

    private void setClient(AdSessionRegistry.Entry entry) {
        this.clientReference = new WeakReference<>(entry);
        branchSeed = (branchState + 123) % 128;
    }

    private static void referenceClient(AdSessionRegistry.Entry entry) {
        new WeakReference<>(entry);
        int next = branchState + 79;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
    }

    // Decodes an obfuscated string literal with a position-dependent XOR.
    private static String decode(String str, int key) {
        char[] chars = str != null ? str.toCharArray() : null;
        // IoUtils.key and IoUtils.index are shared statics, so concurrent decodes must not
        // interleave.
        synchronized (IoUtils.lock) {
            IoUtils.key = key;
            char[] decoded = new char[chars.length];
            IoUtils.index = 0;
            while (IoUtils.index < chars.length) {
                int position = IoUtils.index;
                // Multiplication binds tighter than XOR, so each char is XORed with key * position
                // and then xorKey, keeping the low 16 bits; position 0 uses xorKey alone.
                decoded[position] = (char) (int) (chars[position] ^ IoUtils.key * position ^ xorKey);
                IoUtils.index++;
            }
            return new String(decoded);
        }
    }

    public final AdSessionRegistry.Entry getClient() {
        int next = (branchSeed + 123) % 128;
        branchState = next;
        Reference reference = this.clientReference;
        if (reference != null) {
            return (AdSessionRegistry.Entry) reference.get();
        }
        next += 9;
        branchSeed = next % 128;
        return null;
    }

    /**
     * Returns null once the WebView has been collected; each caller checks before using it.
     */
    public final WebView getWebView() {
        branchSeed = (branchState + 123) % 128;
        WebView webView = this.webViewReference.get();
        int next = branchState + 29;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            throw null;
        }
        return webView;
    }

    public final void setWebChromeClient(WebChromeClient webChromeClient) {
        int next = branchSeed + 83;
        branchState = next % 128;
        WebView webView;
        if (next % 2 != 0) {
            webView = getWebView();
            int trap = 38 / 0;
            if (webView == null) {
                return;
            }
        } else {
            webView = getWebView();
            if (webView == null) {
                return;
            }
        }
        branchState = (branchSeed + 71) % 128;
        try {
            // When the view has no chrome client, nothing is installed and the supplied client is
            // dropped; an existing ChromeClientWrapper is left as is so repeated calls do not nest
            // wrappers.
            WebChromeClient chromeClient = WebViewClientHelper.getChromeClient(webView);
            if (!(chromeClient == null)) {
                branchSeed = (branchState + 109) % 128;
                if (!(chromeClient instanceof ChromeClientWrapper)) {
                    ChromeClientWrapper chromeClientWrapper = new ChromeClientWrapper(chromeClient, webChromeClient);
                    referenceClient((AdSessionRegistry.Entry) chromeClientWrapper);
                    webView.setWebChromeClient(chromeClientWrapper);
                }
            }
        } catch (Exception e) {
            // Color.blue(0) is 0, giving tag key 64937, the same tag used by setWebViewClient; the
            // message key is 39877 for double-tap timeouts under 65536 ms.
            int tagKey = 64937 - Color.blue(0);
            String tag = decode(StringDecoder.d(91844), tagKey).intern();
            int messageKey = (ViewConfiguration.getDoubleTapTimeout() >> 16) + 39877;
            ErrorReporter2.report(tag, decode(StringDecoder.d(91845), messageKey).intern(), e, false);
        }
    }

    /**
     * Reports the outcome of the latest setWebViewClient call, false before any call.
     */
    public final boolean hasWebViewClient() {
        int next = branchState + 71;
        int state = next % 128;
        branchSeed = state;
        if (next % 2 == 0) {
            throw null;
        }
        boolean z = this.webViewClientSet;
        state += 45;
        branchState = state % 128;
        if (state % 2 != 0) {
            throw null;
        }
        return z;
    }

    public final void setWebViewClient(WebViewClient webViewClient) {
        int next = branchState + 3;
        branchSeed = next % 128;
        if (next % 2 == 0) {
            getWebView();
            throw null;
        }
        WebView webView = getWebView();
        if (!(webView == null)) {
            try {
                WebViewClient currentClient = WebViewClientHelper.getWebViewClient(webView);
                ViewClientWrapper viewClientWrapper = new ViewClientWrapper(currentClient, webViewClient);
                // The wrapper is kept before being installed, so getClient sees it even if
                // setWebViewClient then throws.
                setClient(viewClientWrapper);
                webView.setWebViewClient(viewClientWrapper);
                // Set only after the view accepted the wrapper without an exception.
                this.webViewClientSet = true;
            } catch (Exception e) {
                int tagKey = 64937 - View.MeasureSpec.getSize(0);
                String tag = decode(StringDecoder.d(91844), tagKey).intern();
                // lastIndexOf on an empty string returns -1, making the message key 49667.
                int messageKey = 49666 - TextUtils.lastIndexOf("", '0', 0);
                ErrorReporter2.report(tag, decode(StringDecoder.d(91846), messageKey).intern(), e, false);
                this.webViewClientSet = false;
                return;
            }
            int after = branchSeed + 51;
            branchState = after % 128;
            if (after % 2 != 0) {
                throw null;
            }
            return;
        }
        // A collected WebView counts as a failed install.
        this.webViewClientSet = false;
    }
}
