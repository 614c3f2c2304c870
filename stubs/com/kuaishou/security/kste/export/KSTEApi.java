package com.kuaishou.security.kste.export;

import com.kuaishou.security.kste.logic.base.InitCommonKSTEParams;

import java.security.MessageDigest;
import java.util.HashSet;
import java.util.Set;

/**
 * Stand-in for the security SDK's entry point (not served). It keeps the registered business ids;
 * initialize answers its callback with success; invoke signs the data of a registered id with a
 * SHA-256 digest of the id and the data, and answers an empty result for any other id.
 */
public final class KSTEApi {
    private static final Set<String> registered = new HashSet<>();

    private KSTEApi() {
    }

    /** What invoke answers. */
    public static final class Result {
        private final byte[] result;

        Result(byte[] result) {
            this.result = result;
        }

        public byte[] getResult() {
            return result;
        }
    }

    public static synchronized void registerBizId(String appKey, String appKpn, String bizId) {
        registered.add(appKey + '/' + appKpn + '/' + bizId);
    }

    public static void initialize(InitCommonKSTEParams.Builder params) {
        if (params.initCallback != null) {
            params.initCallback.onInitFinished(true);
        }
    }

    public static synchronized Result invoke(String appKey, String appKpn, String bizId, byte[] data, int outputLimit) {
        if (!registered.contains(appKey + '/' + appKpn + '/' + bizId)) {
            return new Result(new byte[0]);
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(bizId.getBytes("UTF-8"));
            return new Result(digest.digest(data));
        } catch (Exception e) {
            return new Result(new byte[0]);
        }
    }
}
