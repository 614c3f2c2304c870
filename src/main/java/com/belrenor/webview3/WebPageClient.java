/*
 * Turns WebView events for one ad page into a loaded or error signal for the LoadListener, a cache
 * mark under placementId, unitId and requestId joined by a decoded separator, and the holder's
 * ready flag. A PageReleaseTask is posted for 5 seconds at construction, and a PageTimeoutTask for
 * 5 seconds when a page with a decoded marker in its URL finishes; if either runs, the page counts
 * as loaded. A finished page without the marker is loaded at once, while a marked page waits for
 * readyState. loaded lets only the first onPageFinished act, and errorReported lets only the first
 * readyState act.
 */
package com.belrenor.webview3;

import android.net.http.SslError;
import android.os.Handler;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;

import com.StringDecoder;
import com.belrenor.common.StoragePaths;
import com.belrenor.model2.Campaign3;
import com.belrenor.error.ApiError;
import com.belrenor.filecache.CacheStore;
import com.belrenor.web2.ScriptInjector2;
import com.belrenor.session.AdReporter;
import com.belrenor.session.AdSession2;
import com.belrenor.webview.BaseWebViewClient2;

import java.util.concurrent.ConcurrentHashMap;

import helper.text.TextAppender;

public final class WebPageClient extends BaseWebViewClient2 {
    public final String placementId;
    public final boolean interstitial;
    public final String requestId;
    public final Campaign3 ad;
    public final AdSession2 holder;
    public final PageTimeoutTask timeoutTask;
    public final LoadListener callback;
    public final PageReleaseTask releaseTask;
    public final boolean fullscreen;
    public final Handler handler;
    public final String unitId;
    /**
     * Set after the first onPageFinished; later finishes only cancel the release task.
     */
    public boolean loaded;
    /**
     * Set by the first readyState whatever its state, so later readyState calls only cancel the
     * timers.
     */
    public boolean errorReported;

    public WebPageClient(MessageHandler2 handler, boolean interstitial, boolean fullscreen, String unitId,
            LoadCallback3 callback, String requestId, String extraId, String placementId, AdSession2 holder,
            Campaign3 ad) {
        this.handler = handler;
        this.interstitial = interstitial;
        this.fullscreen = fullscreen;
        this.unitId = unitId;
        this.callback = callback;
        this.requestId = requestId;
        this.placementId = placementId;
        this.holder = holder;
        this.ad = ad;
        this.releaseTask = new PageReleaseTask(callback, holder, placementId, unitId, requestId, extraId);
        this.timeoutTask = new PageTimeoutTask(callback, holder, placementId, unitId, requestId, extraId);
        if (handler != null) {
            // Without a handler no timer is posted, so the page is reported only through WebView
            // callbacks.
            handler.postDelayed(this.releaseTask, 5000L);
        }

    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        if (this.handler != null) {
            PageReleaseTask release = this.releaseTask;
            if (release != null) {
                // Cancelled on every finish, so the 5 second fallback fires only if no page
                // finished in time.
                this.handler.removeCallbacks(release);
            }
        }

        if (!this.loaded) {
            if (url.contains(StringDecoder.decode(23305))) {
                // wait for the page to report its ready state
                if (this.handler != null) {
                    PageTimeoutTask timeout = this.timeoutTask;
                    if (timeout != null) {
                        // The page gets another 5 seconds to call readyState; if it does not, the
                        // timeout task treats it as loaded.
                        this.handler.postDelayed(this.timeoutTask, 5000L);
                    }
                }
            } else {
                ConcurrentHashMap entries = CacheStore.entries;
                CacheStore cacheStore = CacheStore.instance;
                String separator = StringDecoder.decode(638);
                cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId,
                        true);
                if (this.holder != null) {
                    this.holder.ready = true;
                }

                // Report code 287 for interstitial pages and 94 otherwise; ad.hasExtras picks the
                // extended or default report.
                if (this.interstitial) {
                    if (this.ad.hasExtras) {
                        AdReporter.reportExtended(287, this.ad.getSecondaryQuery(), this.holder);
                    } else {
                        AdReporter.reportDefault(287, this.ad.getSecondaryQuery(), this.holder);
                    }
                } else if (this.ad.hasExtras) {
                    AdReporter.reportExtended(94, this.ad.getSecondaryQuery(), this.holder);
                } else {
                    AdReporter.reportDefault(94, this.ad.getSecondaryQuery(), this.holder);
                }

                if (this.callback != null) {
                    this.callback.onLoaded();
                }
            }

            // The script is injected on the first finish of either kind, marker or not.
            ScriptInjector2.loadEncodedScript(view);
            this.loaded = true;
        }

    }

    /**
     * Neither loaded nor errorReported is set here, so a later onPageFinished or readyState can
     * still report the page.
     */
    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore cacheStore = CacheStore.instance;
        String separator = StringDecoder.decode(638);
        // An error marks the page key as not cached and clears holder.ready, undoing any earlier
        // success mark.
        cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId, false);
        if (this.handler != null) {
            if (this.timeoutTask != null) {
                this.handler.removeCallbacks(this.releaseTask);
            }

            PageTimeoutTask timeout = this.timeoutTask;
            if (timeout != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }
        }

        try {
            if (this.holder != null) {
                this.holder.ready = false;
            }

            if (this.callback != null) {
                StringBuilder message = new StringBuilder();
                message.append(errorCode);
                // The message is the WebView error code, a decoded separator and the description;
                // the ApiError uses code 880009 and the ad.
                message.append(StringDecoder.decode(892));
                message.append(description);
                ApiError error = WebViewLoader.buildError(880009, message.toString(), null, this.ad);
                this.callback.onError(error);
            }

        } catch (Exception e) {
            // Exceptions from building or delivering the error are swallowed.
            String rootDir = StoragePaths.rootDir;
        }
    }

    /**
     * Handled like a page error, with the message built from a decoded prefix and the SSL primary
     * error code, or only the prefix when error is null.
     */
    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler errorHandler, SslError error) {
        String prefix = StringDecoder.decode(31332);
        super.onReceivedSslError(view, errorHandler, error);
        (error == null ? "" : Integer.valueOf(error.getPrimaryError())).toString();
        ConcurrentHashMap entries = CacheStore.entries;
        CacheStore cacheStore = CacheStore.instance;
        String separator = StringDecoder.decode(638);
        cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId, false);
        if (this.handler != null) {
            if (this.timeoutTask != null) {
                this.handler.removeCallbacks(this.releaseTask);
            }

            PageTimeoutTask timeout = this.timeoutTask;
            if (timeout != null) {
                this.handler.removeCallbacks(this.timeoutTask);
            }
        }

        try {
            if (this.holder != null) {
                this.holder.ready = false;
            }

            if (this.callback != null) {
                StringBuilder message = new StringBuilder(prefix);
                Object primaryError;
                if (error != null) {
                    primaryError = error.getPrimaryError();
                } else {
                    primaryError = "";
                }

                message.append(primaryError);
                ApiError apiError = WebViewLoader.buildError(880009, message.toString(), null, this.ad);
                this.callback.onError(apiError);
            }
        } catch (Exception e) {
            String rootDir = StoragePaths.rootDir;
        }

    }

    /**
     * Called when the page reports its ready state; it cancels both timers before deciding.
     */
    @Override
    public final void readyState(WebView view, int state) {
        super.readyState(view, state);
        if (this.handler != null) {
            PageTimeoutTask timeout = this.timeoutTask;
            if (timeout != null) {
                this.handler.removeCallbacks(timeout);
            }
        }

        if (this.handler != null) {
            PageReleaseTask release = this.releaseTask;
            if (release != null) {
                this.handler.removeCallbacks(release);
            }
        }

        if (!this.errorReported) {
            // State 1 counts as loaded and follows the same steps as an unmarked finish, except
            // that fullscreen rather than ad.hasExtras picks the extended report.
            if (state == 1) {
                ConcurrentHashMap entries = CacheStore.entries;
                CacheStore cacheStore = CacheStore.instance;
                String separator = StringDecoder.decode(638);
                cacheStore.markCached(this.placementId + separator + this.unitId + separator + this.requestId,
                        true);
                if (this.holder != null) {
                    this.holder.ready = true;
                }

                if (this.interstitial) {
                    if (this.fullscreen) {
                        AdReporter.reportExtended(287, this.ad.getSecondaryQuery(), this.holder);
                    } else {
                        AdReporter.reportDefault(287, this.ad.getSecondaryQuery(), this.holder);
                    }
                } else if (this.fullscreen) {
                    AdReporter.reportExtended(94, this.ad.getSecondaryQuery(), this.holder);
                } else {
                    AdReporter.reportDefault(94, this.ad.getSecondaryQuery(), this.holder);
                }

                if (this.callback != null) {
                    this.callback.onLoaded();
                }
            } else if (this.callback != null) {
                ApiError error = WebViewLoader.buildError(880009,
                        TextAppender.concat(StringDecoder.decode(31323), state), null, this.ad);
                this.callback.onError(error);
            }

            this.errorReported = true;
        }
    }
}
