package com.fyber.inneractive.sdk.response;

/** A response whose body is the ad's markup as it is shown. */
public class BasicResponse extends AdResponse2 {
    public String markup;
}
