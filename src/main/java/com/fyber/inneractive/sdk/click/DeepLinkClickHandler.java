/*
 * Handles deep-link URIs of one scheme by reading up to two control URLs, a primary and a
 * fallback, from query parameters, each with its own tracking URLs. Candidates are queued in a
 * PriorityQueue of PrioritizedUrl and tried in turn until one passes the intent resolution check.
 * That candidate's trackers then fire and a success result is returned, and every tried candidate
 * is recorded as a ClickEvent. With no candidates, or none that resolve, a failure from
 * ClickProcessor.failure is returned.
 */
package com.fyber.inneractive.sdk.click;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.SigL360;
import com.fyber.inneractive.sdk.network.TrackingUtils;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.fyber.inneractive.sdk.util.PrioritizedUrl;
import com.fyber.inneractive.sdk.util.UrlPriority;

import java.util.List;
import java.util.Locale;
import java.util.PriorityQueue;

public final class DeepLinkClickHandler extends ClickHandler {

    public boolean disabled = false;

    @Override
    public final boolean canHandle(Uri uri, ClickProcessor processor) {
        String scheme = uri.getScheme();
        // The comparison ignores case, and a null scheme never matches; after disable the result
        // is always false.
        return SigL360.d(19931)
                .equalsIgnoreCase(scheme) && !disabled;
    }

    @Override
    public final ClickResult handle(Context context, Uri uri, List<ClickEvent> redirects) {
        String detail;
        // canHandle is checked again with a null processor, so a disabled handler or a wrong
        // scheme returns null instead of a result.
        if (canHandle(uri, null)) {
            PriorityQueue<PrioritizedUrl> controlUrls = new PriorityQueue<>();

            String primaryUrl = uri.getQueryParameter(SigL360.d(19924));
            List<String> primaryTrackers = uri.getQueryParameters(SigL360.d(19925));
            Uri primaryControlUrl = null;

            UrlPriority priority = UrlPriority.Primary;
            try {
                // If parsing throws, no primary candidate is added; the same holds for the
                // fallback below.
                primaryControlUrl = Uri.parse(primaryUrl);
            } catch (Exception ignored) {
            }

            if (primaryControlUrl != null) {
                controlUrls.offer(new PrioritizedUrl(priority, primaryControlUrl, primaryTrackers));
            }

            String fallbackUrl = uri.getQueryParameter(SigL360.d(13821));
            List<String> fallbackTrackers = uri.getQueryParameters(SigL360.d(19926));
            Uri fallbackControlUrl = null;

            priority = UrlPriority.FallBack;
            try {
                fallbackControlUrl = Uri.parse(fallbackUrl);
            } catch (Exception ignored) {
            }

            if (fallbackControlUrl != null) {
                controlUrls.offer(new PrioritizedUrl(priority, fallbackControlUrl, fallbackTrackers));
            }

            detail = SigL360.d(19927);
            if (controlUrls.size() > 0) {
                Uri intentUri = null;
                // The loop ends at the first candidate that resolves, because intentUri stays
                // non-null. Unresolvable candidates are reset to null so the next one is polled.
                while ((controlUrls.peek() != null) && intentUri == null) {
                    PrioritizedUrl candidateUrl = controlUrls.poll();
                    intentUri = candidateUrl.uri;
                    String scheme = intentUri.getScheme();
                    ClickOutcome outcome = ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION;
                    // A scheme starting with this prefix counts as opening in the external
                    // browser, otherwise as an external application; resolveType may still turn
                    // either into OPEN_GOOGLE_STORE.
                    if (!TextUtils.isEmpty(scheme) && scheme.toLowerCase(Locale.US).startsWith(SigL360.d(4476))) {
                        // mark as opened in the external browser
                        outcome = ClickOutcome.OPENED_IN_EXTERNAL_BROWSER;
                    }
                    outcome = resolveType(intentUri, outcome);
                    // The resolution check decides both the ClickEvent's flag and whether the
                    // candidate is kept.
                    boolean canOpen = IntentUtils.canResolve(context, new Intent(SigL360.d(228),
                            intentUri));

                    String uriString = intentUri.toString();
                    if (redirects != null) {
                        redirects.add(new ClickEvent(uriString, canOpen, outcome, null));
                    }

                    if (canOpen) {
                        // trigger tracking
                        for (String tracker : (List<String>) candidateUrl.trackingUrls) {
                            if (!TextUtils.isEmpty(tracker)) {
                                IAlog.d(SigL360.d(2457), SigL360.d(19928), tracker);
                                TrackingUtils.track(tracker);
                            }
                        }
                    } else {
                        // unable to use anyway
                        intentUri = null;
                    }
                }

                if (intentUri != null) {
                    // The outcome is recomputed from the external-application default, so a
                    // browser-scheme candidate recorded as OPENED_IN_EXTERNAL_BROWSER is reported
                    // here as OPEN_IN_EXTERNAL_APPLICATION unless resolveType returns the store
                    // outcome. The result carries the original URI.
                    ClickOutcome outcome = resolveType(intentUri, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION);
                    return new ClickResult(uri.toString(), outcome, detail, null);
                } else {
                    String message = SigL360.d(19929);
                    return ClickProcessor.failure(uri.toString(), detail, message);
                }
            } else {
                // deep link without control urls
                String uriString = uri.toString();
                // The original URI is recorded as a DEEP_LINK event that was not opened, and a
                // failure is returned; nothing is launched.
                ClickOutcome outcome = ClickOutcome.DEEP_LINK;
                if (redirects != null) {
                    redirects.add(new ClickEvent(uriString, false, outcome, null));
                }
                String message = SigL360.d(19930);
                return ClickProcessor.failure(uri.toString(), detail, message);
            }
        }
        // Null signals that this handler did not apply.
        return null;
    }

    @Override
    public final void disable() {
        disabled = true;
    }
}
