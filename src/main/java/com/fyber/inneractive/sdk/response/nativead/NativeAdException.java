package com.fyber.inneractive.sdk.response.nativead;

/** A native ad answer that can't be used: the message is the error's type, the cause carries its description. */
public class NativeAdException extends RuntimeException {
    public NativeAdException(String type, String description) {
        super(type, new Exception(description));
    }
}
