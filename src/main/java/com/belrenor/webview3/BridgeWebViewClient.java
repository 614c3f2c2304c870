/*
 * Reports a bridge page's load outcome both to the page itself and to shared SDK state. Each
 * callback builds a JSON message holding sessionId and a status object (a number plus a text),
 * Base64-encodes it and runs it in the WindVaneWebView through loadUrl, provided the view exists
 * and is not destroyed. On success it also marks a key made from adUnitId, unitId and requestId as
 * cached in CacheStore.instance, sets the AdSession2 ready flag and reports through AdReporter; on
 * failure it clears the cache mark and ready flag. The pageFinished and readyStateReported flags
 * let onPageFinished and readyState each do their work at most once per client.
 */
package com.belrenor.webview3;

import android.text.TextUtils;
import android.util.Base64;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.expressad.atsignalcommon.windvane.WindVaneWebView;
import com.belrenor.filecache.CacheStore;
import com.belrenor.model2.Campaign3;
import com.belrenor.session.AdReporter;
import com.belrenor.session.AdSession2;
import com.belrenor.common.StoragePaths;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.web2.UrlUtils;
import com.belrenor.webview.BaseWebViewClient2;

import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public final class BridgeWebViewClient extends BaseWebViewClient2 {



    /**
     * The offer is read without a null check in onPageFinished and readyState, so it must be
     * non-null whenever those paths build their report key.
     */
    public final Campaign3 offer;
    public final boolean cacheEnabled;
    public final WindVaneWebView webView;
    public final String sessionId;
    public final String unitId;
    public final AdSession2 adSession;
    /**
     * Set at the end of the first onPageFinished call; any later call returns at once.
     */
    public boolean pageFinished;
    public final String requestId;
    /**
     * Set after the first readyState call, so the state reaches the page and CacheStore only once.
     */
    public boolean readyStateReported;
    public final String adUnitId;


    /**
     * Only stores arguments: the parameter named unitId goes into adUnitId and adType goes into
     * unitId, so every cache key starts with the value passed as unitId.
     */
    public BridgeWebViewClient(String sessionId, WindVaneWebView videoImpl,String requestId,final String unitId,  AdSession2 adSession,
                        Campaign3 campaign, boolean useCache ,final String adType) {

        this.webView = videoImpl;
        this.requestId = requestId;
        this.adUnitId = unitId;
        this.adSession = adSession;
        this.offer =campaign;
        this.sessionId = sessionId;
        this.cacheEnabled = useCache;
        this.unitId = adType;
    }


    @Override
	public final void onPageFinished(WebView view, String url) {
        if (pageFinished) {
            return;
        }
        // URLs containing the StringDecoder.decode(23305) text skip the page message, cache
        // marking and reporting, but still get the injected script and still set pageFinished.
        if (!url.contains(StringDecoder.decode(23305))) {
            // Reports the load result to the page's script bridge
            if (this.webView != null) {
                JSONObject message = new JSONObject();

                try {
                    message.put(StringDecoder.decode(745), this.sessionId);
                    JSONObject status = new JSONObject();
                    // Status code 1 goes out here with an empty text; onReceivedError sends 2 with
                    // its description, and readyState forwards whatever state it receives.
                    status.put(StringDecoder.decode(1335), 1);
                    status.put(StringDecoder.decode(210), "");
                    message.put(StringDecoder.decode(184), status);
                    // NO_WRAP keeps the encoded JSON on one line so it fits inside a single script
                    // string; getBytes uses the platform default charset.
                    String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                    WindVaneWebView target = this.webView;

                    // A JSON object always serializes to at least "{}", so the encoded text is
                    // never empty here; it is escaped for JavaScript and wrapped with prefix 58820
                    // and suffix 6401, while the error and ready-state paths use prefix 58822.
                    String script = TextUtils.isEmpty(encoded) ? StringDecoder.decode(58821)
                            : StringDecoder.decode(58820)+UrlUtils.escapeJs(encoded)+StringDecoder.decode(6401);

                    // Failures from loadUrl are printed and swallowed, so the cache and session
                    // updates below still run.
                    if (target != null && !target.isDestroyed()) {
                        try {
                            target.loadUrl(script);
                        } catch (Exception e) {
                            e.printStackTrace();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    String tag = StoragePaths.rootDir;
                }
            }

            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore registry  = CacheStore.instance;

            // Three parts joined by StringDecoder.decode(638): adUnitId, unitId and requestId.
            // onReceivedError and a non-1 readyState set the same key to false, so the last of
            // these callbacks decides the stored flag.
            String key = this.adUnitId+StringDecoder.decode(638)+unitId+StringDecoder.decode(638)+requestId;

            registry.markCached(key, true);
            AdSession2 session;
            if ((session = this.adSession) != null) {
                session.ready = true;
            }

            // Reuses the variable for a four-part report key: adUnitId, the offer's parseAll, its
            // primary query and requestId.
            key  = this.adUnitId+StringDecoder.decode(638)+offer.parseAll+StringDecoder.decode(638)+offer.getPrimaryQuery()+StringDecoder.decode(638)+requestId;

            // Offers with hasExtras are reported through reportExtended with code 94 and the
            // secondary query instead of this key.
            if(offer.hasExtras){
                AdReporter.reportExtended(94,offer.getSecondaryQuery(),this.adSession);
            }else{
                AdReporter.report(key,this.adSession,false,cacheEnabled);
            }
        }


        // Runs on the first call for every URL, including those skipped above, before pageFinished
        // is set.
        ScriptInjector2.loadEncodedScript(view);
        this.pageFinished = true;
    }

    /**
     * Checks neither flag, so an error arriving after a successful finish sets the cache entry and
     * session back to not ready; it sends status 2 but reports nothing through AdReporter.
     */
    @Override
	public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore registry  = CacheStore.instance;

        String key = this.adUnitId+StringDecoder.decode(638)+unitId+StringDecoder.decode(638)+requestId;

        registry.markCached(key, false);
        AdSession2 session;
        if ((session = this.adSession) != null) {
            session.ready = false;
        }

        if (this.webView != null) {
            JSONObject message = new JSONObject();

            try {
                message.put(StringDecoder.decode(745), this.sessionId);
                JSONObject status = new JSONObject();
                status.put(StringDecoder.decode(1335), 2);
                // If description is null, JSONObject.put removes the key, leaving the status with
                // only its code.
                status.put(StringDecoder.decode(210), description);
                message.put(StringDecoder.decode(184), status);
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                WindVaneWebView target = this.webView;

                String script = TextUtils.isEmpty(encoded) ? StringDecoder.decode(58823)
                        : StringDecoder.decode(58822)+UrlUtils.escapeJs(encoded)+StringDecoder.decode(6401);

                if (target != null && !target.isDestroyed()) {
                    try {
                        target.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                String tag = StoragePaths.rootDir;
            }
        }
    }

    @Override
	public final void readyState(WebView view, int state) {
        if (this.readyStateReported) {
            return;
        }
        if (this.webView != null) {
            JSONObject message = new JSONObject();

            try {
                message.put(StringDecoder.decode(745), this.sessionId);
                JSONObject status = new JSONObject();
                status.put(StringDecoder.decode(1335), state);
                status.put(StringDecoder.decode(210), "");
                message.put(StringDecoder.decode(184), status);
                String encoded = Base64.encodeToString(message.toString().getBytes(), Base64.NO_WRAP);
                WindVaneWebView target = this.webView;
                String script = TextUtils.isEmpty(encoded) ? StringDecoder.decode(58823)
                        : StringDecoder.decode(58822)+UrlUtils.escapeJs(encoded)+StringDecoder.decode(6401);

                if (target != null && !target.isDestroyed()) {
                    try {
                        target.loadUrl(script);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                String tag = StoragePaths.rootDir;
            }
        }

        // Built before the branch but used only when the state is 1.
        String key = this.adUnitId+StringDecoder.decode(638)+offer.parseAll+StringDecoder.decode(638)+offer.getPrimaryQuery()+StringDecoder.decode(638)+requestId;

        // State 1 means the page is ready
        if (state == 1) {

            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(this.adUnitId+StringDecoder.decode(638)+unitId+StringDecoder.decode(638)+requestId, true);
            if (this.adSession != null) {
                this.adSession.ready = true;
            }

            if(offer.hasExtras){
                AdReporter.report(key,this.adSession,false,cacheEnabled);
            }else{
                AdReporter.report(key,this.adSession,false,cacheEnabled);
            }

        } else {

            ConcurrentHashMap entries = CacheStore.entries;
            CacheStore.instance.markCached(this.adUnitId+StringDecoder.decode(638)+unitId+StringDecoder.decode(638)+requestId, false);
            if (this.adSession != null) {
                this.adSession.ready = false;
            }

        }

        // Set even when webView is null or the message failed, so any later readyState call is
        // ignored.
        this.readyStateReported = true;
    }
}
