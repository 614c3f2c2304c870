/*
 * Turns a numeric callback code, plus an optional params map, into a decoded JavaScript callback
 * name and a JSON payload string, and passes both to WebViewLoader.loadPageAsync for the
 * WTWebView. Most codes set only a name. Others copy one or two values from params into a small
 * JSON object, and code 301 reports state taken from the view's adData. A code with no branch
 * leaves the name empty, and nothing is sent.
 */
package com.belrenor.webbridge4;

import android.text.TextUtils;

import com.StringDecoder;
import com.belrenor.actions.ViewSizeHelper;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.graphics.BitmapUtils2;
import com.belrenor.sdk.basead.webtemplet.WTWebView;
import com.belrenor.webview.WebViewLoader;

import java.util.Map;

import org.json.JSONObject;

public final class JsCallbackTask implements Runnable {
    public final WTWebView webView;
    public final int callbackCode;
    /**
     * Raw map whose values are looked up by decoded keys. It may be null; branches that read it
     * then send an empty payload, but they still fire the callback.
     */
    public final Map params;

    public JsCallbackTask(WTWebView webView, int callbackCode, Map params) {
        this.webView = webView;
        this.callbackCode = callbackCode;
        this.params = params;
    }

    @Override
    public final void run() {
        String callbackName = "";
        String payload = "";
        int code = this.callbackCode;
        // Code 101 takes the final else branch: a name with an empty payload.
        if (code != 101) {
            // Code 301 wraps innerJson under one outer key. If anything throws while the payload
            // is built, it is swallowed and payload stays "".
            if (code == 301) {
                callbackName = StringDecoder.decode(32685);
                try {
                    JSONObject json = new JSONObject();
                    JSONObject innerJson = new JSONObject();
                    String fallbackUrl = this.webView.adData.fallbackUrl;
                    if (!TextUtils.isEmpty(fallbackUrl)) {
                        BaseAdData baseAdData = this.webView.adData;
                        int loadProgress;
                        // Only loadProgress is read under the adData lock; the other fields are
                        // read without it.
                        synchronized (baseAdData) {
                            loadProgress = baseAdData.loadProgress;
                        }
                        // When both loadProgress and the play state are 0 or less, the two keys
                        // carry dimensions[0] and dimensions[1] of the image at the resolved
                        // fallbackUrl. Otherwise the same keys carry getLoadProgress() and
                        // getPlayState(). For example, progress 0 and play state 0 use the image
                        // dimensions, while progress 40 sends 40 and the current play state.
                        if (loadProgress <= 0 && this.webView.adData.getPlayState() <= 0) {
                            ViewSizeHelper.getInstance();
                            int[] dimensions = BitmapUtils2.getDimensions(ViewSizeHelper.resolve(1, fallbackUrl));
                            // A null dimensions array leaves both keys out, but the callback is
                            // still sent.
                            if (dimensions != null) {
                                innerJson.put(StringDecoder.decode(32686), dimensions[0]);
                                innerJson.put(StringDecoder.decode(32687), dimensions[1]);
                            }
                        } else {
                            innerJson.put(StringDecoder.decode(32686), this.webView.adData.getLoadProgress());
                            innerJson.put(StringDecoder.decode(32687), this.webView.adData.getPlayState());
                        }
                    }
                    if (!TextUtils.isEmpty(this.webView.adData.primaryUrl)) {
                        BaseAdData baseAdData2 = this.webView.adData;
                        int pageType = baseAdData2.pageType;
                        // pageType and templateType are included only when both are positive; for
                        // example, pageType 2 with templateType 0 adds neither.
                        if (pageType > 0 && baseAdData2.templateType > 0) {
                            innerJson.put(StringDecoder.decode(25062), pageType);
                            innerJson.put(StringDecoder.decode(25061), this.webView.adData.templateType);
                        }
                    }
                    // The outer object always contains innerJson, even when it is empty, so the
                    // payload is never "" unless an exception was thrown.
                    json.put(StringDecoder.decode(32688), innerJson);
                    payload = json.toString();
                } catch (Throwable e) {
                }
            } else if (code != 305) {
                // Code 107 sends a name only; code 108 takes the else branch further down, and
                // code 305 the one after it.
                if (code == 107) {
                    callbackName = StringDecoder.decode(32681);
                } else if (code != 108) {
                    switch (code) {
                        case 110:
                            callbackName = StringDecoder.decode(32679);
                            break;
                        case 111:
                            callbackName = StringDecoder.decode(32678);
                            break;
                        case 112:
                            callbackName = StringDecoder.decode(32677);
                            break;
                        case 113:
                            callbackName = StringDecoder.decode(32675);
                            if (this.params != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    // Each value is read under one decoded key and written under a
                                    // different one, so the JavaScript side sees renamed fields. A
                                    // null value leaves its field out.
                                    Object firstValue = this.params.get(StringDecoder.decode(8778));
                                    if (firstValue != null) {
                                        json.put(StringDecoder.decode(31958), firstValue);
                                    }
                                    Object secondValue = this.params.get(StringDecoder.decode(32676));
                                    if (secondValue != null) {
                                        json.put(StringDecoder.decode(31959), secondValue);
                                    }
                                    payload = json.toString();
                                } catch (Throwable e) {
                                }
                            }
                            break;
                        case 114:
                            callbackName = StringDecoder.decode(32674);
                            break;
                        case 115:
                            callbackName = StringDecoder.decode(32673);
                            break;
                        case 121:
                            callbackName = StringDecoder.decode(32671);
                            if (this.params != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    // Here the same decoded key is used both to read from params
                                    // and to write the JSON.
                                    Object value = this.params.get(StringDecoder.decode(32672));
                                    if (value != null) {
                                        json.put(StringDecoder.decode(32672), value);
                                    }
                                    payload = json.toString();
                                } catch (Throwable e) {
                                }
                            }
                            break;
                        case 122:
                            callbackName = StringDecoder.decode(32670);
                            break;
                        case 123:
                            callbackName = StringDecoder.decode(32668);
                            if (this.params != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    Object value = this.params.get(StringDecoder.decode(32669));
                                    if (value != null) {
                                        json.put(StringDecoder.decode(644), value);
                                    }
                                    payload = json.toString();
                                } catch (Throwable e) {
                                }
                            }
                            break;
                        case 124:
                            callbackName = StringDecoder.decode(32667);
                            break;
                        case 125:
                            callbackName = StringDecoder.decode(32666);
                            if (this.params != null) {
                                try {
                                    JSONObject json = new JSONObject();
                                    Object value = this.params.get(StringDecoder.decode(17859));
                                    if (value != null) {
                                        json.put(StringDecoder.decode(3537), value);
                                    }
                                    payload = json.toString();
                                } catch (Throwable e) {
                                }
                            }
                            break;
                        case 126:
                        case 127:
                        case 128:
                        case 131:
                            // Four codes share one callback name and differ only in the level. 126
                            // gives 1, 127 gives 2, and both 128 and 131 give 3. For example, code
                            // 127 sends a payload whose level field is 2.
                            callbackName = StringDecoder.decode(32665);
                            int level = 1;
                            if (code == 131) {
                                level = 3;
                            } else {
                                if (code != 126) {
                                    if (code == 127) {
                                        level = 2;
                                    } else if (code == 128) {
                                        level = 3;
                                    }
                                }
                            }
                            try {
                                JSONObject json = new JSONObject();
                                json.put(StringDecoder.decode(1265), level);
                                payload = json.toString();
                                // The break statements in both the try and the catch leave the
                                // switch, so these codes never fall through into 129.
                                break;
                            } catch (Throwable e) {
                                break;
                            }
                        case 129:
                        case 130:
                            callbackName = StringDecoder.decode(32664);
                            try {
                                JSONObject json = new JSONObject();
                                // Code 129 sends 1 and code 130 sends 2 under the same key.
                                json.put(StringDecoder.decode(2942), code == 129 ? 1 : 2);
                                payload = json.toString();
                                break;
                            } catch (Throwable e) {
                                break;
                            }
                        // Codes without a case, such as 109 or 116, leave callbackName empty, so
                        // the check below sends nothing.
                        default:
                            break;
                    }
                } else {
                    callbackName = StringDecoder.decode(32680);
                    if (this.params != null) {
                        try {
                            JSONObject json = new JSONObject();
                            Object value = this.params.get(StringDecoder.decode(16983));
                            if (value != null) {
                                json.put(StringDecoder.decode(256), value);
                            }
                            payload = json.toString();
                        } catch (Throwable e) {
                        }
                    }
                }
            } else {
                callbackName = StringDecoder.decode(32682);
                if (this.params != null) {
                    try {
                        JSONObject json = new JSONObject();
                        Object firstValue = this.params.get(StringDecoder.decode(32683));
                        if (firstValue != null) {
                            json.put(StringDecoder.decode(23470), firstValue);
                        }
                        Object secondValue = this.params.get(StringDecoder.decode(32684));
                        if (secondValue != null) {
                            json.put(StringDecoder.decode(23471), secondValue);
                        }
                        payload = json.toString();
                    } catch (Throwable e) {
                    }
                }
            }
        } else {
            callbackName = StringDecoder.decode(32689);
        }
        // An empty name is the only thing that suppresses the call; an empty payload is still sent
        // with a valid name.
        if (!TextUtils.isEmpty(callbackName)) {
            WebViewLoader.getInstance().loadPageAsync(this.webView, callbackName, payload);
        }
    }
}
