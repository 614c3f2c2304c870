/*
 * Immutable tracker settings built through SettingsBuilder, whose setters substitute defaults for
 * out-of-range numbers. build() logs, in debug mode only, when remoteConfig, retryPolicy, the
 * adapter or its transport is missing, but it always returns a config.
 */
package com.mbridge.msdk.tracker;

import android.util.Log;

import com.StringDecoder;

public class TrackConfig {
    public final int queueLimit;
    public final int maxBatch;
    public final int poolSize;
    public final int maxRetries;
    public final int batchSize;
    public final int maxAge;

    public final NetworkAdapter2 adapter;
    public final RemoteConfig remoteConfig;
    public final RetryPolicy retryPolicy;
    public final EventFilter filter;

    private TrackConfig(SettingsBuilder builder) {
        this.queueLimit = builder.queueLimit;
        this.maxBatch = builder.maxBatch;
        this.poolSize = builder.poolSize;
        this.maxRetries = builder.maxRetries;
        this.batchSize = builder.batchSize;
        this.maxAge = builder.maxAge;
        this.adapter = builder.adapter;
        this.remoteConfig = builder.remoteConfig;
        this.retryPolicy = builder.retryPolicy;
        this.filter = builder.filter;
    }

    public static final class SettingsBuilder {
        /**
         * These defaults apply when a setter is never called, and they are the same fallback
         * values the setters use for out-of-range input.
         */
        private int queueLimit = 50;
        private int maxBatch = 15000;
        private int poolSize = 1;
        private int maxRetries = 2;
        private int batchSize = 50;
        private int maxAge = 604800000;

        private NetworkAdapter2 adapter;
        private RemoteConfig remoteConfig;
        private RetryPolicy retryPolicy;
        private EventFilter filter;

        public SettingsBuilder() {
        }

        /**
         * Zero or negative input falls back to 50, so queueLimit(0) yields 50.
         */
        public SettingsBuilder queueLimit(int queueLimit) {
            if (queueLimit <= 0) {
                this.queueLimit = 50;
            } else {
                this.queueLimit = queueLimit;
            }
            return this;
        }

        /**
         * Only negative input falls back to 15000; 0 is kept as given.
         */
        public SettingsBuilder maxBatch(int maxBatch) {
            if (maxBatch < 0) {
                this.maxBatch = 15000;
            } else {
                this.maxBatch = maxBatch;
            }
            return this;
        }

        /**
         * Neither argument is checked, so a zero or negative thread count or a null adapter is
         * stored as given.
         */
        public SettingsBuilder poolSize(int threadCount, NetworkAdapter2 adapter) {
            this.poolSize = threadCount;
            this.adapter = adapter;
            return this;
        }

        /**
         * Only negative input falls back to 50; 0 is kept.
         */
        public SettingsBuilder batchSize(int batchSize) {
            if (batchSize < 0) {
                this.batchSize = 50;
            } else {
                this.batchSize = batchSize;
            }
            return this;
        }

        public SettingsBuilder maxAge(int maxAge) {
            if (maxAge < 0) {
                this.maxAge = 604800000;
            } else {
                this.maxAge = maxAge;
            }
            return this;
        }

        /**
         * Zero or negative input falls back to 2.
         */
        public SettingsBuilder maxRetries(int maxRetries) {
            if (maxRetries <= 0) {
                this.maxRetries = 2;
            } else {
                this.maxRetries = maxRetries;
            }
            return this;
        }

        public SettingsBuilder remoteConfig(RemoteConfig remoteConfig) {
            this.remoteConfig = remoteConfig;
            return this;
        }

        public SettingsBuilder filter(EventFilter filter) {
            this.filter = filter;
            return this;
        }

        public SettingsBuilder retryPolicy(RetryPolicy retryPolicy) {
            this.retryPolicy = retryPolicy;
            return this;
        }

        /**
         * Missing collaborators produce debug logs only, never an exception, so the returned
         * config may hold null fields.
         */
        public TrackConfig build() {
            final String TAG = StringDecoder.decode(31363);
            if (TrackUtils.isNull(remoteConfig)) {
                if (DebugFlags.DEBUG) {
                    Log.e(TAG, StringDecoder.decode(43430));
                }
            }
            if (TrackUtils.isNull(retryPolicy)) {
                if (DebugFlags.DEBUG) {
                    Log.e(TAG, StringDecoder.decode(43429));
                }
            }
            if (TrackUtils.isNull(adapter) || TrackUtils.isNull(adapter.getTransport())) {
                if (DebugFlags.DEBUG) {
                    Log.e(TAG, StringDecoder.decode(43428));
                }
            }
            return new TrackConfig(this);
        }
    }
}
