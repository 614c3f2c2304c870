/*
 * Launches urls in the form that Intent.parseUri reads with URI_INTENT_SCHEME. canHandle accepts a
 * url whose scheme matches a decoded string, ignoring case, until disable sets cancelled. handle
 * parses the url into an intent, clears any explicit component and adds the browsable category to
 * the intent and its selector, then starts it through IntentUtils.startIntent. If that start
 * fails, a fallback url read from a string extra is opened with a view intent. If there is no
 * fallback, a failure result is returned.
 */
package com.fyber.inneractive.sdk.click;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.StringDecoder;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.net.URISyntaxException;
import java.util.List;

public final class IntentUrlHandler extends ClickHandler {

    public boolean cancelled;

    public IntentUrlHandler() {
        this.cancelled = false;
    }

    /**
     * Reports the click to the ad-safety tracker and starts the activity.
     */
    public static void safedkStartActivity(Context context, Intent intent) {
        Logger.d(StringDecoder.decode(241));
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, StringDecoder.decode(1694));
        context.startActivity(intent);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean canHandle(Uri url, ClickProcessor clicks) {
        String scheme = url.getScheme();
        // The scheme test runs before the cancelled test; both must hold.
        return StringDecoder.decode(1238).equalsIgnoreCase(scheme) && !cancelled;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public ClickResult handle(Context context, Uri url, List<ClickEvent> events) {
        String type = StringDecoder.decode(19940);

        // Rechecking here makes a call after disable, or with another scheme, return null.
        if (canHandle(url, null)) {
            Intent intent;
            try {
                // A syntax error yields a FAILED result at once, and no fallback is tried.
                intent = Intent.parseUri(url.toString(), Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                IAlog.log(StringDecoder.decode(19944), e.getLocalizedMessage());
                if (events != null)
                    events.add(new ClickEvent(url.toString(), false, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION, null));
                return new ClickResult(url.toString(), ClickOutcome.FAILED, type, e);
            }

            // Clearing the component and requiring CATEGORY_BROWSABLE on the intent and on its
            // selector limits the launch to browsable activities and stops the url from naming a
            // specific component.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            Intent selector = intent.getSelector();
            if (selector != null) {
                selector.addCategory(Intent.CATEGORY_BROWSABLE);
                selector.setComponent(null);
            }

            String tag = StringDecoder.decode(2457);
            // A false return from startIntent, or cancellation, leads to the fallback branch.
            if (!cancelled && IntentUtils.startIntent(context, intent)) {
                IAlog.d(tag, StringDecoder.decode(18040), url.toString());
                if (events != null)
                    events.add(new ClickEvent(url.toString(), true, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION, null));
                return new ClickResult(url.toString(), resolveType(url, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION), type, null);
            } else {
                String fallbackUrl = intent.getStringExtra(StringDecoder.decode(15356));
                if (!cancelled && !TextUtils.isEmpty(fallbackUrl)) {
                    try {
                        intent = new Intent(StringDecoder.decode(228), Uri.parse(fallbackUrl));
                        if (!(context instanceof Activity)) {
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        }
                        safedkStartActivity(context, intent);
                        IAlog.d(tag, StringDecoder.decode(19941), fallbackUrl);
                        if (events != null) {
                            // Two events are filed: the original url as an unsuccessful deep link,
                            // and the fallback url as a successful external open.
                            events.add(new ClickEvent(url.toString(), false, ClickOutcome.DEEP_LINK, null));
                            events.add(new ClickEvent(fallbackUrl, true, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION, null));
                        }
                        return new ClickResult(url.toString(), resolveType(url, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION), type, null);
                    } catch (Throwable t) {
                        IAlog.d(tag, StringDecoder.decode(19942), fallbackUrl);
                        // A failed fallback start returns null with no event, so ClickProcessor
                        // offers the same url to the next handlers in its list.
                        return null;
                    }
                }

                // Reached with no fallback url, or when cancelled; the failure is reported for the
                // original url.
                String msg = StringDecoder.decode(19943);
                if (events != null) {
                    events.add(new ClickEvent(url.toString(), false, ClickOutcome.OPEN_IN_EXTERNAL_APPLICATION, msg));
                }
                return ClickProcessor.failure(url.toString(), type, msg);
            }
        }

        // Only reached when the recheck above fails.
        return null;
    }

    @Override
    public void disable() {
        cancelled = true;
    }
}
