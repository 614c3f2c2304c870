package com.brilano.sdk.core.common.control;

/**
 * The SDK's key prefix, which SdkConstants puts before its computed preference and cache keys.
 * The tree holds no value for it: the prefix its literal keys share (brilano_appid,
 * brilano_sdk, ...).
 */
public final class Sdk {
    public static String keyPrefix = "brilano_";

    private Sdk() {
    }
}
