/*
 * Intercepts JavaScript prompts from an MRAID web view and turns them into ad commands, and also
 * passes page progress to an optional listener. A prompt is claimed only when the view has a
 * MessageRouter and the prompt's default value matches one of the first four entries of
 * UrlUtils.names. Its message is parsed as a URI: the host is the command and the query becomes a
 * JSON parameter string. Supported commands go to the web view's JS object when that object is a
 * MraidCommandDispatcher, and unsupported ones are reported back to the page through two injected
 * scripts.
 */
package com.belrenor.webbridge3;

import android.net.Uri;
import android.text.TextUtils;
import android.webkit.JsPromptResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.audiovolume.WebViewScripts;
import com.belrenor.sdk.basead.mraid.MraidBaseWebView;
import com.belrenor.web2.UrlUtils;
import com.belrenor.urlscheme.ProgressListener;

import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

import org.json.JSONObject;

public final class BridgeChromeClient extends WebChromeClient {
    /**
     * The ad web view whose MessageRouter is read on every prompt; it is set once, at
     * construction.
     */
    public final MraidBaseWebView webView;

    public ProgressListener progressListener;

    public BridgeChromeClient(MraidBaseWebView inner) {
        this.webView = inner;
    }

    @Override
    public final void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // With no listener, progress updates reach only the base class.
        if (this.progressListener != null) {
            this.progressListener.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public final boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
        boolean handled = false;
        // Charset name shared by every URLEncoder call below; when encoding fails, the unencoded
        // host is used instead.
        final String charset = StringDecoder.decode(251);

        MessageRouter signalCommunication = this.webView.getSignalCommunication();
        // Without a router or a default value the prompt is not claimed, so false is returned and
        // the WebView handles the prompt itself.
        if (signalCommunication != null && defaultValue != null) {
            // Only the first four names are checked; the first match claims the prompt, and the
            // break at the end stops the loop.
            for (int i = 0; i < 4; i++) {
                String string = UrlUtils.names[i];
                if (!string.equals(defaultValue)) {
                    continue;
                }

                UrlParams urlParams = null;

                // An empty message still claims the prompt but dispatches nothing, because
                // urlParams stays null.
                if (!TextUtils.isEmpty(message)) {
                    if (message != null) {
                        Set<String> parameterStrings = null;

                        urlParams = new UrlParams();
                        Uri parse = Uri.parse(message);
                        String scheme = parse.getScheme();
                        // The scheme must contain the decoded marker; otherwise urlParams is
                        // cleared and nothing is dispatched.
                        if (!TextUtils.isEmpty(scheme) && scheme.contains(StringDecoder.decode(4282))) {
                            String host = parse.getHost();

                            urlParams.command = host;
                            // A command is parsed when the router lists it as supported, or when
                            // the router has no web view to report an unsupported command to.
                            if (signalCommunication.supportedCommands.contains(host) || signalCommunication.webView == null) {
                                String encodedQuery = parse.getEncodedQuery();
                                if (encodedQuery == null) {
                                    parameterStrings = Collections.emptySet();
                                } else {
                                    // Keys are kept in query order and duplicates collapse, so the
                                    // query a=1&b&a=2 yields the keys a and b.
                                    parameterStrings = new LinkedHashSet<String>();
                                    int start = 0;
                                    do {
                                        int next = encodedQuery.indexOf('&', start);
                                        if (next == -1) {
                                            next = encodedQuery.length();
                                        }
                                        // An '=' beyond the current '&' belongs to a later pair,
                                        // so the key then runs up to the '&'; for a=1&b&c=2
                                        // starting at b, next is 5 and '=' is at 7, so the key is
                                        // b.
                                        int separator = encodedQuery.indexOf('=', start);
                                        if (separator > next || separator == -1) {
                                            separator = next;
                                        }
                                        parameterStrings.add(Uri.decode(encodedQuery.substring(start, separator)));
                                        // Steps past the '&'; the loop stops once start reaches
                                        // the end, so a=1& yields only the key a and no empty key.
                                        start = next + 1;
                                    } while (start < encodedQuery.length());
                                    parameterStrings = Collections.unmodifiableSet(parameterStrings);
                                }

                                try {
                                    final JSONObject object = new JSONObject();
                                    // Uri.getQueryParameter returns the first value of a repeated
                                    // key. If building the JSON throws, params stays null and the
                                    // commands below fall back to defaultParam.
                                    for (final String key : parameterStrings) {
                                        object.put(key, parse.getQueryParameter(key));
                                    }
                                    urlParams.params = object.toString();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                // This branch runs only when the router's web view is non-null,
                                // and that view receives two scripts naming the unsupported
                                // command. urlParams is then cleared, so no command is dispatched.
                                String encodeCommand = null;
                                try {
                                    encodeCommand = URLEncoder.encode(host, charset);
                                } catch (Throwable ignore) {
                                    encodeCommand = host;
                                }

                                StringBuilder script = new StringBuilder(StringDecoder.decode(6400));
                                script.append(encodeCommand).append(StringDecoder.decode(6401));
                                WebViewScripts.loadScript(signalCommunication.webView, script.toString());

                                String encodedValue = StringDecoder.decode(15590);
                                try {
                                    encodedValue = URLEncoder.encode(encodedValue, charset);
                                    // host is encoded again for the second script; if encoding
                                    // throws, any value not yet encoded stays raw.
                                    host = URLEncoder.encode(host, charset);
                                } catch (Throwable e) {
                                }

                                Object[] params = {encodedValue, host};
                                String scriptFormat = StringDecoder.decode(15582);
                                String scriptWrapper = String.format(scriptFormat, params);
                                WebViewScripts.loadScript(signalCommunication.webView, scriptWrapper);

                                urlParams = null;
                            }
                        } else {
                            urlParams = null;
                        }
                    }

                    if (urlParams != null) {
                        final Object jsObject = signalCommunication.webView.getJsObject(null);
                        if (jsObject != null) {
                            try {
                                if (jsObject instanceof MraidCommandDispatcher) {
                                    String typedCommand = urlParams.command;

                                    int typedIndex = -1;
                                    // Matches by hash and then by equals; a command matching no
                                    // case leaves typedIndex at -1, so no method is called.
                                    switch (typedCommand.hashCode()) {
                                        case -1289167206:
                                            if (typedCommand.equals(StringDecoder.decode(6402))) {
                                                typedIndex = 4;
                                                break;
                                            }
                                        case 3417674:
                                            if (typedCommand.equals(StringDecoder.decode(5840))) {
                                                typedIndex = 0;
                                                break;
                                            }
                                        case 94756344:
                                            if (typedCommand.equals(StringDecoder.decode(6399))) {
                                                typedIndex = 1;
                                                break;
                                            }
                                        case 1614272768:
                                            if (typedCommand.equals(StringDecoder.decode(6410))) {
                                                typedIndex = 3;
                                                break;
                                            }
                                        case -840442113:
                                            if (typedCommand.equals(StringDecoder.decode(6409))) {
                                                typedIndex = 2;
                                                break;
                                            }
                                    }

                                    // Used in place of empty params for open, useCustomClose and
                                    // expand; close and unload take no argument.
                                    String defaultParam = StringDecoder.decode(9001);
                                    switch (typedIndex) {
                                        case 0:
                                            ((MraidCommandDispatcher) jsObject).open(!TextUtils.isEmpty(urlParams.params) ? urlParams.params : defaultParam);
                                            break;
                                        case 1:
                                            ((MraidCommandDispatcher) jsObject).close();
                                            break;
                                        case 2:
                                            ((MraidCommandDispatcher) jsObject).unload();
                                            break;
                                        case 3:
                                            ((MraidCommandDispatcher) jsObject).useCustomClose(!TextUtils.isEmpty(urlParams.params) ? urlParams.params : defaultParam);
                                            break;
                                        case 4:
                                            ((MraidCommandDispatcher) jsObject).expand(!TextUtils.isEmpty(urlParams.params) ? urlParams.params : defaultParam);
                                            break;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // dispatch failures are ignored
                            }

                        }
                    }
                }

                // Every matching default value ends here, whether or not a command ran: the prompt
                // is confirmed with an empty string, and true tells the WebView not to show a
                // dialog.
                handled = true;
                result.confirm("");
                break;
            }
        }

        return handled;
    }
}
