package com.fyber.inneractive.sdk.response;

/** The ad server's answer to one request, as the SDK has read it. */
public class AdResponse2 {
}
