package com.brilano.sdk.core.common.util;

/** The signature of a request's sign text: the same digest HttpLoader.buildSignature signs with. */
public final class SignUtil {
    private SignUtil() {
    }

    public static String sign(String text) {
        return CommonUtil.digest(text);
    }
}
