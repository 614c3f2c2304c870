/*
 * Coordinates the handling of one ad click. start stores the context, listener and start time,
 * then handleUrl offers the url to the handlers in list order; the first handler that accepts it
 * and returns a non-null result settles the click. When no handler produces a result, start
 * optionally URL-decodes the url and checks that it has one of two accepted schemes. It then runs
 * a UrlRequest on the shared executor, and that request's RedirectCallback2 later calls handleUrl
 * again or openInBrowser. Results are delivered through report, which copies the accumulated
 * events into the result, stamps the time elapsed since start and posts a ResultPoster to the UI
 * thread.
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
import com.fyber.inneractive.sdk.config.ConfigListeners;
import com.fyber.inneractive.sdk.config.IAConfigManager;
import com.fyber.inneractive.sdk.flow.ConfigService;
import com.fyber.inneractive.sdk.ignite.TapMode;
import com.fyber.inneractive.sdk.network.UrlRequest;
import com.fyber.inneractive.sdk.util.ClickStateTracker;
import com.fyber.inneractive.sdk.util.IAlog;
import com.fyber.inneractive.sdk.util.IntentUtils;
import com.fyber.inneractive.sdk.util.IoUtils;
import com.fyber.inneractive.sdk.util.UiThread;
import com.fyber.inneractive.sdk.web.WebAdView;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.utils.Logger;

import java.net.URLDecoder;
import java.util.ArrayList;

/**
 * A Generic url click processor.
 * The purpose of this class is to handle clicks of different types, and call the proper handler
 * based on the url.
 * <p>
 * Urls that no handler accepts directly are resolved through a UrlRequest that tracks their redirects.
 */
public final class ClickProcessor {

  /**
   * Set by start; while null, handleUrl calls no handler's handle, so no handler can produce a
   * result.
   */
  public Context context;
  public String url;
  public ClickListener listener;
  /**
   * Filled by handlers, by this class and by the redirect callback over the whole click, and never
   * cleared here; report copies all of it into each result.
   */
  public final ArrayList<ClickEvent> events;
  public final ArrayList<ClickHandler> handlers;
  /**
   * Remembers the first store opening reported through handleUrl.
   */
  public final ClickStateTracker clickState;

  public boolean isInline;
  /**
   * Read by openInBrowser: when false, it reports a failure instead of launching the in-app
   * browser.
   */
  public boolean openInInternalBrowser = true;
  /**
   * Read once from a feature flag at construction, defaulting to false; start uses it to choose
   * whether ordinary urls or only specially encoded urls are URL-decoded.
   */
  public final boolean useUrlDecoding;

  public UrlRequest request;

  /**
   * RedirectCallback2 ignores its response once this is true; volatile makes a write from one
   * thread visible on the others.
   */
  public volatile boolean finished = false;
  /**
   * Set by start; report subtracts it, so a report made before start measures from the epoch.
   */
  public long startTime = 0;

  public WebAdView webView;

  public TapMode ignite;

  /**
   * Create a new ClickProcessor instance
   *
   */
  public ClickProcessor(boolean openInInternalBrowser, ConfigService configService) {
    this.openInInternalBrowser = openInInternalBrowser;
    this.handlers = new ArrayList<ClickHandler>();
    // Order matters because handleUrl stops at the first non-null result: deep link, intent
    // scheme, browser, then ExternalAppHandler, which accepts any url while not cancelled.
    this.handlers.add(new DeepLinkClickHandler());
    this.handlers.add(new IntentUrlHandler());
    this.handlers.add(new BrowserUrlHandler(false, null));
    this.handlers.add(new ExternalAppHandler());
    this.events = new ArrayList<ClickEvent>();
    // The flag key is decoded at runtime, and false is the default when the flag is absent.
    this.useUrlDecoding = IAConfigManager.instance.features.flags.getBoolean(false, StringDecoder.decode(19975));
    this.clickState = new ClickStateTracker(configService);
  }

  /**
   * Failure helper
   */
  public static ClickResult failure(String url, String type, String error) {
    // Always uses the FAILED outcome and wraps the message in a ClickException; url and type may
    // be null.
    return new ClickResult(url, ClickOutcome.FAILED, type,
        new ClickException(error));
  }

  /**
   * Opens this url in a browser window
   */
  public static void openInBrowser(final ClickProcessor owner, String html, String url, String referrer, final Exception error) {
    ClickResult result;

    final String type = StringDecoder.decode(19957);
    // With the internal browser disabled, the click is reported as a failure with an
    // OPENED_IN_INTERNAL_BROWSER event, and nothing is started.
    if (owner.openInInternalBrowser) {
      //
      // Open url in browser
      //
      Intent intent = new Intent(owner.context, InneractiveInternalBrowserActivity.class);
      if (!TextUtils.isEmpty(html)) {
        // The html goes through a static setter on the activity class instead of an intent extra;
        // null or empty html is not set.
        InneractiveInternalBrowserActivity.setHtmlExtra(html);
      }
      intent.putExtra(StringDecoder.decode(19948), url);
      intent.putExtra(StringDecoder.decode(9408), referrer);

      if (!(owner.context instanceof Activity)) {
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      }

      try {
        if (owner.context != null) {
          // With a null context nothing starts, yet the event and result below still report the
          // internal-browser outcome.
          safedkStartActivity(owner.context, intent);
        }
        ClickOutcome opened = ClickOutcome.OPENED_IN_INTERNAL_BROWSER;
        // The event counts as successful only when no request error was passed in;
        // IoUtils.describeError supplies its message for the error case.
        owner.events.add(new ClickEvent(url, (error == null), opened, IoUtils.describeError(error)));
        result = new ClickResult(url, opened, type, null);
      } catch (ActivityNotFoundException e) {
        final String message = StringDecoder.decode(19976);
        owner.events.add(new ClickEvent(url, false, ClickOutcome.OPENED_IN_INTERNAL_BROWSER, message));
        result = ClickProcessor.failure(url, type, message);
      }
    } else {
      final String message = StringDecoder.decode(19977);
      owner.events.add(new ClickEvent(url, false, ClickOutcome.OPENED_IN_INTERNAL_BROWSER, message));
      result = ClickProcessor.failure(url, type, message);
    }

    owner.report(result);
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
   * Handle click result
   */
  public ClickResult report(ClickResult result) {
    // Self take all events and notify with
    result.redirects.clear();
    // Any redirects already in the result are replaced rather than merged, so two reports in one
    // click both carry the full shared event list.
    result.redirects.addAll(this.events);
    result.timeMillis = System.currentTimeMillis() - this.startTime;

    IAlog.log(StringDecoder.decode(19978), IAlog.logPrefix(this), result);
    // The result is returned at once, while listener delivery happens later on the UI thread
    // through ResultPoster.
    UiThread.handler.post(new ResultPoster(this, result));
    return result;
  }

  /**
   * Handles a provided url using the first handler that accepts it
   */
  public ClickResult handleUrl(String url) {
    Uri uri = null;
    try {
      uri = Uri.parse(url);
    } catch (Exception e) {
      IAlog.log(StringDecoder.decode(19945), url);
    }

    // An unparsable url is reported as a failure here, and the event records it with no outcome.
    if (uri == null) {
      final String message = StringDecoder.decode(19979);
      this.events.add(new ClickEvent(url, false, null, message));
      return report(failure(url, null, message));
    } else {
      // Get results
      if (this.handlers.isEmpty()) {
        final String message = StringDecoder.decode(19980);
        this.events.add(new ClickEvent(url, false, null, message));
        return report(failure(url, null, message));
      } else {
        ClickResult result;

        for (ClickHandler handler : this.handlers) {
          // Each handler is asked with this processor. A null result, for example from
          // ExternalAppHandler when no suitable app resolves, lets the next accepting handler try.
          if (handler.canHandle(uri, this)) {
            result = this.context != null ? handler.handle(this.context, uri, this.events) : null;
            if (result != null) {
              if (result.status == ClickOutcome.OPEN_GOOGLE_STORE) {
                // Track the first store opening once
                ClickStateTracker tracker = this.clickState;
                // Only the first store opening per tracker sets the time and registers the tracker
                // as a config listener; later store results leave both unchanged.
                if (!tracker.storeOpened) {
                  tracker.storeOpened = true;
                  tracker.storeOpenedAt = System.currentTimeMillis();
                  ConfigListeners configListeners = IAConfigManager.instance.tracking.configListeners;
                  if (configListeners != null) {
                    configListeners.listeners.add(tracker);
                  }
                }
              }
              return report(result);
            }
          }
        }
      }
    }

    // Null means no handler produced a result; start treats this as a cue to resolve redirects,
    // and RedirectCallback2 treats it as not resolved.
    return null;
  }

  /**
   * Starts this click handler
   */
  public void start(Context context, String url, ClickListener l, WebAdView wv, boolean isInline, TapMode ignite, String referrer) {
    this.context = context;
    this.url = url;
    this.listener = l;
    this.isInline = isInline;
    this.startTime = System.currentTimeMillis();
    this.webView = wv;
    this.ignite = ignite;

    //
    // First try to resolve directly:
    //
    ClickResult result = handleUrl(this.url);
    IAlog.d(StringDecoder.decode(19982), StringDecoder.decode(19981), result, url);
    if (result == null) {
      //
      // Failed to resolve URL - try to see if it requires redirects!
      //
      String originalUrl = this.url;
      try {
        Uri finalURL = null;

        try {
          // With the flag on, every url except specially encoded ones is URL-decoded; with it off,
          // only specially encoded ones are. For example, with the flag off an ordinary url is
          // parsed as is.
          if (useUrlDecoding) {
            if (!IntentUtils.isSpecialEncodedUrl(originalUrl)) {
              finalURL = Uri.parse(URLDecoder.decode(originalUrl, StringDecoder.decode(2976)));
            } else {
              finalURL = Uri.parse(originalUrl);
            }
          }
          else {
            if (IntentUtils.isSpecialEncodedUrl(originalUrl)) {
              finalURL = Uri.parse(URLDecoder.decode(originalUrl, StringDecoder.decode(2976)));
            }
            else {
              finalURL = Uri.parse(originalUrl);
            }
          }
        } catch (Exception e) {
          // A decoding failure leaves finalURL null, and checkScheme then reports it as a failure.
          IAlog.log(StringDecoder.decode(19983), StringDecoder.decode(19984));
        }

        // checkScheme files its own event and report on failure, so start only returns.
        if (!checkScheme(finalURL)) {
          return;
        }
        IAlog.log(StringDecoder.decode(19985), IAlog.logPrefix(this), finalURL.toString());
        String resolvedUrl = finalURL.toString();
        // The request runs on the shared executor; its RedirectCallback2 receives the resolved url
        // and the referrer and finishes the click from there.
        this.request = new UrlRequest(new RedirectCallback2(this, resolvedUrl, referrer), resolvedUrl);
        IAConfigManager.instance.requestExecutor.execute(this.request);
      } catch (Exception e) {
        // InterruptedException is skipped with no event or report, so the listener receives
        // nothing in that case.
        if (!(e instanceof InterruptedException)) {
          IAlog.logError(StringDecoder.decode(19986), IAlog.logPrefix(this), e);
          this.events.add(new ClickEvent(originalUrl, false, ClickOutcome.INTERNAL_REDIRECT, null));
          report(new ClickResult(originalUrl, ClickOutcome.FAILED, StringDecoder.decode(19957), e));
        }
      }
    }
  }

  /**
   * Checks that the url exists and has a supported scheme, reporting a failure otherwise
   */
  public boolean checkScheme(Uri uri) {
    String type = StringDecoder.decode(19957);
    if (uri == null) {
      IAlog.log(StringDecoder.decode(19987), IAlog.logPrefix(this));
      final String message = StringDecoder.decode(19988);
      this.events.add(new ClickEvent(null, false, null, message));
      report(failure(null, type, message));
      return false;
    } else {
      String scheme = uri.getScheme();
      // Only two schemes pass, compared ignoring case; a url without a scheme fails, and null is
      // appended to the message.
      if (scheme != null &&
          (scheme.equalsIgnoreCase(StringDecoder.decode(4476)) || scheme.equalsIgnoreCase(StringDecoder.decode(157)))) {
        return true;
      } else {
        IAlog.log(StringDecoder.decode(19989), IAlog.logPrefix(this), uri.getScheme());
        IAlog.log(StringDecoder.decode(19990), IAlog.logPrefix(this), uri.toString());

        // The same text is built twice, once for the event and once for the reported failure.
        final String message = StringDecoder.decode(19991) + uri.getScheme();
        this.events.add(new ClickEvent(uri.toString(), false, null, message));
        final String errorMessage = StringDecoder.decode(19991) + uri.getScheme();
        report(failure(uri.toString(), type, errorMessage));
        return false;
      }
    }
  }
}
