package com.kuaishou.security.kste.logic.base;

import android.content.Context;

/**
 * Stand-in for the security SDK's init parameters (not served): the builder SecurityInitializer
 * fills before it initializes the SDK.
 */
public final class InitCommonKSTEParams {
    /** Hears whether the security SDK initialized. */
    public interface InitCallback {
        void onInitFinished(boolean success);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        public String appKey;
        public Context context;
        public String did;
        public String userId;
        public String appKpn;
        public String appVer;
        public InitCallback initCallback;

        public Builder appkey(String appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder did(String did) {
            this.did = did;
            return this;
        }

        public Builder userId(String userId) {
            this.userId = userId;
            return this;
        }

        public Builder appKPN(String appKpn) {
            this.appKpn = appKpn;
            return this;
        }

        public Builder appVer(String appVer) {
            this.appVer = appVer;
            return this;
        }

        public Builder initCallback(InitCallback initCallback) {
            this.initCallback = initCallback;
            return this;
        }
    }
}
