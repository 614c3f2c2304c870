package com.fyber.inneractive.sdk.flow.vast;

/** A VAST answer that can't be used: the message is the error's type, the cause carries its description. */
public class VastException extends RuntimeException {
    public VastException(String type, String description) {
        super(type, new Exception(description));
    }
}
