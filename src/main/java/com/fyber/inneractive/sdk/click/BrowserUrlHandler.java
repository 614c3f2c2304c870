/*
 * Opens a clicked url with a generic view intent, falls back to the openInChrome helper when no
 * activity resolves it, and falls back to the in-app browser activity on other start failures.
 * canHandle accepts a url when any of these holds: its scheme or the stored url matches a decoded
 * protocol string, forceInternal is set, or the url contains a decoded marker. handle first
 * unwraps an internal redirect url carried in a query parameter, then opens it. The cancelled
 * flag, set only by disable, makes canHandle refuse and makes handle return a failure. When a list
 * is given, handle appends one ClickEvent to it and returns a ClickResult.
 */
package com.fyber.inneractive.sdk.click;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.activities.InneractiveInternalBrowserActivity;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.fyber.inneractive.sdk.util.OpenError;
import com.fyber.inneractive.sdk.util.OpenPolicy;
import com.fyber.inneractive.sdk.util.OpenResult;
import com.fyber.inneractive.sdk.util.OpenStatus;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

public final class BrowserUrlHandler extends ClickHandler {

    /**
     * Compared case-insensitively with the decoded protocol string in canHandle; ClickProcessor
     * passes null here, and equalsIgnoreCase on null is false, so that test never matches there.
     */
    public final String url;
    /**
     * Set by disable() and never reset in this class; once true, canHandle returns false and
     * handle returns a failure without opening anything.
     */
    public boolean cancelled;
    /**
     * When true, canHandle accepts every url while the handler is not cancelled.
     */
    public final boolean forceInternal;

    public BrowserUrlHandler(boolean force, String originalUrl) {
        this.cancelled = false;
        this.url = originalUrl;
        this.forceInternal = force;
    }

    /**
     * Reports the click to the ad-safety tracker and starts the activity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        // A null intent is ignored. Exceptions from startActivity are not caught here, so they
        // reach the caller, and handle picks its fallback from the exception type.
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, StringDecoder.decode(1694));
        context.startActivity(intent);
    }

    @Override
    public boolean canHandle(Uri url, ClickProcessor clicks) {
        if (!cancelled) {

            String scheme = url.getScheme();
            String protocol = StringDecoder.decode(9473);
            // Any one of the four tests is enough; the last one looks for a decoded substring
            // anywhere in the full url text, not only in the scheme.
            if (protocol.equalsIgnoreCase(scheme) ||
                    protocol.equalsIgnoreCase(this.url) ||
                    forceInternal ||
                    url.toString().contains(StringDecoder.decode(9475))
            ) {
                return true;
            }
        }
        return false;
    }

    @Override
    public ClickResult handle(Context context, Uri url, List<ClickEvent> events) {
        OpenPolicy policy = OpenPolicy.OPEN_EVERYTHING;

        String stringUrl = url.toString();
        // The string is parsed again to read scheme, host and query. An empty string skips
        // unwrapping, and stringUrl stays empty for the intent below.
        if (!TextUtils.isEmpty(stringUrl)) {
            Uri _url = Uri.parse(stringUrl);

            // When the scheme and host match, the url to open is taken from a query parameter
            String finalInternalRedirect = null;
            String scheme = _url.getScheme();
            String host = _url.getHost();
            if (scheme != null &&
                scheme.equals(StringDecoder.decode(9473)) &&
                    host != null &&
                    host.equals(StringDecoder.decode(9474))) {
                finalInternalRedirect = _url.getQueryParameter(StringDecoder.decode(97));
            }

            // When the parameter is present, both stringUrl and url switch to its value, so the
            // intent, the event and the returned result all describe the redirect target and not
            // the wrapping url.
            if (finalInternalRedirect != null) {
                stringUrl = finalInternalRedirect;

                try {
                    url = Uri.parse(stringUrl);
                } catch (Exception e) {
                    IAlog.log(StringDecoder.decode(19945), stringUrl);
                    url = null;
                }
            }
        }

        // Cancellation is checked after unwrapping, so the failure reports the unwrapped url.
        if (cancelled) {
            String errorCode = StringDecoder.decode(19946);
            return ClickProcessor.failure(url.toString(), null, errorCode);
        }

        OpenResult openResult;
        try {
            IAlog.log(StringDecoder.decode(19947), stringUrl);
            try {
                Intent intent = new Intent(StringDecoder.decode(228), Uri.parse(stringUrl));
                // A non-Activity context needs FLAG_ACTIVITY_NEW_TASK to start an activity;
                // Android throws without it.
                if (!(context instanceof Activity)) {
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                safedkStartActivity(context, intent);
                openResult = new OpenResult(OpenStatus.OPEN_IN_EXTERNAL_BROWSER, null);
            } catch (ActivityNotFoundException e) {
                // No external activity handles the view intent, so the url is tried through the
                // openInChrome helper; a false return becomes a FAILED status with an error.
                if (IntentUtils.openInChrome(context, stringUrl)) {
                    openResult = new OpenResult(OpenStatus.OPENED_USING_CHROME_NAVIGATE, null);
                } else {
                    openResult = new OpenResult(OpenStatus.FAILED, new OpenError(StringDecoder.decode(19950)));
                }
            } catch (Throwable e) {
                // Any other throwable from the start leads to the in-app browser, unless the url
                // is excluded from it or is specially encoded, in which case the open fails.
                if ((IntentUtils.isInternalBrowserExcluded(stringUrl)) || (IntentUtils.isSpecialEncodedUrl(stringUrl)) || policy == OpenPolicy.DO_NOT_OPEN_IN_INTERNAL_BROWSER) {
                    openResult = new OpenResult(OpenStatus.FAILED, new OpenError(StringDecoder.decode(19949)));
                } else {
                    Intent intent = new Intent(context, InneractiveInternalBrowserActivity.class);
                    intent.putExtra(StringDecoder.decode(19948), stringUrl);
                    // The second extra is put with a null value, whereas
                    // ClickProcessor.openInBrowser passes the referrer under the same key.
                    intent.putExtra(StringDecoder.decode(9408), (String) null);
                    if (!(context instanceof Activity)) {
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    safedkStartActivity(context, intent);
                    openResult = new OpenResult(OpenStatus.OPENED_IN_INTERNAL_BROWSER, null);
                }
            }
        } catch (Throwable e) {
            // Reached when a fallback itself throws, for example when starting the in-app browser
            // fails; the throwable becomes the FAILED status's error.
            IAlog.log(StringDecoder.decode(19951), stringUrl);
            openResult = new OpenResult(OpenStatus.FAILED, e);
        }

        String tag = StringDecoder.decode(19952);
        // Notify
        if (events != null) {
            // A non-null error records a failed event with the error's text; otherwise the event
            // records the outcome resolveType picks, defaulting to external browser.
            if (openResult.error != null) {
                events.add(new ClickEvent(stringUrl, false, null, openResult.error.toString()));
            } else {
                ClickOutcome outcome = resolveType(url, ClickOutcome.OPENED_IN_EXTERNAL_BROWSER);
                events.add(new ClickEvent(stringUrl, true, outcome, null));
            }
        }

        // The outcome comes from resolveType with the external-browser default and does not read
        // openResult, so the open's own status is recorded only in the event above.
        return new ClickResult(url.toString(), resolveType(url, ClickOutcome.OPENED_IN_EXTERNAL_BROWSER), tag, null);
    }

    @Override
    public void disable() {
        cancelled = true;
    }
}
