/*
 * Decides how a tapped offer is opened. resolveRedirectUrl builds the click URL from the offer's
 * pageUrl and stores a ClickDetail in ClickResultStore. For some offer states it also follows HTTP
 * redirects, caching the final target in cachedRedirect for the config's ttl. onOfferClick then
 * routes a URL by offer.state to a deep link, an external open through DeepLinkHandler, the
 * callback's web view or WebLandPageActivity. Within this class clickInfo is set only by
 * resolveRedirectUrl, so onOfferClick and processClick see click data only after that method has
 * run.
 */
package com.belrenor.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.StringDecoder;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;
import com.safedk.android.utils.Logger;
import com.belrenor.browser.DeepLinkHandler;
import com.belrenor.stats.ClickData;
import com.belrenor.stats.ClickDetail;
import com.belrenor.core.SdkCore;
import com.belrenor.device2.ConfigKeys;
import com.belrenor.device2.DeviceUtils2;
import com.belrenor.actions.AdEvents2;
import com.belrenor.event.ClickResultStore;
import com.belrenor.event.TrackCallback;
import com.belrenor.params.AdParams2;
import com.belrenor.urlhandler.TrackingMacros;
import com.belrenor.urlhandler.UrlLauncher;
import com.belrenor.cache.EventLogger;
import com.belrenor.notice.MessageItem;
import com.belrenor.adextra.AdConfig2;
import com.belrenor.adextra.AdData;
import com.belrenor.adextra.AdSettings2;
import com.belrenor.adextra.BaseAdData;
import com.belrenor.adinfo.AdRequestInfo;
import com.belrenor.sdk.api.IOfferClickHandler;
import com.belrenor.sdk.basead.ui.web.WebLandPageActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public final class OfferClickHandler extends BaseClickHandler {
    /**
     * Stays null until resolveRedirectUrl copies loader.clickData into it.
     */
    public ClickData clickInfo = null;
    /**
     * When set, it gets the first chance at a click whose targetSlot is 1.
     */
    public ClickTask clickTask;
    /**
     * Last resolved redirect target with its ttl, shared by the state 1 and state 4 paths of
     * resolveRedirectUrl.
     */
    public RedirectCache cachedRedirect;
    /**
     * In state 1, makes previewUrl (or a still-fresh cached URL) win over a newly fetched
     * redirect. The fetch still runs and refreshes the cache.
     */
    public boolean skipRedirect;

    /**
     * skipRedirect stays false when offer or adConfig is null, or when the offer is neither AdData
     * nor MessageItem.
     */
    public OfferClickHandler(ClickHost host) {
        super(host);
        if (offer != null && adConfig != null) {
            AdSettings2 ad = adConfig.extraInfo;

            if (offer instanceof AdData) {
                skipRedirect = ad instanceof AdConfig2
                        && ((AdConfig2) ad).mediaType == 1;
            } else if (offer instanceof MessageItem) {
                skipRedirect = ((MessageItem) offer).displayOrder == 1;
            }
        }
    }

    // Logs the launch and starts the activity unless the intent is missing
    public static void startActivitySafely(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Needs adConfig.extraInfo. Readers compare elapsed milliseconds with ttl: with timestamp 1000
     * and ttl 500, a read at 1400 (400 elapsed) reuses the entry, while a read at 1600 fetches
     * again.
     */
    public final synchronized RedirectCache newCacheEntry(String url) {
        RedirectCache rc = new RedirectCache();
        rc.url = url;
        rc.ttl = adConfig.extraInfo.ttl;
        rc.timestamp = System.currentTimeMillis();
        return rc;
    }

    /**
     * targetSlot 2 counts as handled without opening anything.
     */
    public final ClickOutcome onOfferClick(int targetSlot, String url) {
        if (targetSlot == 2) {
            return new ClickOutcome(true);
        } else if (targetSlot == 1 && clickTask != null) {
            ClickOutcome co = clickTask.execute();
            if (co.handled) {
                return co;
            }

            // An unhandled clickTask result is retried down the slot 3 path.
            targetSlot = 3;
        }

        if (!TextUtils.isEmpty(offer.titleText)
                || !TextUtils.isEmpty(offer.downloadUrl)) {
            // deeplinkCallback(false) fires only for slot 3, and only when the offer has titleText
            // or downloadUrl.
            if (callback != null && targetSlot == 3) {
                callback.deeplinkCallback(false);
            }
        }

        // The deep link is tried only in state 4. A null from processClick means fall through to
        // the URL routes below.
        if (!TextUtils.isEmpty(offer.deepLinkUrl) && offer.state == 4) {
            ClickOutcome cr = processClick(clickInfo);
            if (cr != null) {
                return cr;
            }
        }

        // For state 4 with playback data, a fetchable click takes its track from the SDK handlers
        // when they are enabled and otherwise keeps it. A non-fetchable click is set to 3.
        if (clickInfo != null && clickInfo.playback != null && offer.state == 4) {
            if (clickInfo.canFetch) {
                boolean serviceDirect = false;

                SdkCore sdkCore = SdkCore.getInstance();
                AdParams2 handlers = sdkCore.getHandlers();
                if (handlers != null) {
                    serviceDirect = handlers.isEnabled();
                }
                clickInfo.playback.selectedTrack = serviceDirect
                        ? handlers.checkDataFetchType(offer, adConfig)
                        : clickInfo.playback.selectedTrack;
            } else {
                clickInfo.playback.selectedTrack = 3;
            }
        }
        if (loader != null) {
            loader.reset();
        }

        // An empty argument falls back to the offer's previewUrl.
        if (TextUtils.isEmpty(url)) {
            url = offer.previewUrl;
        }

        // With no URL at all the UI is closed and the click is reported unhandled.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.clickEndUI();
            }
            return new ClickOutcome(false);
        }

        // When the URL matches a prefix from extraInfo, the click is logged as ad action 3 and
        // reported unhandled without opening anything. The check is skipped when adConfig is null.
        if (adConfig != null && UrlLauncher.matchesAllowedPrefix(url, adConfig.extraInfo)) {
            Log.d(StringDecoder.decode(24461), StringDecoder.decode(44251));
            EventLogger.logAdAction(3, adConfig, offer);
            if (callback != null) {
                callback.clickEndUI();
            }
            return new ClickOutcome(false);
        }

        ClickOutcome cr;

        // Extra keys for WebLandPageActivity intents, the same set openLandingPage uses.
        final String KEY_OFFER = StringDecoder.decode(24070),
                KEY_REQUEST = StringDecoder.decode(24071),
                KEY_URL = StringDecoder.decode(24072),
                KEY_POS = StringDecoder.decode(24073),
                KEY_INAPP = StringDecoder.decode(24074),
                KEY_HANDLER = StringDecoder.decode(24075),
                KEY_BY_CLICK = StringDecoder.decode(44252);

        switch (offer.state) {
            case 1:
                cr = new ClickOutcome(true);

                // isPrefixZ is true when the URL lacks the prefix that resolveRedirectUrl and
                // followRedirects also test.
                boolean isPrefixZ = url != null && !url.startsWith(StringDecoder.decode(4476));

                // The fallback open runs only when handleAdClick returns a nonzero statusCode and
                // the URL carries that prefix. The click counts as handled either way.
                if (UrlLauncher.handleAdClick(context, adConfig, offer, url).statusCode != 0 && !isPrefixZ) {
                    int mode = adConfig.extraInfo.mode;
                    // This reduces to mode != 2. Modes 0 and 1 open externally, and only mode 2
                    // starts WebLandPageActivity.
                    if (mode == 0 || mode != 2) {
                        DeepLinkHandler.open(url);
                    } else {
                        BaseAdData baseAdData = offer;
                        AdRequestInfo adRequestInfo = adConfig;
                        IOfferClickHandler offerClickHandler = clickHandler;
                        Context context = this.context;

                        Intent intent = new Intent();
                        intent.setClass(context, WebLandPageActivity.class);
                        intent.putExtra(KEY_OFFER, baseAdData);
                        intent.putExtra(KEY_REQUEST, adRequestInfo);
                        intent.putExtra(KEY_URL, url);
                        intent.putExtra(KEY_POS, -1);
                        intent.putExtra(KEY_INAPP, true);
                        intent.putExtra(KEY_BY_CLICK, true);
                        if (offerClickHandler != null) {
                            intent.putExtra(KEY_HANDLER, offerClickHandler);
                        }
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivitySafely(context, intent);
                    }

                }
                break;
            case 2:
                // Slot 4 skips the external open and falls into the web view handling of case 3.
                if (targetSlot != 4) {
                    DeepLinkHandler.open(url);
                    cr = new ClickOutcome(true);
                    break;
                }
                // falls through to the web view handling
            case 3:
                // The landing activity starts only when the callback declines to show the URL
                // itself. With a null callback nothing starts here, yet the click is still
                // reported handled.
                if (callback != null && !callback.openInternalWebView(url, clickHandler)) {
                    // inApp is false for slots 4 and 5, so the landing page is told it was not
                    // opened in-app.
                    boolean inApp = targetSlot != 4 && targetSlot != 5;
                    Context context = this.context;

                    Intent intent = new Intent();
                    intent.setClass(context, WebLandPageActivity.class);
                    intent.putExtra(KEY_OFFER, offer);
                    intent.putExtra(KEY_REQUEST, adConfig);
                    intent.putExtra(KEY_URL, url);
                    intent.putExtra(KEY_POS, -1);
                    intent.putExtra(KEY_INAPP, inApp);
                    intent.putExtra(KEY_BY_CLICK, true);
                    if (clickHandler != null) {
                        intent.putExtra(KEY_HANDLER, clickHandler);
                    }
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivitySafely(context, intent);
                }

                cr = new ClickOutcome(true);

                break;
            case 4:
                // A fetchable click goes through AdEvents2's tracked handling with the stored
                // ClickDetail. DeepLinkHandler opens the URL when that returns false or the click
                // is not fetchable.
                if (clickInfo != null && clickInfo.canFetch) {
                    if (!TextUtils.isEmpty(url)) {
                        if (!AdEvents2.handleTrackedClick(context, adConfig, offer, loadResult(), url, new TrackCallback())) {
                            DeepLinkHandler.open(url);
                        }
                    } else {
                        DeepLinkHandler.open(url);
                    }
                } else {
                    DeepLinkHandler.open(url);
                }

                cr = new ClickOutcome(true);

                break;
            case 6:
            // State 6 and any state not listed above use the mode-based landing page.
            default:
                cr = openLandingPage(url);

                break;
        }
        // Every switch branch ends here, so the click UI is closed once per routed click.
        if (callback != null) {
            callback.clickEndUI();
        }
        return cr;
    }

    /**
     * Requires adConfig and its extraInfo. Always returns handled, whichever way the URL is
     * opened.
     */
    public final ClickOutcome openLandingPage(String url) {
        int mode = adConfig.extraInfo.mode;
        if (mode == 0 || mode != 2) {
            DeepLinkHandler.open(url);
        } else {
            BaseAdData baseAdData = offer;
            AdRequestInfo adRequestInfo = adConfig;
            IOfferClickHandler offerClickHandler = clickHandler;
            Context context = this.context;

            final String KEY_OFFER = StringDecoder.decode(24070),
                    KEY_REQUEST = StringDecoder.decode(24071),
                    KEY_URL = StringDecoder.decode(24072),
                    KEY_POS = StringDecoder.decode(24073),
                    KEY_INAPP = StringDecoder.decode(24074),
                    KEY_HANDLER = StringDecoder.decode(24075),
                    KEY_BY_CLICK = StringDecoder.decode(44252);

            Intent intent = new Intent();
            intent.setClass(context, WebLandPageActivity.class);
            intent.putExtra(KEY_OFFER, baseAdData);
            intent.putExtra(KEY_REQUEST, adRequestInfo);
            intent.putExtra(KEY_URL, url);
            intent.putExtra(KEY_POS, -1);
            intent.putExtra(KEY_INAPP, true);
            intent.putExtra(KEY_BY_CLICK, true);
            if (offerClickHandler != null) {
                intent.putExtra(KEY_HANDLER, offerClickHandler);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivitySafely(context, intent);
        }

        return new ClickOutcome(true);
    }

    /**
     * Starts the click UI, expands the page URL with click data and the current time, and returns
     * the URL to open. A return of "" is possible, and onOfferClick then falls back to previewUrl.
     */
    public final String resolveRedirectUrl() {
        if (callback != null) {
            callback.clickStartUI();
            callback.clickCallback();
        }

        if (loader != null) {
            clickInfo = loader.clickData;
        }
        String originUrl = offer.pageUrl != null ? offer.pageUrl : "";
        String placeholder = StringDecoder.decode(44253);
        String requestId = adConfig.requestId != null ? adConfig.requestId : "";
        // replaceAll reads the placeholder as a regular expression. A null requestId replaces it
        // with nothing.
        originUrl = originUrl.replaceAll(placeholder, requestId);

        String url = TrackingMacros.expandMacros(originUrl, clickInfo, System.currentTimeMillis(), offer, true, null);

        // With retries 42 in state 4 the stored detail starts with an empty url, so the state 4
        // branch below asks the server for it.
        ClickDetail cr = offer != null && offer.retries == 42 && offer.state == 4
                ? new ClickDetail("", "") : new ClickDetail(url, "");
        // Stored before any network work, so loadResult has a result under this key even if the
        // fetches fail.
        ClickResultStore.getInstance().results.put(offer.getOrientation() + offer.title, cr);
        String redirectUrl = "";

        switch (offer.state) {
            case 1:
                // State 1 URLs without the prefix are used as expanded, with no network call.
                if (!url.startsWith(StringDecoder.decode(4476))) {
                    return url;
                }

                // A cached redirect is reused while it is within its time-to-live
                boolean needFetch = true;
                if (this.cachedRedirect != null) {
                    long timeDiff = System.currentTimeMillis() - this.cachedRedirect.timestamp;
                    if (timeDiff <= this.cachedRedirect.ttl) {
                        needFetch = false;
                    }
                }

                if (skipRedirect) {
                    redirectUrl = this.offer.previewUrl;
                    if (!needFetch) {
                        redirectUrl = this.cachedRedirect.url;
                    }
                }

                if (needFetch) {
                    String rd = followRedirects(url);
                    if (TextUtils.isEmpty(redirectUrl)) {
                        redirectUrl = rd;
                    }

                    if (!TextUtils.isEmpty(rd)) {
                        this.cachedRedirect = newCacheEntry(rd);
                    }
                } else if (TextUtils.isEmpty(redirectUrl)) {
                    redirectUrl = this.cachedRedirect.url;
                }

                // When neither the preview, the cache nor the fetch gives a URL, the expanded
                // click URL is returned.
                if (TextUtils.isEmpty(redirectUrl)) {
                    redirectUrl = cr.url;
                }

                return redirectUrl;

            case 4:
                redirectUrl = cr.url;
                // Server lookup: one request with redirects off and a 30 second connect timeout.
                // On 200 the body lines are joined without separators and parsed as JSON. Two
                // fields of a nested object become the detail's url and extra. A missing nested
                // object throws into the catch below.
                if (offer.retries == 42 && TextUtils.isEmpty(redirectUrl)) {
                    ClickDetail parseResult = null;
                    HttpURLConnection connection = null;

                    try {
                        URL urlObj = new URL(url);
                        connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
                        connection.setRequestMethod(StringDecoder.decode(273));
                        connection.setInstanceFollowRedirects(false);
                        connection.setConnectTimeout(30000);
                        connection.connect();

                        int httpCode = connection.getResponseCode();
                        if (httpCode == HttpURLConnection.HTTP_OK) {
                            InputStream inputStream = connection.getInputStream();
                            InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                            BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                            StringBuilder builder = new StringBuilder();
                            String str;
                            while ((str = bufferedReader.readLine()) != null) {
                                builder.append(str);
                            }

                            JSONObject jsonObject = new JSONObject(builder.toString());
                            JSONObject dataObject = jsonObject.optJSONObject(StringDecoder.decode(184));

                            String urlValue = dataObject.optString(StringDecoder.decode(44254));
                            String extraValue = dataObject.optString(StringDecoder.decode(44255));

                            parseResult = new ClickDetail(urlValue, extraValue);

                            bufferedReader.close();
                            inputStreamReader.close();
                            if (inputStream != null) {
                                inputStream.close();
                            }
                        } else {
                            // Non-200 responses are logged with the status code and leave cr
                            // unchanged.
                            EventLogger.logAdDetail(adConfig, offer, offer.pageUrl, url, "" + httpCode, "");
                        }
                    } catch (Exception expt) {
                        EventLogger.logAdDetail(adConfig, offer, offer.pageUrl, url, "", expt.getMessage());

                    } finally {
                        if (connection != null) {
                            connection.disconnect();
                        }
                    }

                    // cr is the object already in the store, so filling it here also updates the
                    // stored result.
                    if (parseResult != null) {
                        cr.url = parseResult.url;
                        cr.extra = parseResult.extra;
                    }
                }

                // A fresh cached redirect is reused. Otherwise redirects are followed from cr.url,
                // and an empty cr.url makes followRedirects fail and return "".
                boolean isCache = false;
                redirectUrl = "";
                if (this.cachedRedirect != null) {
                    long timeDiff = System.currentTimeMillis() - this.cachedRedirect.timestamp;
                    if (timeDiff <= this.cachedRedirect.ttl) {
                        isCache = true;
                        redirectUrl = this.cachedRedirect.url;
                    }
                }

                if (!isCache) {
                    redirectUrl = followRedirects(cr.url);
                    if (!TextUtils.isEmpty(redirectUrl)) {
                        synchronized (this) {
                            this.cachedRedirect = newCacheEntry(redirectUrl);
                        }
                    }
                }

                ClickResultStore.getInstance().results.put(this.offer.getOrientation() + this.offer.title, cr);

                // An empty redirect falls back to cr.url. A non-empty one marks clickInfo
                // fetchable, which onOfferClick reads in state 4.
                if (TextUtils.isEmpty(redirectUrl)) {
                    redirectUrl = cr.url;
                } else if (this.clickInfo != null) {
                    // A resolved redirect marks the click as fetchable when clickInfo has been
                    // set by a loader.
                    this.clickInfo.canFetch = true;
                }
                break;

            case 2:
            case 3:
                redirectUrl = "";
                // Only retries 42 offers with a downloadUrl follow redirects here. They copy one
                // query parameter of the final URL into cr.extra, which becomes null when the
                // parameter is absent or parsing throws.
                if (offer.retries == 42 && !TextUtils.isEmpty(offer.downloadUrl)) {
                    redirectUrl = followRedirects(url);

                    String extraValue = null;
                    try {
                        Uri uri = Uri.parse(redirectUrl);

                        extraValue = uri.getQueryParameter(StringDecoder.decode(44256));
                    } catch (Throwable ignored) {
                    }

                    cr.extra = extraValue;
                    ClickResultStore.getInstance().results.put(offer.getOrientation() + offer.title, cr);
                }

                if (TextUtils.isEmpty(redirectUrl)) {
                    redirectUrl = cr.url;
                }
                break;

            default:
                redirectUrl = cr.url;
                break;
        }

        return redirectUrl;
    }

    /**
     * Makes up to 10 requests with automatic redirects off. For 301, 302 and 307 it reads the
     * target from a response header and follows it only while the target starts with the prefix,
     * is not a market host and lacks the ConfigKeys.keySeven marker. Any other target is returned.
     * For example, A redirects to prefixed B, which redirects to a market URL: that URL is
     * returned after two requests.
     */
    public final String followRedirects(String url) {
        int maxAttempts = 10;
        int currentAttempt = 0;
        String redirectUrl = url;

        while (true) {
            if (currentAttempt >= maxAttempts) {
                break;
            }
            HttpURLConnection connection = null;

            try {
                URL urlObj = new URL(redirectUrl);
                connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(urlObj.openConnection());
                connection.setRequestMethod(StringDecoder.decode(273));
                connection.setInstanceFollowRedirects(false);
                // The user agent header is sent only when extraInfo allows it for event type 9.
                if (adConfig.extraInfo != null) {
                    if (AdEvents2.shouldSendUserAgent(adConfig.extraInfo, 9)) {
                        String userAgent = DeviceUtils2.buildDefaultUserAgent();
                        if (!TextUtils.isEmpty(userAgent)) {
                            connection.addRequestProperty(StringDecoder.decode(705), userAgent);
                        }
                    }
                }
                connection.setConnectTimeout(30000);
                connection.connect();

                int httpCode = connection.getResponseCode();

                boolean isRedirection = false;
                if (httpCode == HttpURLConnection.HTTP_MOVED_TEMP || httpCode == HttpURLConnection.HTTP_MOVED_PERM || httpCode == 307) {
                    redirectUrl = connection.getHeaderField(StringDecoder.decode(1016));
                    boolean isMarketUrl = UrlLauncher.isMarketHost(redirectUrl);
                    if (!isMarketUrl
                            && !redirectUrl.contains(StringDecoder.decode(475)
                            + ConfigKeys.keySeven) && redirectUrl.startsWith(StringDecoder.decode(4476))) {
                        // Intermediate hop: follow it on the next attempt
                        connection.disconnect();
                        continue;
                    } else {
                        isRedirection = true;
                    }
                }
                // A 200 returns the URL that was just requested, which is the last hop reached.
                if (isRedirection || httpCode == HttpURLConnection.HTTP_OK) {
                    return redirectUrl;
                }

                // Other status codes and any exception are logged against the starting URL, and ""
                // is returned.
                EventLogger.logAdDetail(adConfig, offer, url, redirectUrl, "" + httpCode, "");
                return "";
            } catch (Exception exception) {
                EventLogger.logAdDetail(adConfig, offer, url, redirectUrl, "", exception.getMessage());
                return "";
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
                // Runs in finally, so redirect hops taken through continue also count toward the
                // limit of 10.
                currentAttempt++;
            }
        }
        // Reached only after 10 prefixed redirects in a row.
        return "";
    }
}
