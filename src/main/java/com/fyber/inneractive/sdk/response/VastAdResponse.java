package com.fyber.inneractive.sdk.response;

/** The answer a VAST parse started from a native ad writes into. */
public class VastAdResponse extends AdResponse3 {
}
