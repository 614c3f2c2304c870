package com.fyber.inneractive.sdk.response;

/** An answer whose ad may carry VAST, as the native flow reads it. */
public class AdResponse extends AdResponse3 {
}
