package com.bytedance.sdk.component.event.engine;

import com.bytedance.sdk.component.event.core.EventConfig;
import com.bytedance.sdk.component.event.core.entry.policy.RetryPolicy;
import com.bytedance.sdk.component.event.engine.db.DbConfig;
import com.bytedance.sdk.component.log.core.upload.EventUploader;

/**
 * What the SDK starts EventEngine with (bidding's EventReporter.init builds it): the requester that uploads batches,
 * the engine config, and the retry policies, database, channel, app id and log level, which nothing in the tree reads
 * back yet.
 */
public final class EngineConfig {

    private final EventUploader requester;
    private final EventConfig networkConfig;
    private final RetryPolicy primaryPolicy;
    private final RetryPolicy secondaryPolicy;
    private final RetryPolicy defaultPolicy;
    private final DbConfig dbConfig;
    private final String channel;
    private final String appId;
    private final int logLevel;

    private EngineConfig(Builder builder) {
        this.requester = builder.requester;
        this.networkConfig = builder.networkConfig;
        this.primaryPolicy = builder.primaryPolicy;
        this.secondaryPolicy = builder.secondaryPolicy;
        this.defaultPolicy = builder.defaultPolicy;
        this.dbConfig = builder.dbConfig;
        this.channel = builder.channel;
        this.appId = builder.appId;
        this.logLevel = builder.logLevel;
    }

    public EventUploader getRequester() {
        return requester;
    }

    public EventConfig getNetworkConfig() {
        return networkConfig;
    }

    public static final class Builder {
        private EventUploader requester;
        private EventConfig networkConfig;
        private RetryPolicy primaryPolicy;
        private RetryPolicy secondaryPolicy;
        private RetryPolicy defaultPolicy;
        private DbConfig dbConfig;
        private String channel;
        private String appId;
        private int logLevel;

        public Builder requester(EventUploader requester) {
            this.requester = requester;
            return this;
        }

        public Builder networkConfig(EventConfig networkConfig) {
            this.networkConfig = networkConfig;
            return this;
        }

        public Builder primaryPolicy(RetryPolicy policy) {
            this.primaryPolicy = policy;
            return this;
        }

        public Builder secondaryPolicy(RetryPolicy policy) {
            this.secondaryPolicy = policy;
            return this;
        }

        public Builder defaultPolicy(RetryPolicy policy) {
            this.defaultPolicy = policy;
            return this;
        }

        public Builder dbConfig(DbConfig dbConfig) {
            this.dbConfig = dbConfig;
            return this;
        }

        public Builder channel(String channel) {
            this.channel = channel;
            return this;
        }

        public Builder appId(String appId) {
            this.appId = appId;
            return this;
        }

        public Builder logLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public EngineConfig build() {
            return new EngineConfig(this);
        }
    }
}
