/*
 * Loads configuration through a TimedTask, where attempt 0 requests the first URL and any later
 * attempt requests the second URL. Each dispatch, each state change and the final give-up are
 * reported through AdReporter, and a returned list is handed to ConfigManager.deliver. load()
 * fills one LoadParams with host URLs and timing from the cached config and starts an initial
 * pass. Outside the CN build it also fetches fresh domains, and a changed primary domain starts a
 * second pass with rewritten URLs. Both passes and the domain callback share and mutate the same
 * LoadParams, so its fields depend on when onDomains runs.
 */
package com.brilano.sdk.core.config;

import android.content.Context;
import android.text.TextUtils;

import com.SigL360;
import com.brilano.sdk.core.api.ATSDK;
import com.brilano.sdk.core.api.ErrorCode;
import com.brilano.sdk.core.common.config2.AdConfig2;
import com.brilano.sdk.core.common.UrlConfig;
import com.brilano.sdk.core.common.domain.DomainCallback;
import com.brilano.sdk.core.common.domain.DomainManager;
import com.brilano.sdk.core.common.report.AdReporter;
import com.brilano.sdk.core.common.control.SdkCore;
import com.brilano.sdk.core.common.util.ResourceUtils;
import com.brilano.sdk.core.timer.task.TimedTask;

import support.helper.MessageBuilder;

/**
 * Runs requests through a {@link TimedTask}, retrying against updated domains
 * when they change and reporting each attempt.
 */
public class AdLoader2 {

    private static final String TAG = "mu";

    /**
     * Mutable bag shared by every pass of one load() call; fields are package-visible and written
     * directly by load() and by the domain callback.
     */
    public static final class LoadParams {

        Context context;
        AdConfig2 listener;
        /** First-attempt URL of the initial load. */
        String defaultKey;
        /** Second-attempt URL of the initial load. */
        String fallbackKey;
        /**
         * First-attempt URL of the load started after a domain update;
         * null until then.
         */
        String primaryKey;
        /**
         * Second-attempt URL built from the fetched fallback domain;
         * null until the domains arrive.
         */
        String overrideKey;
        /** Defaults to 10000 when no config is cached. */
        long timeout;
        /** Defaults to 10000 when no config is cached. */
        long interval;

        /** Last override URL seen by {@code hasStartDelay()}. */
        String lastKey;

        private LoadParams() {}

        /**
         * The byte argument is ignored; this only exposes the private no-arg constructor.
         */
        public LoadParams(byte b) {
            this();
        }

        /** Returns the first-attempt URL. */
        public final String pickKey(boolean isPrimary) {
            return isPrimary ? primaryKey : defaultKey;
        }

        /** Returns the second-attempt URL, falling back to {@link #fallbackKey} on the initial load. */
        public final String pickOverrideKey(boolean isOverride) {
            if (isOverride) return overrideKey;
            // Example for the initial load: before onDomains runs overrideKey is null, so
            // fallbackKey is returned; once onDomains stores a rewritten URL, that URL is returned
            // instead.
            return !TextUtils.isEmpty(overrideKey) ? overrideKey : fallbackKey;
        }
    }

    public static void startLoad (AdLoader2 adLoader2, LoadParams params, com.brilano.sdk.core.common.request.LoadListener loadCallback) {
        // Always passes true, so the started pass uses primaryKey and overrideKey and requests
        // with the suffix flag on.
        adLoader2.doLoad (true, params, loadCallback);
    }

    private void doLoad (final boolean isPrimary, final LoadParams params, final com.brilano.sdk.core.common.request.LoadListener callback) {
        final String tag = params.listener.getTag();
        // Both URLs are read once here and captured as final locals, so later writes to
        // params.overrideKey do not change the URLs this task dispatches.
        final String key = params.pickKey(isPrimary);
        final String overrideKey = params.pickOverrideKey(isPrimary);

        new TimedTask (isPrimary,callback) {

            @Override
            public final void dispatch (int attempt, com.brilano.sdk.core.common.request.LoadResultCollector loadResultCollector) {

                // Example: attempt 0 gives keyType 1 and the first URL, while attempt 1 or higher
                // gives keyType 2 and the second URL; notifyState uses the same mapping.
                int keyType = (attempt == 0) ? 1 : 2;
                String currentKey = (keyType == 1) ? key : overrideKey;
                // setUseSuffix is true only for passes started through startLoad after a
                // primary-domain change.
                new com.brilano.sdk.core.common.request.CustomRequest(params.context, params.listener)
                    .setAdSlot (currentKey)
                    .setUseSuffix (isPrimary)
                    .load (attempt, loadResultCollector);

                // Event code 1 marks a dispatch; notifyState reports 2 or 3 for start or stop, and
                // onFinish reports 4 with keyType 0 and an empty URL.
                AdReporter.reportLoadEvent (tag, keyType, currentKey, 1, isTimedOut(), isFinished2(), isPrimary, params.listener.getExtra());
            }

            @Override
            public final void notifyState (boolean isStart, int attempt) {
                int keyType = (attempt == 0) ? 1 : 2;
                String currentKey = (keyType == 1) ? key : overrideKey;
                AdReporter.reportLoadEvent (tag, keyType, currentKey, isStart ? 2 : 3, isTimedOut(), isFinished2(), isPrimary, params.listener.getExtra());
            }

            @Override
            public final void finishLoad (int keyType, Object list) {
                // keyType is ignored; the list is delivered under SdkCore's current app id
                // regardless of which URL produced it.
                ConfigManager.getInstance (params.context)
                        .deliver (params.context,
                                list,
                                SdkCore.getInstance().getAppId());
            }

            @Override
            public final boolean hasStartDelay () {
                // Returns true only when this pass's second URL differs from the one last recorded
                // in the shared params. Example: the initial pass with URL A stores A and returns
                // true, and a later pass with rewritten URL B stores B and returns true. A pass
                // whose second URL equals the stored one returns false.
                if (TextUtils.equals (overrideKey, params.lastKey))
                    return false;
                params.lastKey = overrideKey;
                return true;
            }

            @Override
            public final long getTimeoutMillis () { return params.timeout; }

            @Override
            public final long getStartDelay () { return params.interval; }

            @Override
            public final void onFinish () {
                // Reports the give-up first, then sends an error with code 0 whose message embeds
                // the configured timeout and interval; a null callback gets only the report.
                AdReporter.reportLoadEvent (tag, 0, "", 4, isTimedOut(), isFinished2(), isPrimary, params.listener.getExtra());
                if (callback != null) {
                    String msg = MessageBuilder.appendAndBuild(
                        new StringBuilder (SigL360.d(92591)).append (params.timeout).append (SigL360.d(1152)
                        ), params.interval, SigL360.d(323));
                    callback.onLoadError (0,msg, ErrorCode.getErrorCode (SigL360.d(6372), "", msg));
                }
            }
        }.scheduleTimeout();
    }

    /**
     * Single request at attempt 0 with no TimedTask, no second URL and no reporting; a null
     * context returns without calling back.
     */
    public static void loadDefault (Context context, AdConfig2 listener, com.brilano.sdk.core.common.request.LoadListener callback) {
        if (context == null) return;
        new com.brilano.sdk.core.common.request.CustomRequest (context, listener).load (0, callback);
    }

    public final void load (final Context context, final AdConfig2 listener, final com.brilano.sdk.core.common.request.LoadListener callback) {

        if (context == null) return;
        // Runs before the config lookup below, which reads SdkCore's context and app id rather
        // than the passed context.
        SdkCore.getInstance().initDataOnce();

        final ConfigResult serviceDataList = ConfigManager.getInstance(SdkCore.getInstance().getContext()).getConfig(SdkCore.getInstance().getAppId());

        final String defaultKey = UrlConfig.getInstance().getHostUrl(true);
        final String fallbackKey = UrlConfig.getInstance().getHostUrl(false);

        // With no cached config, both the timeout and the start delay fall back to 10000.
        long timeoutValue = (null != serviceDataList) ? serviceDataList.getTimeout() : 10000;
        long delayValue = (null != serviceDataList) ? serviceDataList.getInterval() : 10000;

        final LoadParams params = new LoadParams();
        params.context = context;
        params.listener = listener;
        params.defaultKey = defaultKey;
        params.fallbackKey = fallbackKey;
        params.timeout = timeoutValue;
        params.interval = delayValue;

        // The CN build runs one initial pass with the raw callback and never fetches domains.
        if (!ATSDK.isCnSDK()) {

            // One collector wraps the callback and is handed to the initial pass, the
            // domain-driven pass and the mismatch error, so every outcome of this load goes
            // through it.
            final com.brilano.sdk.core.common.request.LoadResultCollector resultCollector =
                new com.brilano.sdk.core.common.request.LoadResultCollector(callback);

            doLoad (false, params, resultCollector);

            DomainManager.getInstance().fetchDomains (new DomainCallback () {

                @Override
                public final void onDomains(String primaryDomain, String fallbackDomain) {

                    resultCollector.isFinished();

                    String currentDefaultDomain = ResourceUtils.extractHost(defaultKey);
                    String currentFallbackDomain = ResourceUtils.extractHost(fallbackKey);

                    // Example: if defaultKey's host is a.com and primaryDomain is b.com, this
                    // counts as an update; an empty value or a.com does not.
                    boolean isDpUpdate = !TextUtils.isEmpty(primaryDomain) && !primaryDomain.equals(currentDefaultDomain);
                    boolean isDfUpdate = !TextUtils.isEmpty(fallbackDomain) && !fallbackDomain.equals(currentFallbackDomain);

                    if(isDpUpdate || isDfUpdate) {
                        // Domains are stored when either domain changed, even if only the fallback
                        // one did.
                        DomainManager.getInstance().updateDomains(primaryDomain, fallbackDomain, defaultKey, false, "");
                    }

                    // The rewritten fallback URL is stored whether or not the fallback domain
                    // changed, and it becomes the second URL of any pass started afterwards.
                    String overrideKey = DomainManager.getInstance().replaceHost(fallbackKey, fallbackDomain);
                    params.overrideKey = overrideKey;

                    // Only a changed primary domain starts a second pass; otherwise the collector
                    // gets an error whose message contains the fetched and current primary
                    // domains.
                    if (isDpUpdate) {
                        String primaryKey = DomainManager.getInstance().replaceHost (defaultKey, primaryDomain);
                        params.primaryKey = primaryKey;
                        startLoad (AdLoader2.this, params, resultCollector);
                    } else {
                        String msg = String.format (SigL360.d(92590), primaryDomain, currentDefaultDomain);
                        resultCollector.onLoadError (0, msg,
                            ErrorCode.getErrorCode (SigL360.d(32542), "", msg));
                    }

                }
            });

        } else {
            doLoad (false, params, callback);
        }
    }
}
