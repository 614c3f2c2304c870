/*
 * Gets the WebViewClient and WebChromeClient installed on a WebView, through the platform getters
 * or by scanning the view's fields with reflection. Before any reflective lookup, a throwaway
 * WebView is given known wrapper instances and scanned. The resulting ProbeResult records whether
 * each client sits directly in a field of the expected type or one level further in, inside the
 * object stored there, and later lookups follow the same path. Support tests and probes run only
 * on a call that finds their static flag still true, and they clear it first. Error messages and
 * URL fragments come from decode, which needs the key chars set in the static initializer.
 */
package com.ironsource.adqualitysdk.sdk.strings;

import com.ironsource.adqualitysdk.sdk.i.au;
import android.content.Context;
import android.os.Build;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.StringDecoder;
import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.partials.IronSourceNetworkBridge;

import java.lang.reflect.Field;
import java.util.List;

public final class WebViewClientHelper {

    // key words used by decode(String, int)
    private static char teaKey0;
    private static char teaKey1;
    private static char teaKey2;
    private static char teaKey3;

    /**
     * Probe outcome for the WebViewClient field layout, replaced by initClientProbes; while it is
     * not done, reflective lookups return null.
     */
    private static ProbeResult webClientProbe = new ProbeResult();
    /**
     * True until checkWebViewClientSupport runs; it is cleared before the test, so a test that
     * throws is never retried.
     */
    private static boolean webClientChecked = true;
    /**
     * Whether the setter followed by the getter returned the same wrapper; stays false if the test
     * threw.
     */
    private static boolean webClientSupported = false;

    /**
     * Chrome-client counterpart of webClientProbe, filled by the same initClientProbes call.
     */
    private static ProbeResult chromeClientProbe = new ProbeResult();
    private static boolean chromeClientChecked = true;
    private static boolean chromeClientSupported = false;

    /**
     * True until initClientProbes runs; it is cleared before the probe WebView is built, so a
     * failed probe leaves both ProbeResults unset for good.
     */
    private static boolean initialized = true;

    static {
        // Sets the key chars that decode reads; this runs after the static field initializers
        // above.
        initDecodeKeys();
    }

    /**
     * Records how a probed client was found: checked when the WebView field held the probe itself,
     * matched when it was reached one level deeper through the object stored in that field.
     */
    public static final class ProbeResult {
        private boolean checked = false;
        private boolean matched = false;

        private ProbeResult() {
        }

        private boolean isChecked() {
            return checked;
        }

        public final boolean isMatched() {
            return matched;
        }

        public final void markMatched() {
            matched = true;
        }

        /**
         * A probe is done when either path found the client; findHolderWithProbe skips the scan
         * for a probe that is not done.
         */
        public final boolean isDone() {
            return isChecked() || isMatched();
        }

        public final void markChecked() {
            checked = true;
        }
    }

    /**
     * When reflection cannot find the field, including when probing never succeeded, this throws
     * rather than returning null.
     */
    public static WebViewClient getWebViewClient(WebView view) {
        WebViewClient result = null;;

        // enabled and high version, we can use getter
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && getConfig().ﮐ() && checkWebViewClientSupport(view.getContext())) {
            // The public getter exists from API 26 (O); it is used only when config flag ﮐ()
            // allows it and the one-time test saw the set client come back unchanged.
            result = view.getWebViewClient();
        } else {
            // Search for the field
            Event<WebViewClient> wrapper = findWebViewClientHolder(view);

            // A null holder covers both a failed scan and a probe that never found the field, so
            // both surface as this exception.
            if (wrapper == null) {
                throw new RuntimeException(decode(StringDecoder.get(91933), 33).intern());
            }

            result = wrapper.getValue();
        }

        return result;
    }

    /**
     * Same decision as getWebViewClient, gated instead by config flag ﻛ() and the chrome support
     * test.
     */
    public static WebChromeClient getChromeClient(WebView view) {
        WebChromeClient result = null;;

        // enabled and high version, we can use getter
        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) && getConfig().ﻛ() && checkChromeClientSupport(view.getContext())) {
            result = view.getWebChromeClient();
        } else {
            // search for the field
            Event<WebChromeClient> wrapper = findChromeClientHolder(view);

            if (wrapper == null) {
                throw new RuntimeException(decode(StringDecoder.get(91926), 35).intern());
            }

            result = wrapper.getValue();
        }

        return result;
    }

    /**
     * Nothing is loaded when the view is null or has neither a handler nor a root view; otherwise
     * url is placed between two decoded fragments and passed to the network bridge's loadUrl.
     */
    public static void loadWrappedUrl(WebView view, String url) {
        if (view != null && (view.getHandler() != null || view.getRootView() != null)) {
            IronSourceNetworkBridge.webviewLoadUrl(view, decode(StringDecoder.get(91929), 22).intern() + url + decode(StringDecoder.get(91930), 4).intern());
        }
    }

    /**
     * Synchronized on the class object; each call reads the config again from AppContext.
     */
    private static synchronized au getConfig() {
        return AppContext.get().getConfigReader();
    }

    /**
     * Builds one throwaway WebView carrying both wrappers and probes each client field, so both
     * results describe the same layout.
     */
    private static void initClientProbes(final Context ctx) {
        if (initialized) {
            initialized = false;
            try {
                WebView wv = new WebView(ctx);
                // The wrapped client calls the default behaviour for resource load, page finish
                // and request interception, then reports each to CreativeInfoManager under
                // StringDecoder entry 2602.
                ViewClientWrapper vw = new ViewClientWrapper(null, new WebViewClient() {



                    @Override
                    public void onLoadResource(WebView webView, String s) {
                        super.onLoadResource(webView, s);
                        CreativeInfoManager.onResourceLoaded(StringDecoder.get(2602), webView, s);
                    }
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        CreativeInfoManager.onWebViewPageFinished(StringDecoder.get(2602), webView, s);
                    }
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                        // The default response from super goes to CreativeInfoManager, whose
                        // return value replaces it.
                        WebResourceResponse res = super.shouldInterceptRequest
                                (webView, webResourceRequest);
                        return CreativeInfoManager.onWebViewResponseWithHeaders
                                (StringDecoder.get(2602), webView, webResourceRequest, res);
                    }
                    @SuppressWarnings("deprecation")
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                        WebResourceResponse res = super.shouldInterceptRequest(webView, url);
                        return CreativeInfoManager.onWebViewResponse(StringDecoder.get(2602), webView, url, res);
                    }
                });
                wv.setWebViewClient(vw);

                ChromeClientWrapper cw = new ChromeClientWrapper(null, new WebChromeClient() {
                });
                wv.setWebChromeClient(cw);

                // probeClient must run after both setters, so that the fields it scans already
                // hold the wrappers.
                webClientProbe = probeClient(wv, vw, webViewClientMatcher());
                chromeClientProbe = probeClient(wv, cw, chromeClientMatcher());
            } catch (final Throwable err) {
                // On failure the earlier ProbeResults stay in place, and because initialized is
                // already false, probing is not retried.
                ErrorReporter2.report(decode(StringDecoder.get(91927), 12).intern(), decode(StringDecoder.get(91928), 32).intern(), err, false);
            }
        }
    }

    /**
     * Tests once whether getWebViewClient returns exactly the instance passed to setWebViewClient;
     * if something in between stores its own object, the reflective path is used instead.
     */
    private static boolean checkWebViewClientSupport(Context ctx) {
        if (webClientChecked) {
            try {
                webClientChecked = false;

                WebView wv = new WebView(ctx);
                ViewClientWrapper vw = new ViewClientWrapper(null, new WebViewClient() {
                    @Override
                    public void onLoadResource(WebView webView, String s) {
                        super.onLoadResource(webView, s);
                        CreativeInfoManager.onResourceLoaded(StringDecoder.get(2602), webView, s);
                    }
                    @Override
                    public void onPageFinished(WebView webView, String s) {
                        super.onPageFinished(webView, s);
                        CreativeInfoManager.onWebViewPageFinished(StringDecoder.get(2602), webView, s);
                    }
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
                        WebResourceResponse res = super.shouldInterceptRequest
                                (webView, webResourceRequest);
                        return CreativeInfoManager.onWebViewResponseWithHeaders
                                (StringDecoder.get(2602), webView, webResourceRequest, res);
                    }
                    @SuppressWarnings("deprecation")
                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
                        WebResourceResponse res = super.shouldInterceptRequest(webView, url);
                        return CreativeInfoManager.onWebViewResponse(StringDecoder.get(2602), webView, url, res);
                    }
                });
                wv.setWebViewClient(vw);

                // Reference equality: a different object, such as a proxy around the wrapper,
                // counts as unsupported.
                webClientSupported = vw == wv.getWebViewClient();
            } catch (final Throwable err) {
                ErrorReporter2.report(decode(StringDecoder.get(91927), 12).intern(), decode(StringDecoder.get(91932), 36).intern(), err, false);
            }
        }
        return webClientSupported;
    }

    /**
     * Runs the one-time probes first, so the first reflective lookup also builds the probe
     * WebView.
     */
    private static Event<WebViewClient> findWebViewClientHolder(WebView view) {
        initClientProbes(view.getContext());
        return findHolderWithProbe(view, webViewClientMatcher(), webClientProbe);
    }

    private static boolean checkChromeClientSupport(Context ctx) {
        if (chromeClientChecked) {
            try {
                // An exception from building the WebView is reported, and since the flag is
                // already cleared, later calls return false.
                chromeClientChecked = false;

                WebView wv = new WebView(ctx);
                ChromeClientWrapper cw = new ChromeClientWrapper(null, new WebChromeClient() {
                });
                wv.setWebChromeClient(cw);

                chromeClientSupported = cw == wv.getWebChromeClient();
            } catch (final Throwable err) {
                ErrorReporter2.report(decode(StringDecoder.get(91927), 12).intern(), decode(StringDecoder.get(91932), 36).intern(), err, false);
            }
        }
        return chromeClientSupported;
    }

    private static Event<WebChromeClient> findChromeClientHolder(WebView view) {
        initClientProbes(view.getContext());
        return findHolderWithProbe(view, chromeClientMatcher(), chromeClientProbe);
    }

    /**
     * Scans the WebView for a field of the matcher's type using config values ﻐ() and ｋ(). When
     * the probe was matched and the field's value has a different class than the field's declared
     * type, it scans inside that value with ﾇ() and ﾒ(). For example, a WebViewClient field
     * holding a subclass instance triggers the second scan; one holding a plain WebViewClient does
     * not.
     */
    @SuppressWarnings("unchecked")
    private static <T> Event<T> findHolderWithProbe(WebView view, Placement2 s, ProbeResult probe) {
        Event<T> result = null;

        try {
            // A probe that is not done yields null, which makes the public getters throw.
            if (probe.isDone()) {
                result = findChromeHolder(view, s, getConfig().ﻐ(), getConfig().ｋ());

                if (probe.isMatched() && result != null) {
                    Object clientObj = result.getValue();
                    if (clientObj != null && !clientObj.getClass().equals(result.getField().getType())) {
                        result = findHolderForObject((T) clientObj, s, getConfig().ﾇ(), getConfig().ﾒ());
                    }
                }
            }
        } catch (final Throwable err) {
            // Any throwable during scanning is reported and becomes a null result.
            ErrorReporter2.report(decode(StringDecoder.get(91927), 12).intern(), decode(StringDecoder.get(91931), 26).intern(), err, false);
            return null;
        }
        return result;
    }

    /**
     * Matches only a field whose declared type is exactly WebViewClient; fields declared as a
     * subclass do not match.
     */
    private static Placement2 webViewClientMatcher() {
        return new Placement2() {
            @Override
            public boolean matches(Event event) {
                return WebViewClient.class.equals(event.getField().getType());
            }
        };
    }

    private static Placement2 chromeClientMatcher() {
        return new Placement2() {
            @Override
            public boolean matches(Event event) {
                return WebChromeClient.class.equals(event.getField().getType());
            }
        };
    }

    /**
     * Expects probe to have just been set as the view's client. If the found field holds probe,
     * the result is checked. Otherwise that field's value is scanned for a field holding probe,
     * which gives matched. If neither holds, the result stays not done.
     */
    @SuppressWarnings("unchecked")
    private static <T> ProbeResult probeClient(WebView view, T probe, Placement2 state) {
        ProbeResult result = new ProbeResult();
        // finding the target field
        Event<T> webViewField = findChromeHolder(view,
                state, getConfig().ﻐ(), getConfig().ｋ());

        if (null != webViewField) {
            Object client = webViewField.getValue();
            if (client == probe) {
                result.markChecked();
            } else {
                // checking for proxy wrapper
                webViewField = findHolderForObject((T) client, state, getConfig().ﾇ(), getConfig().ﾒ());
                if (null != webViewField && webViewField.getValue() == probe) {
                    result.markMatched();
                }
            }
        }
        return result;
    }

    /**
     * True only when the current client is a ViewClientWrapper; it can throw just as
     * getWebViewClient does.
     */
    public static boolean isProxiedWebViewClient(WebView view) {
        WebViewClient current = getWebViewClient(view);
        return current instanceof ViewClientWrapper;
    }

    private static <T> Event<T> findHolderForObject(T target, Placement2 conn, List<String> levels, int dir) {
        return scanFields(target, conn, levels, dir);
    }

    private static <T> Event<T> findChromeHolder(WebView view, Placement2 conn, List<String> levels, int dir) {
        return scanFields(view, conn, levels, dir);
    }

    /**
     * Delegates to the shared ObjectFinder scanner; the supplier lists the fields of each visited
     * object's class through FieldScanner and calls prepare before every listing.
     */
    @SuppressWarnings("unchecked")
    private static <T> Event<T> scanFields(Object object, Placement2 matcher, final List<String> bindings, final int credentials) {
        return ObjectFinder.get().getScanner().scan(object, matcher, new FieldsSupplier() {
            @Override
            public Field[] getFields(Object target) {
                ObjectFinder.get().prepare();
                return FieldScanner.scan(target.getClass(), true, -1, bindings);
            }
        }, bindings, credentials);
    }

    /**
     * Public, so the keys can be set again; decode reads them in every round.
     */
    public static void initDecodeKeys() {
        teaKey2 = '\u17c3';
        teaKey1 = '\u771e';
        teaKey3 = '\uf595';
        teaKey0 = '\uaad4';
    }

    // TEA-style block decryption of an encoded string, trimmed to the given length
    private static String decode(String encoded, int length) {
        char[] source = encoded != null ? encoded.toCharArray() : null;
        // The write position is shared static state, so the lock stops concurrent decodes from
        // interleaving their blocks.
        synchronized (DecodeState.lock) {
            char[] result = new char[source.length];
            DecodeState.position = 0;
            char[] block = new char[2];
            while (true) {
                int index = DecodeState.position;
                if (index >= source.length) {
                    // Only the first length chars are returned; for example, a six-char input
                    // decodes as three blocks and length 4 keeps the first two blocks.
                    return new String(result, 0, length);
                }
                block[0] = source[index];
                index++;
                block[1] = source[index];
                // Each block runs 16 rounds, with sum starting at 58224 and dropping by 40503 per
                // round to end at 58224 - 16*40503 = -589824; the char casts keep each half to 16
                // bits.
                int sum = 58224;
                for (int round = 0; round < 16; round++) {
                    char right = block[1];
                    char left = block[0];
                    // Within a round the second half is updated first from the first half, then
                    // the first half from the new second half; swapping these steps changes the
                    // output.
                    char newRight = (char) (right - ((left + sum) ^ ((left << 4) + teaKey2) ^ ((left >>> 5) + teaKey3)));
                    block[1] = newRight;
                    int mix = (newRight + sum) ^ ((newRight << 4) + teaKey0);
                    block[0] = (char) (left - (((newRight >>> 5) + teaKey1) ^ mix));
                    sum -= 40503;
                }
                int position = DecodeState.position;
                result[position] = block[0];
                result[position + 1] = block[1];
                DecodeState.position = position + 2;
            }
        }
    }
}
